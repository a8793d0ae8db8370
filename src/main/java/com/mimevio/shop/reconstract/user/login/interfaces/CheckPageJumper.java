/*
 * Navigation a login check flow asks its host to perform: a selection page built from a
 * CheckEntity, goToContactYManager, mobile, email or question verification, and broadcasting an
 * Intent.
 */
package com.mimevio.shop.reconstract.user.login.interfaces;

import android.content.Intent;

import com.mimevio.shop.reconstract.user.login.model.CheckEntity;

public interface CheckPageJumper {
    void goToSelectPage(CheckEntity result);
    void goToContactYManager();
    void goToVerifyMobile();
    void goToVerifyEmail();
    void goToVerifyQuestions();
    void sendBroadcast(Intent intent);
}
