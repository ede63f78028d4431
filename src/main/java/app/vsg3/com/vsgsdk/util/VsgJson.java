/*
 * Turns any object's fields into JSON text, using a new Gson on each call.
 */
package app.vsg3.com.vsgsdk.util;

import com.google.gson.Gson;

public class VsgJson {
    /**
     * 对象的字段转为JSON，null字段不输出
     */
    public static String jsonToString(Object object) {
        return new Gson().toJson(object);
    }
}
