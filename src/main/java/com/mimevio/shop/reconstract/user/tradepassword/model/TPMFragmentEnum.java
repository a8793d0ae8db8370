package com.mimevio.shop.reconstract.user.tradepassword.model;

/**
 * Screens of the trading password flow, reported to the activity through FragmentSwitchListener.
 */
public enum  TPMFragmentEnum {
    InputVCF,//输入验证码
    BindPhoneF,//绑定手机
    ShowBindPhoneF,//展示绑定手机
    SetTPF,//设置支付密码
    ResetPWD,//重置密码
}
