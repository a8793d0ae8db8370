/*
 * Payload of ChangeLoginPwdResult carrying the access token and user id returned after the change.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class ChangeLoginPwdEntity implements Serializable {

    public String AccessToken;
    public String UserId;
}
