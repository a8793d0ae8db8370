/*
 * Keeps the H5 page's own login state and the user id it last saw, and compares them with the
 * app-wide WebContextItem singleton. When page and app disagree, refreshLogin posts a
 * user-status-change event through refreshLoadUrl and then updates isPageLogin and lastLoginUserId
 * to match. setWebView must be called first, because refreshLogin reads the WebView without a null
 * check.
 */
package com.tortanix.framework.web.manager;

import android.text.TextUtils;
import android.webkit.WebView;

import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebPageEvent;

/**
 * 处理页面的登录状态
 */
public class LoginStatusManager {
    private WebView webView;
    private boolean isPageLogin;//H5页面登录状态

    private WebContextItem userItem = WebContextItem.getInstance();
    /**
     * Taken from the app state when the manager is constructed; later set after each refresh, by
     * updateLogin, or by hasChangeLogin.
     */
    private String lastLoginUserId = userItem.getUserId();

    /*
     * 刷新登录
     */
    public void refreshLogin(String originUrl) {
        // A hidden page is skipped, and its state fields stay as they were until a later call
        // finds the page visible.
        if (!webView.isShown()) {
            return;
        }
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;//如果没有url直接做了退出处理
        }
        if (!isPageLogin) {//匿名状态访问H5
            if (userItem.isLogin()) {//只有H5页面是匿名访问，App是登录状态才需要刷新
                refreshLoadUrl(originUrl);
                // Records the new user so that later calls to hasSwitchLoginStatus compare against
                // this account.
                lastLoginUserId = userItem.getUserId();
                this.isPageLogin = true;
            }
        } else {//登录状态访问H5
            if (!userItem.isLogin()) {//如果app是匿名状态，H5需要回复到匿名状态
                refreshLoadUrl(originUrl);
                this.isPageLogin = false;
                return;
            }
            if (hasSwitchLoginStatus()) {//App的登录状态发生了变化
                refreshLoadUrl(originUrl);
                lastLoginUserId = userItem.getUserId();
                this.isPageLogin = true;
            }
        }

    }

    /*
     * 是否是切换了帐号
     */
    public boolean hasSwitchLoginStatus() {
        if (TextUtils.isEmpty(lastLoginUserId)) {//lastLoginUserId为空，该判断无效
            return false;
        }
        // With "a" stored and "b" now in the app, this returns true; the stored id itself is not
        // changed here.
        return !lastLoginUserId.equals(userItem.getUserId());
    }

    /**
     * Syncs both fields to the current app state without posting any event.
     */
    public void updateLogin() {
        this.setPageLogin(userItem.isLogin());
        this.setLastLoginUserId(userItem.getUserId());
    }

    /**
     * Unlike hasSwitchLoginStatus, this stores the new id, so calling it twice in a row after a
     * switch gives true and then false; lastLoginUserId must not be null.
     */
    public boolean hasChangeLogin() {
        boolean isChanged = false;
        String localUserId = userItem.getUserId();
        if (lastLoginUserId.equals(localUserId)) {
            isChanged = false;
        } else {
            lastLoginUserId = userItem.getUserId();
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * The url argument is not read; every refresh path ends in this single event.
     */
    public void refreshLoadUrl(String url) {//统一抛出用户状态变化消息，不直接刷新url
        WebPageEvent.getInstance().userStatusChangeEvent();
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setPageLogin(boolean login) {
        isPageLogin = login;
    }

    public void setLastLoginUserId(String userId) {
        this.lastLoginUserId = userId;
    }

}
