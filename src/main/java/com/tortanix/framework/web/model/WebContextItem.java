/*
 * Holds the app-wide login state, user id, token and device details, read by the web layer through
 * a lazily created singleton. login and logout replace the user fields together. logout sets
 * isLogin to false and the id and token to empty strings, and the code here decides login by
 * isLogin, not by the id.
 */
package com.tortanix.framework.web.model;

public class WebContextItem {

    private static WebContextItem _instance;
    private boolean isLogin;

    private boolean isDnsEnabled;

    /**
     * Starts empty rather than null, so comparisons with a remembered id work before any login.
     */
    private String userId = "";
    private String accessToken;

    /**
     * IMEI
     */
    public String imei;
    /**
     * 设备号
     */
    public String deviceId;
    /**
     * 设备token
     */
    public String deviceToken;
    /**
     * 客户端类型
     */
    public String appType;
    /**
     * 渠道号
     */
    public String appChannel;
    /**
     * 配置userAgent。
     */
    public String userAgent;

    private boolean dnsEnabled;

    /**
     * 获取实例
     */
    public static WebContextItem getInstance() {
        if (_instance == null) {
            _instance = new WebContextItem();
        }
        return _instance;
    }

    /**
     * 设置为登录状态
     * @param userId userId
     * @param accessToken accessToken
     */
    public void login(String userId, String accessToken) {
        // Does not check its arguments; a null userId is stored as given while isLogin still
        // becomes true.
        this.isLogin = true;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    /**
     * 退出
     */
    public void logout() {
        this.isLogin = false;
        this.userId = "";
        this.accessToken = "";
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isDnsEnabled() {
        return dnsEnabled;
    }

    public void setDnsEnabled(boolean dnsEnabled) {
        this.dnsEnabled = dnsEnabled;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
