/*
 * Read-only view of one named request parameter, such as appID or timestamp.
 */
package app.vsg3.com.vsgsdk.http;

public interface VsgNameValuePair {
    String getName();

    String getValue();
}
