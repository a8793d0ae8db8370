package com.mimevio.shop.ui.msg;

import android.content.Context;

import com.tortanix.framework.utils.UmengEventUtil;

import java.util.Locale;

/**
 * 通知列表操作统计：0下拉刷新，1加载更多，2点击新消息提示
 */
public class MsgClickTracker {

    private static final String[] ACTIONS = {"refresh", "load_more", "new_notice"};

    public static void trackMsgClick(Context context, MsgType type, int action) {
        if (type == null || action < 0 || action >= ACTIONS.length) return;
        UmengEventUtil.onEvent(context, "b_msg_" + type.name().toLowerCase(Locale.US) + "_" + ACTIONS[action] + "_click");
    }
}
