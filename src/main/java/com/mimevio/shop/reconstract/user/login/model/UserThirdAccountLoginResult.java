/*
 * Reply model that thirdPartyLogin and bindThirdAccount parse their responses into through
 * executeBodyAs. It extends NewBaseResult with public fields only.
 */
package com.mimevio.shop.reconstract.user.login.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class UserThirdAccountLoginResult extends NewBaseResult {
    /**
     * 是否请求成功或者异常
     */
    public boolean success;
    /**
     * 是否需要绑定手机
     */
    public boolean needBindMobile;
    /**
     * 发送验证码的请求结果
     */
    public int code;
    /**
     * 请求结果描述
     */
    public String remark;

    /**
     * 绑定id
     */
    public int userId;

    /**
     * 绑定成功后的token
     */
    public String token;

    /**
     * 发送绑定验证码
     */
    public String verifyCode;
}
