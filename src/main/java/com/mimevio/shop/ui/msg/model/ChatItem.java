package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

/**
 * 
 * 
 * 聊天项数据
 *
 */
public class ChatItem implements Serializable {

    // 时间提示 YYYY-MM-dd 00:00:00
    public static final int CHAT_TYPE_TIME = 0;

    // 新订单项
    public static final int CHAT_TYPE_ORDER = 1;

    // 提示信息
    public static final int CHAT_TYPE_TIP = 2;

    // 发送过来的文本
    public static final int CHAT_TYPE_FROM_TEXT = 3;

    // 发出的文本
    public static final int CHAT_TYPE_TO_TEXT = 4;

    // 产品信息
    public static final int CHAT_TYPE_PRODUCT = 5;

    // 发出过来的图片转化为ImageView
    public static final int CHAT_TYPE_FROM_IMAGE = 6;

    // 发出的图片转化为ImageView
    public static final int CHAT_TYPE_TO_IMAGE = 7;

    // 卖家离开时间太长提醒项
    public static final int CHAT_TYPE_SELLER_SLEEP_TIP = 8;

    // 评论项
    public static final int CHAT_TYPE_EVALUATE = 9;

    // 有关尾款订单提醒
    public static final int CHAT_TYPE_NEW_ORDER = 10;

    // 类型个数
    public static final int CHAT_TYPE_COUNT = 11;

    // 类型
    public int chatType = -1;

    // 数据
    public Object data = null;

    public ChatItem(int type) {
        this.chatType = type;
    }

    public ChatItem(int type, Object data) {
        this.chatType = type;
        this.data = data;
    }
}
