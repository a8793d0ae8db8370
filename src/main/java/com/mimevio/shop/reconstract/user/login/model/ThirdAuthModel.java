/*
 * Payload of ThirdAuthResult, returned by authByThirdCode and authByThirdToken. It has plain
 * public fields and no logic.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class ThirdAuthModel implements Serializable {
    public String AccessCode;
    public String UserId;
    public String AccessToken;

    public boolean IsFirst;

    /**
     * 绑定信息提示标题.
     */
    public String DisplayTitle;
    /**
     * 绑定信息提示内容.
     */
    public String DisplayText;

}
