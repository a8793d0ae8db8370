/*
 * Payload of AuthDataResult, which authByAccessCode parses its reply into. The fields are public
 * and also have getters and setters, and both reach the same state.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class AuthDataModel implements Serializable {
    public String UserId;
    public String AccessToken;
    public boolean NeedChangeName;

    public String getUserId() {
        return UserId;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public boolean isNeedChangeName() {
        return NeedChangeName;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setNeedChangeName(boolean needChangeName) {
        NeedChangeName = needChangeName;
    }
}
