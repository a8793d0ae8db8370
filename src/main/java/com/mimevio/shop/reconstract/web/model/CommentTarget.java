package com.mimevio.shop.reconstract.web.model;

/**
 * 页面配置: 网页地址里带的参数(笔记、订单、买手…), 评论和跟踪都以此为目标
 */
public class CommentTarget extends PageRequestParams {
    public String tid;
    public String orderId;
    public String sellerId;
    public String sellerName;
    /**
     * 咨询来源ID, 没有设置时沿用原来的
     */
    public String defaultSourceId;
    public String preferredSourceId;

    public String getNoteId() {
        return noteId;
    }
}
