/*
 * Lazily created, process-wide holder for user data: tags, static configuration, login result and
 * account details. The getters for tags, static configuration and login entity never return null
 * and substitute empty objects. getAccountInfo instead rereads the "account" preferences on every
 * call into one reused AccountInfo2, so it reports the stored values. It needs App.getInstance()
 * to be set, so it can run only after App.onCreate.
 */
package com.tortanix.framework.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortanix.framework.model.StaticConfigEntity;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.LoginSuccessEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息管理
 *
 */
public class UserSession {
    private static UserSession instance = null;

    public static void init() {
        // The instance is created once; later calls keep it.
        if (instance == null) {
            instance = new UserSession();
        }
    }

    public static UserSession getInstance() {
        init();
        return instance;
    }

    public UserSession() {
    }

    private StaticConfigEntity staticConfig;// 静态配置

    private List<String> tags;// 标签

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        // A null or empty list yields a fresh empty list that is not stored; a non-empty list is
        // returned itself, so changes to it affect the stored tags.
        if (ListUtils.isNotEmpty(tags)) {
            return tags;
        }

        return new ArrayList<>();
    }

    public StaticConfigEntity getStaticConfig() {
        if (staticConfig == null) {
            // The substitute is not stored, so each call made before a config is set returns a new
            // object.
            return new StaticConfigEntity();
        }

        return staticConfig;
    }

    public void setStaticConfig(StaticConfigEntity staticConfig) {
        // A null argument stores an empty entity instead, so the getter then returns that same
        // object.
        if (staticConfig == null) {
            this.staticConfig = new StaticConfigEntity();
            return;
        }

        this.staticConfig = staticConfig;
    }

    private AccountInfo2 accountInfo;

    public static class AccountInfo2 {
        public String token = "";
        public String userId = "";
        public String nickname = "";
        public boolean permission;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean hasPermission() {
            // hasPermission needs both a non-empty token and the flag. isLoggedIn accepts a token
            // with either the flag or a user id; e.g. token "a", flag false and user id "" is not
            // logged in.
            return !TextUtils.isEmpty(getToken()) && permission;
        }

        public boolean isLoggedIn() {
            return !TextUtils.isEmpty(getToken()) && (permission || !TextUtils.isEmpty(getUserId()));
        }
    }

    public AccountInfo2 getAccountInfo() {
        SharedPreferences sp = App.getInstance().getBaseContext().getSharedPreferences("account", Context.MODE_PRIVATE);
        // The same object is returned by every call and overwritten each time, so a reference kept
        // by a caller changes on the next call.
        if (accountInfo == null)
            this.accountInfo = new AccountInfo2();
        accountInfo.token = sp.getString("token", "");
        accountInfo.userId = sp.getString("user_id", "");
        accountInfo.nickname = sp.getString("nickname", "");
        accountInfo.permission = sp.getBoolean("user_isPermission", false);

        return accountInfo;
    }

    private LoginSuccessEntity loginEntity;

    public void setLoginEntity(LoginSuccessEntity entity) {
        this.loginEntity = entity;
    }

    public LoginSuccessEntity getLoginEntity() {
        if (loginEntity == null) {
            // Unlike getStaticConfig, the created default is stored, and later calls return it.
            loginEntity = new LoginSuccessEntity();
        }

        return loginEntity;
    }
}
