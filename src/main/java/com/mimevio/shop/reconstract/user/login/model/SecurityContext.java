/*
 * Collects the state of an account-security flow in public fields, grouped by step: initial
 * options, mobile verification, security questions, password reset and dual-channel checks. The
 * three-argument constructor works out which checks are available from the contact data given. The
 * no-arg constructor leaves every field at its default.
 */
package com.mimevio.shop.reconstract.user.login.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SecurityContext implements Serializable {
    /**
     * 以下是初始化设置参数
     */
    public boolean canCheckMobile;
    public boolean canCheckEmail;
    public boolean canCheckSecurityQuestion;
    public boolean showContactUs;
    public String mobile;
    public String email;
    /**
     * 以下是校验安全手机的参数
     */
    public String session;
    public int verifyType;
    public String code;
    /**
     * 以下是校验密保问题参数
     */
    public int qid;
    public String answer;

    /**
     * 以下是重置密码的参数
     */
    public String userId;
    public String accessToken;
    public int userid;
    public String password;
    public int type;
    public boolean isFromLoginException;
    public boolean isFromResetPass;
    /**
     * 以下是双通道校验中的参数
     */
    public boolean isFromDoubleCheck;
    public boolean isDoubleCheck;
    public String tempToken;
    public String userName;

    /**
     * Mobile and email checks are each enabled only when the matching string is non-empty.
     * showContactUs becomes true only when the mobile and email are both empty and security
     * questions are off. For example, (null, "", false) sets showContactUs, while (null, "", true)
     * leaves it false.
     */
    public SecurityContext(String _mobile, String _email, boolean _canCheckSecurityQuestion) {
        mobile = _mobile;
        email = _email;
        canCheckSecurityQuestion = _canCheckSecurityQuestion;
        canCheckMobile = !TextUtils.isEmpty(_mobile);
        canCheckEmail = !TextUtils.isEmpty(_email);
        if (!canCheckMobile && !canCheckEmail && !_canCheckSecurityQuestion) {
            showContactUs = true;
        }
    }

    public SecurityContext() {
    }

    /**
     * Returns 0 for a null or empty code; otherwise it parses the code as a decimal int, so "042"
     * gives 42. A non-numeric or out-of-range string throws a NumberFormatException.
     */
    public int getCode() {
        return TextUtils.isEmpty(code) ? 0 : Integer.parseInt(code);
    }
}
