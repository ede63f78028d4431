/*
 * Writes debug and error lines to the Android log, all under the single tag VsgSDK.
 */
package app.vsg3.com.vsgsdk.util;

import android.util.Log;

public class VsgLog {
    private static final String TAG = "VsgSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
