package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.utils.JsonUtils;

import java.io.Serializable;

/**
 * Reads only Version first to decide which order class the JSON is parsed into.
 */
public class OrderVersionParser implements Serializable {
    public int Version = 0;

    /**
     * Version 0, which is also the result when the field is absent, gives ChatOrderItem as item
     * type CHAT_TYPE_ORDER. Any other version gives NewChatOrder as item type CHAT_TYPE_NEW_ORDER.
     * A failed parse returns null.
     */
    public static ChatItem parser(String s) {
        OrderVersionParser vp = JsonUtils.fromJson(s, OrderVersionParser.class);
        if (vp == null) return null;
        if (vp.Version == 0) {
            ChatOrderItem order = JsonUtils.fromJson(s, ChatOrderItem.class);
            if (order == null) return null;
            return new ChatItem(ChatItem.CHAT_TYPE_ORDER, order);
        } else {
            NewChatOrder order = JsonUtils.fromJson(s, NewChatOrder.class);
            if (order == null) return null;
            return new ChatItem(ChatItem.CHAT_TYPE_NEW_ORDER, order);
        }
    }
}
