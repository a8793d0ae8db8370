package com.mimevio.shop.reconstract.user.register.model;

import java.io.Serializable;

/**
 * Built up across the register pages and passed between them, so it must stay Serializable.
 */
public class RegisterUserModel implements Serializable {
    public String phoneNum;//手机号码
    public String userName;//用户名
    public String userImageUrl;//用户头像, 可以为空
    public String pwd;//密码
    public String validationCode;//短信验证码
    public String sign;//图片验证标识Id
    /**
     * Fields are filled on different pages, so values from later pages may still be null on
     * earlier ones.
     */
    public String verifyCode;//验证码验证Token, 用来证明短信验证通过了的，后续交流需要用到
}
