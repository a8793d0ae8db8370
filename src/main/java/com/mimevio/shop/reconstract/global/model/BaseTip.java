/*
 * Holds display texts and links for sharing, SMS warnings and seller-invalid tips, filled by Gson
 * from snake_case JSON keys into the camel-case fields named below.
 */
package com.mimevio.shop.reconstract.global.model;

import com.google.gson.annotations.SerializedName;

public class BaseTip {

    /** 应用内分享链接 */
    @SerializedName("share_app_link")
    public String shareAppUrl;
    /** 应用内分享标题 */
    @SerializedName("share_app")
    public String shareAppTip;

    /** 商品分享标题 */
    @SerializedName("share_product_text")
    public String shareProductTip;

    /** app分享icon自定义链接 */
    @SerializedName("share_app_icon")
    public String shareAppIconUrl;

    /** 注册，修改免密码提示 */
    @SerializedName("sms_warning")
    public String registInvalidTipInSMS;
    @SerializedName("sms_reset_warning")
    public String resetInvalidTipInSMS;

    /** 内部分享内容 */
    @SerializedName("share_text")
    public String shareTip;

    /** 注册，修改RegistFailedMsg提示 */
    @SerializedName("seller_invalid")
    public String rigistSellerInvalidTip;

    /**
     * Unlike the other keys here, this one is read as QALink, not snake_case.
     */
    @SerializedName("QALink")
    public String QAndAUrl;

}
