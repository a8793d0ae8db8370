/*
 * Public mutable fields that carry settings for an in-app web page between screens: the URL, the
 * title, flags for the share and icon buttons, the page type and a request code.
 */
package com.mimevio.shop.reconstract.web.model;

/**
 * app内部的web中转页，传递参数专用
 * 
 */

public class IntentParams {
  public String pageId;
  // 是否是兴趣链接
  public boolean isHobby;
  // 是否展示分享
  public boolean showShare;
  // 顶部消息盒子icon
  public boolean showMsg;
  // 是否显示圆购币
  public boolean showYgj;
  // 地址
  public String url = "";
  // 支持缓存
  public boolean enableCache;
  /**
   * This starts as unKnown rather than null until a caller assigns a type.
   */
  public WebPageType pageType = WebPageType.unKnown;
  public boolean showDiary;
  public String title;
  public String sharePicUrl;
  public int requestCode;
  public boolean appenParams;
}
