/*
 * Thin static wrappers around Umeng MobclickAgent analytics calls, with debug logging on the event
 * methods. onResume and onPause forward page timing for pairing in lifecycle callbacks; onEvent
 * records a counted event, and onEventValue a valued event with attributes and the number du.
 */
package com.tortanix.framework.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.tortanix.framework.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class UmentEventUtil {

    public static void onEvent(Context context, String categoryId) {
        MobclickAgent.onEvent(context, categoryId);
        LogUtils.debug("UmentEventUtil", categoryId);
    }


    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void reportError(Context context, Throwable ex) {
        MobclickAgent.reportError(context, ex);
    }


    public static void onEventValue(Context context, String categoryId, Map<String, String> maps, int du) {
        MobclickAgent.onEventValue(context, categoryId, maps, du);
        LogUtils.debug("UmentEventUtil", "categoryId=" + categoryId + "du=" + du);

    }

    public static void onEventDefaultMapValue(Context context, String categoryId, int du) {
        // Sends an empty attribute map, so only the event id and du are recorded.
        Map<String, String> maps = new HashMap<>();
        MobclickAgent.onEventValue(context, categoryId, maps, du);
        LogUtils.debug("UmentEventUtil", "categoryId=" + categoryId + "du=" + du);

    }


}
