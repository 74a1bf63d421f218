package org.linphone.models;

/**
 * A server the login spinner offers: its name is shown, its url becomes the login domain.
 */
public class SeverModels {
    private final String name, url;

    public SeverModels(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return name;
    }
}
