package app.vsg3.com.vsgsdk.callback;

/**
 * Called with no arguments when the channel reports a logout through VsgSDK.
 */
public interface VsgSDKLogoutCallback {
    void logout();
}
