/*
 * Tracks whether the page inside a WebView has been told about the current login, and reports
 * logins, logouts and account switches. It does this by comparing its own lastUserId and
 * loginReported values with the shared WebContextItem. A caller must pass the WebView through
 * setWebView before calling checkUserStatus, because every call reads it. Each reported change
 * goes to WebPageEvent, which builds the script for the page.
 */
package com.tortanix.framework.web.manager;

import android.text.TextUtils;
import android.webkit.WebView;

import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebPageEvent;

/**
 * 描述：监听YmtWebView用户登录/登出状态.
 */
public class UserStatusMonitor {

    private WebContextItem webContext;
    private String lastUserId;
    private boolean loginReported;
    private WebView webView;

    public UserStatusMonitor() {
        webContext = WebContextItem.getInstance();
        lastUserId = webContext.getUserId();
    }


    /**
     * 检查用户登录状态是否切换，如果切换通知页面
     */
    public void checkUserStatus(String from) {
        // Nothing is reported while the view is hidden or has no URL loaded, so a change made then
        // is picked up on a later call.
        if (webView.isShown() && !TextUtils.isEmpty(webView.getUrl())) {
            if (!loginReported) {
                if (webContext.isLogin()) {
                    notifyUserStatusChange(from);
                    lastUserId = webContext.getUserId();
                    loginReported = true;
                }
            } else if (!webContext.isLogin()) {
                notifyUserStatusChange(from);
                loginReported = false;
            } else if (isUserChanged()) {
                notifyUserStatusChange(from);
                //再次登录到另一个账号
                lastUserId = webContext.getUserId();
                loginReported = true;
            }
        }
    }

    /**
     * 用户是否变化
     */
    public boolean isUserChanged() {
        // When no id is remembered, including the empty id, this returns false, so a first login
        // is handled by the loginReported branch instead.
        return !TextUtils.isEmpty(lastUserId) && !lastUserId.equals(webContext.getUserId());
    }

    /**
     * 同步用户登录状态
     */
    public void syncLoginState() {
        setLoginReported(webContext.isLogin());
        setLastUserId(webContext.getUserId());
    }

    /**
     * 是否刷新用户。
     */
    public boolean refreshUserId() {
        boolean flag = true;

        // Returns true and adopts the current id when it differs; for example a remembered "u1"
        // against a current "u2" gives true and stores "u2".
        if (lastUserId.equals(webContext.getUserId())) {
            flag = false;
        } else {
            lastUserId = webContext.getUserId();
        }

        return flag;
    }

    /**
     * 用户状态改变通知
     */
    public void notifyUserStatusChange(String from) {
        WebPageEvent.getInstance().userStatusChangeEvent();
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setLoginReported(boolean isLogin) {
        this.loginReported = isLogin;
    }

    public void setLastUserId(String userId) {
        this.lastUserId = userId;
    }
}
