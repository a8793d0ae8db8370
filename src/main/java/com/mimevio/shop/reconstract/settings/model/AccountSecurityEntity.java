/*
 * Serializable payload of AccountSecurityDataResult: security level, which passwords and questions
 * are set, and bound mobile, email and third-party status.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class AccountSecurityEntity implements Serializable {

    public String Level; // 安全等级

    public boolean HasTradePwd; // 是否设置交易密码
    public boolean HasLoginPwd; // 是否设置登录密码
    public boolean HasSetQuestions; // 是否设置密码问题
    public boolean fromWeb; // 是否来自网站
    public String BindMobile; // 绑定的手机号
    public String ActivateEmail; // 已激活的邮箱
    public boolean HasActivateEmail; // 是否激活过邮箱
    public String UserName; // 用户名
    public boolean HasBindThirdAccount; // 是否绑定过第三方账户
}
