/*
 * Helpers for the time and the network state.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VsgUtil {
    /**
     * 秒级时间戳
     */
    public static long getTimeStamp() {
        // Integer division drops the milliseconds: 1700000000999 ms gives 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null, so the method returns false rather than throwing.
        return info != null && info.isConnected();
    }
}
