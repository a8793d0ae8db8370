/*
 * Payload of ThirdAccountDataResult with one boolean each for Alipay, Weibo, QQ and WeChat
 * binding.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

public class ThirdAccountEntity implements Serializable {


    public boolean HasBindAlipay;
    public boolean HasBindWeibo;
    public boolean HasBindQQ;
    public  boolean HasBindWechat;
}
