/*
 * Serializable payload of AccountLoginInfoDataResult, holding two boolean flags from the server.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class AccountLoginInfoEntity implements Serializable {

    /// 是否需要邮箱信息
    public boolean NeedEmailInfo;

    /// 是否需要设置登录密码
    public boolean NeedSetLoginPassword;
}
