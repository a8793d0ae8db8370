/*
 * Navigation contract for the registration steps: requesting an SMS code, entering it, and
 * entering user details, each carrying the RegisterUserModel between steps.
 */
package com.mimevio.shop.reconstract.user.register.listener;

import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;

public interface PageJumper {

    //跳转输入验证码页面
    public void goToValidateCodePage(RegisterUserModel regitserUserModel);

    //返回获取验证码页面
    public void goToGetSMSVCodePage(RegisterUserModel regitserUserModel);

    //跳转输入用户信息页面
    public void goToInputUserInfoPage(RegisterUserModel regitserUserModel);

}
