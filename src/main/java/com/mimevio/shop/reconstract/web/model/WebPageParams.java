package com.mimevio.shop.reconstract.web.model;

/**
 * 打开网页时 intent 带来的参数
 */
public class WebPageParams {
    public String url;
    public String title;
    public boolean isHobby;
    public boolean showMsg;
    public boolean showShare;
    public boolean showYgj;
    public boolean showDiary;
    public String shareImage;
    public boolean appendParams = true;
    public boolean enableCache = true;
    public int requestCode;
    public WebPageType pageType = WebPageType.unKnown;
    /**
     * 页面实例的标识, 页面消息以此区分
     */
    public String uuid;
}
