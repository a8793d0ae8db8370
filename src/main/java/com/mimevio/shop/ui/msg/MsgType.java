package com.mimevio.shop.ui.msg;

import android.content.Intent;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.ui.msg.model.PushEntity;

/**
 * 消息类型，key为服务端下发的类型值
 */
public enum MsgType {
    OTHER(-1, ""), CHAT(1, "聊天消息"), ORDER(2, "订单消息"), COMMENT(3, "评论及回复"), LIKED(4, "赞"),
    ORDER_ASSISTANT(5, "订单助手"), SHOW_ORDER(6, "订单晒货通知"), SYSTEM_NOTICE(7, "系统通知"),
    LIVE_ROOM(8, "直播间直通车"), ASSETS_SECRETARY(9, "资金秘书"), SHOPPING_REMIND(10, "扫货提醒"),
    INTERACTION(11, "互动消息"), PROMOTION(12, "优惠促销");

    private final int key;
    private final String label;

    MsgType(int key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getKey() {
        return key;
    }

    /**
     * 未知的类型值返回OTHER
     */
    public static MsgType getType(int key) {
        for (MsgType type : values()) {
            if (type.key == key) {
                return type;
            }
        }
        return OTHER;
    }

    /**
     * 点击推送后要打开的页面
     */
    public Intent getIntent(PushEntity entity) {
        return MsgHelper.buildPushIntent(MimevioApplication.getInstance2(), entity);
    }
}
