/*
 * Holds a verification-code image URL together with the sign value used to check the code. Neither
 * field has a Gson annotation, so any JSON mapping goes by the field names.
 */
package com.mimevio.shop.models;

public class ValidationCodeMode {
    //验证码图片的url
    String signCodeUrl;
    //验证码校验的标识
    String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignCodeUrl() {
        return signCodeUrl;
    }

    public void setSignCodeUrl(String signCodeUrl) {
        this.signCodeUrl = signCodeUrl;
    }

}
