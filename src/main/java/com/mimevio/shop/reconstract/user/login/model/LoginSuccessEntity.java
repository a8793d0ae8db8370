/*
 * Holds the result of a successful login: the user id, the tokens, the bound contacts and two
 * login-state flags.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class LoginSuccessEntity implements Serializable{

    public String UserId;
    public String AccessToken;
    public String BindMobile;
    public String BindEmail;
    public String TempToken;
    public boolean IsUnNormalLogin;
    public boolean HasSetSecurityQuestions;
}
