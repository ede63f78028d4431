package app.vsg3.com.vsgsdk.callback;

/**
 * Called with no arguments when the channel reports an account switch through VsgSDK.
 */
public interface VsgSDKSwitchAccountCallback {
    void switchAccount();
}
