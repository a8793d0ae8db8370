/*
 * Holds the signed-in user's account profile as public fields: identity, contact, location, follow
 * and order counts, balances, coupon count and flags such as whether a trading password is set. It
 * has no methods, so every value is read or written directly.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class AccountInfoDataItem extends NewBaseResult {
    private static final long serialVersionUID = 1L;

    public String userId;

    public String pictureUrl;
    public String loginId;
    public String nickName;
    public String mobile;
    public String country;
    public String sex;
    public int countryId;
    public int attentionQty;
    public int followerQty;
    public int orderShowQty;
    public boolean isSetHobby;
    public boolean isSetTradingPwd;
    public String DisplayText;
    /**
     * This amount is a float, while AvailAmount below is a String, so the two balances need
     * different handling when formatted or compared.
     */
    public float GiftAvailAmount;
    public String AccessToken;
    public String DisplayTitle;
    public int userType;
    public float PostPayAmount;
    public int CouponsCount;

    public String AccessCode;
    public String AvailAmount;//账户余额
    public boolean ExistsTradingPassword;//是否设置支付密码

    public boolean NeedChangeName;//是否需要弹出修改名字
    public boolean isEuro;//是否欧客佳标记

}
