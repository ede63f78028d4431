/*
 * Holds one request parameter's name and value, both fixed at construction; neither is checked, so
 * either may be null.
 */
package app.vsg3.com.vsgsdk.http;

public class VsgBasicNameValuePair implements VsgNameValuePair {
    private final String name;
    private final String value;

    public VsgBasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
