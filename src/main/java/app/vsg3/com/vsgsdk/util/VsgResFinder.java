/*
 * Looks up resource ids by name at run time, as VsgSDK.readRaw does for its raw files.
 */
package app.vsg3.com.vsgsdk.util;

import android.content.Context;

public class VsgResFinder {
    /**
     * 按名字在应用包中查找资源id，找不到为0
     */
    public static int getId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
