/*
 * Payload of AuthEntityDataResult, parsed from replies to authByWxCode, registerThirdUser,
 * bindThirdUser and registerByMobile. All of its state is public fields, with no accessors or
 * logic.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class AuthEntity implements Serializable {
    public String UserId;
    public String AccessToken;
    public String Token;
    public String Nickname;
    public boolean IsFirst;
    public boolean NeedChangeNickname;

    /**
     * 是否展示需要绑定手机
     */
    public boolean NeedBindMobile;

    /**
     * 第三方登录id
     */
    public String ThirdPartyId;
    /**
     * 第三方登录类型
     */
    public int ThirdPartyType;

    /**
     * 绑定信息提示标题.
     */
    public String DisplayTitle;
    /**
     * 绑定信息提示内容.
     */
    public String DisplayText;

    public boolean forceBind;
}
