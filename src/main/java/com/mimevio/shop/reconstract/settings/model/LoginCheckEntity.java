/*
 * Serializable holder for the access token and user id from a login check.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 * 登录检查Model
 */
public class LoginCheckEntity implements Serializable {
    public String AccessToken;
    public String UserId;
}
