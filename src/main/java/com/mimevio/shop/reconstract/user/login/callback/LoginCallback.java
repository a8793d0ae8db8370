/*
 * Receives login-flow events: login required, success with a SecurityContext, an Intent to start,
 * cancel, error and logout.
 */
package com.mimevio.shop.reconstract.user.login.callback;

import android.content.Intent;

import com.mimevio.shop.reconstract.user.login.model.SecurityContext;

/**
 * 登录回调
 *
 */
public interface LoginCallback {

    void onLoginRequired();

    void onLoginSuccess(SecurityContext authResult);

    void onLoginIntent(Intent formClazz);

    void onCancel();

    void onError();

    void onLogout();
}
