/*
 * Holds the account lookup reply that ResetPasswordFragment fills in and NewResetPasswordActivity
 * turns into a verification context.
 */
package com.mimevio.shop.reconstract.user.resetpassword.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class UserPasswordAccountResult extends NewBaseResult {

    public String userName; //用户名称
    public String phone; //电话
    public String mail;  //邮箱
    public boolean question; //是否问题
    public boolean doubleVerify; //是否双手机验证
    public int type;

}
