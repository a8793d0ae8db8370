/*
 * Registration reply payload: new UserId and AccessToken, plus DisplayTitle and DisplayText for
 * the client.
 */
package com.mimevio.shop.reconstract.user.register.model;

import java.io.Serializable;

public class RegisterCommitModel implements Serializable {
    public String UserId;
    public String AccessToken;
    //显示的具体文字，不见得一定为空
    public String DisplayText;
    //显示的具体标题，比如成功，警告
    public String DisplayTitle;
}
