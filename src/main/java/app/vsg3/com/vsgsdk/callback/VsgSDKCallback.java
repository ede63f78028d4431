package app.vsg3.com.vsgsdk.callback;

import org.json.JSONObject;

/**
 * Game-side result listener; VsgSDK.report hands onSuccess or onFailure one JSON object.
 */
public interface VsgSDKCallback {
    void onStart();

    void onSuccess(JSONObject content);

    void onFailure(JSONObject content);
}
