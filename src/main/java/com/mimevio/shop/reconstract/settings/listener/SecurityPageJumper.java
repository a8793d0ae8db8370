/*
 * Callbacks a security-center screen uses to ask its host to switch to another step. Most of them
 * pass a VerifyResultEntity along to the target screen.
 */
package com.mimevio.shop.reconstract.settings.listener;

import com.mimevio.shop.reconstract.settings.model.VerifyResultEntity;

/**
 * 安全中心内部页面跳转
 */
public interface SecurityPageJumper
{

    public void goToSelectSecurityType();

    public void goToChangeLoginPasswordFragment(VerifyResultEntity verifyResultEntity);//修改登录密码

    public void goToChangeSecurityQuestions(VerifyResultEntity verifyResultEntity);//修改安全问题

    /**
     * Takes a plain string naming the destination instead of a verification result.
     */
    public void goToSendSuccessFragment(String toWhere);//链接发送跳转

    public void goToBindNewMobileFragment(VerifyResultEntity verifyResultEntity);//绑定新手机

    public void goToChangeTradePasswordFragment(VerifyResultEntity verifyResultEntity);//修改交易密码

    public void goToBindEmailFragment(VerifyResultEntity verifyResultEntity);//更换邮箱

    public void goToThirdAccountsManagerFragment(VerifyResultEntity verifyResultEntity);//跳转到第三方账户绑定界面

    public void goToSetLoginInfo(boolean isFromPersonalCenter);//直接设置登录信息
}
