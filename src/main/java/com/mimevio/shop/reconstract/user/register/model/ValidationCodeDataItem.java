/*
 * Image-code payload from fetchValidationCode: the sign identifier and the image URL.
 */
package com.mimevio.shop.reconstract.user.register.model;

import java.io.Serializable;

public class ValidationCodeDataItem implements Serializable{
    public String sign;//图片验证的唯一标识符，验证的时候需要带上
    public String signCodeUrl;//图片验证码图片URL
}
