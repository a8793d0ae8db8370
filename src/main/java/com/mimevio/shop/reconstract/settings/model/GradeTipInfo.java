package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 * The rating prompt: its id and picture from the server, and the app version it is sent back
 * with.
 */
public class GradeTipInfo implements Serializable {

    private int Id;
    private String ImageURL;
    private String VersionInfo;

    public int getId() {
        return Id;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getVersionInfo() {
        return VersionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        VersionInfo = versionInfo;
    }
}
