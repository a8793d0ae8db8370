/*
 * Gson model of a version check holding the newest version, the download address, a status code
 * and display text.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

public class Version implements IItem {

    // 常量
    public static final int APP_VERSION_LATEST = 1;
    public static final int APP_VERSION_UPDATE = 2;
    public static final int APP_VERSION_FORCE_UPDATE = 3;

    private static final long serialVersionUID = 1L;

    @SerializedName("NewestVersion")
    public String newestVersion;
    @SerializedName("AppAddress")
    public String appAddress;
    @SerializedName("VersionStatus")
    public int versionStatus;
    @SerializedName("DisplayText")
    public String displayText;

    /**
     * This field and the next three have no SerializedName, so Gson reads them from JSON keys
     * spelled exactly like the field names.
     */
    public int status;
    public String msg;
    public boolean force;
    public boolean debug;

}
