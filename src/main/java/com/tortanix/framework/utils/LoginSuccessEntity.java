package com.tortanix.framework.utils;

import java.io.Serializable;

/**
 * 登录成功entity
 *
 *
 */
public class LoginSuccessEntity implements Serializable{
    /**
     * 系统用户编码
     */
    public String UserId;
    /**
     * 令牌
     */
    public String AccessToken;
    /**
     * TempToken
     */
    public String TempToken;
    /**
     * 是否设置密保问题
     */
    public boolean HasSetSecurityQuestions;
    /**
     * 是否非正常登录
     */
    public boolean IsUnNormalLogin;
    /**
     * 绑定手机号
     */
    public String BindMobile;
    /**
     * 绑定邮箱
     */
    public String BindEmail;
}
