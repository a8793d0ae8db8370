/*
 * Carries the user id and access token produced by a third-party bind.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class ThirdBindEntity implements Serializable{
    public String UserId;
    public String AccessToken;
}
