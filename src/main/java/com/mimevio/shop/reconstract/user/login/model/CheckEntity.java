/*
 * Works out which account verification options are available from a mobile number, an email and a
 * security-question flag, and falls back to a contact option when none of them is.
 */
package com.mimevio.shop.reconstract.user.login.model;

import android.text.TextUtils;

import java.io.Serializable;

public class CheckEntity implements Serializable {
    public String mobile;
    public String email;

    public boolean canCheckSecurityQuestion;
    public boolean canCheckMobile;
    public boolean canCheckEmail;
    public boolean showContactUs;

    public String userId;
    public String tempToken;
    public String accessToken;

    public CheckEntity(String mobile, String email, boolean canCheckSecurityQuestion) {
        this.mobile = mobile;
        this.email = email;
        this.canCheckSecurityQuestion = canCheckSecurityQuestion;
        this.canCheckMobile = !TextUtils.isEmpty(mobile);
        this.canCheckEmail = !TextUtils.isEmpty(email);
        // Example: a null mobile, a null email and false give false, false, false, so
        // showContactUs becomes true; otherwise it stays false.
        if (!canCheckMobile && !canCheckEmail && !canCheckSecurityQuestion) {
            this.showContactUs = true;
        }
    }
}
