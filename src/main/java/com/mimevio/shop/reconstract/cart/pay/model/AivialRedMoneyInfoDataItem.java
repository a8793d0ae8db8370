/*
 * Serializable holder of an account's balance and gift amounts, coupon count, custom display
 * texts, password and profile flags, and access credentials, with public fields and no logic.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class AivialRedMoneyInfoDataItem implements Serializable {
    public String UserId;
    public String NickName;
    public String Icon;//头像
    public int CouponsCount;
    public String AvailAmount;
    public double GiftAvailAmount;
    public double GiftRest;
    public double PostPayAmount;
    public int Type ;
    public String DisplayTitle; //自定义文字
    public String DisplayText; //自定义文字
    public boolean ExistsTradingPassword; //交易密码
    public boolean IsNeedUpdateNameAndLogo;
    public String AccessToken;
    public String AccessCode;
}
