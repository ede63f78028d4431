/*
 * Encrypts with the key that VsgApp.appKey holds, so VsgSDK.init has to run first.
 */
package app.vsg3.com.vsgsdk.util;

import app.vsg3.com.vsgsdk.bean.VsgApp;

import com.garrania.util.HGRsa;

public class VsgRsa {
    /**
     * HGRsa的分块加密，公钥为VsgApp.appKey
     */
    public static String encryptByPublic(String content) {
        return HGRsa.encryptByPublic(content, VsgApp.appKey);
    }
}
