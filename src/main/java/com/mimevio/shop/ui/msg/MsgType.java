package com.mimevio.shop.ui.msg;

import android.content.Intent;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.ui.msg.model.PushEntity;

/**
 * 消息类型，key为服务端下发的类型值
 */
public enum MsgType {
    OTHER(-1), CHAT(1), ORDER(2), COMMENT(3), LIKED(4), ORDER_ASSISTANT(5), SHOW_ORDER(6),
    SYSTEM_NOTICE(7), LIVE_ROOM(8), ASSETS_SECRETARY(9), SHOPPING_REMIND(10), INTERACTION(11),
    PROMOTION(12);

    private final int key;

    MsgType(int key) {
        this.key = key;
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
