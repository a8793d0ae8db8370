/*
 * Thin static wrappers over MobclickAgent for counting events, resume and pause tracking, and
 * error reporting; onEvent also logs the event id through LogUtils.
 */
package com.tortanix.framework.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.tortanix.framework.log.LogUtils;

/**
 * 友盟统计
 *
 *
 */
public class UmengEventUtil {

    /**
     * 统计数据加一
     * @param context  上下文
     * @param eventID  事件ID
     */
    public static void onEvent(Context context, String eventID){
        // The count is sent before logging, so the log line appears only if this call returns
        // normally.
        MobclickAgent.onEvent(context, eventID);
        LogUtils.info("UmentEventUtil", eventID);
    }
    public static void onResume(Context context){
        MobclickAgent.onResume(context);
    }
    public static void onPause(Context context){
        MobclickAgent.onPause(context);
    }
    public static void reportError(Context context, Throwable error){
        MobclickAgent.reportError(context, error);
    }
    
}
