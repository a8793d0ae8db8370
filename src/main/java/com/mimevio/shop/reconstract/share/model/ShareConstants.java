package com.mimevio.shop.reconstract.share.model;

/**
 * 描述: 分享用到的常量
 */
public class ShareConstants {

    /** 微信分享：分享海报图片 */
    public static final String SHARE_PIC_URL_WX = "http://img.shop.example/app/share/wb2.jpg";

    /** 微博分享：分享海报图片 */
    public static final String SHARE_PIC_URL_WB = "http://img.shop.example/app/share/wb1.jpg";

    /** 默认分享图片 */
    public static final String SHARE_DEFAUL_URL = "http://img.shop.example/app/share/wb2.jpg";
}
