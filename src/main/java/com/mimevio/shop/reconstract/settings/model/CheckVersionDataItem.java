package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 * Serializable version-check data; VersionStatus uses the same 1, 2 and 3 as the constants below.
 */
public class CheckVersionDataItem implements Serializable
{

    private static final long serialVersionUID = 1L;

    public final static int APP_VERSION_LATEST = 1; // 是最新版。
    public final static int APP_VERSION_UPDATE = 2; // 可更新。
    public final static int APP_VERSION_FORCE_UPDATE = 3; // 必须更新。

    public boolean force;//强制更新
    public String AppAddress;//下载地址
    public boolean debug;
    public String NewestVersion;//最新版本

    /**
     * 状态 2:可更新 3:必须更新 1:最新版本
     */
    public int VersionStatus;//版本状态 1:最新版本 2:可更新 3:必须更新
    public String DisplayText;//版本信息

    public boolean AccessTokenIsValid;

}
