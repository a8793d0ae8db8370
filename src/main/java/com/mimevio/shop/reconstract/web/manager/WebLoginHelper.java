/*
 * Starts the app's login flow through the AccountController singleton, using the context given at
 * construction.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;

public class WebLoginHelper {

    private Context context;

    public WebLoginHelper(Context context) {
        this.context = context;
    }

    public void login() {
        AccountController.getInstance().gotoLogin(context, false);
    }
}
