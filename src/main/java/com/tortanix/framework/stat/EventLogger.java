package com.tortanix.framework.stat;

import android.content.Context;

import com.tortanix.framework.log.LogMarker;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's behaviour events, sent through the tracker: each logX(module, params, pageType) is
 * an event of action "x" for the module, recorded only while a page of pageType is current. An
 * instance is the web container's logger.
 */
public class EventLogger implements LogMarker {

    private static void send(String action, String module, Map<String, String> params, String pageType) {
        YLogger.onEvent(action, module, params, pageType);
    }

    public static void logClick(String module, Map<String, String> params, String pageType) {
        send("click", module, params, pageType);
    }

    public static void logShow(String module, Map<String, String> params, String pageType) {
        send("show", module, params, pageType);
    }

    /**
     * Exposure is the tracker's "show" action.
     */
    public static void logExposure(String module, Map<String, String> params, String pageType) {
        send("show", module, params, pageType);
    }

    public static void logScroll(String module, Map<String, String> params, String pageType) {
        send("scroll", module, params, pageType);
    }

    public static void logSlip(String module, Map<String, String> params, String pageType) {
        send("slip", module, params, pageType);
    }

    public static void logRefresh(String module, Map<String, String> params, String pageType) {
        send("refresh", module, params, pageType);
    }

    public static void logLoadMore(String module, Map<String, String> params, String pageType) {
        send("load_more", module, params, pageType);
    }

    public static void logPageTurn(String module, Map<String, String> params, String pageType) {
        send("page_turn", module, params, pageType);
    }

    public static void logPageView(String module, Map<String, String> params, String pageType) {
        send("pageview", module, params, pageType);
    }

    public static void logBack(String module, Map<String, String> params, String pageType) {
        send("back", module, params, pageType);
    }

    public static void logShare(String module, Map<String, String> params, String pageType) {
        send("share", module, params, pageType);
    }

    public static void logAchieve(String module, Map<String, String> params, String pageType) {
        send("achieve", module, params, pageType);
    }

    /**
     * A conversion such as a finished registration.
     */
    public static void log(String module, Map<String, String> params, String pageType) {
        logAchieve(module, params, pageType);
    }

    public static void logEvent(String module, Map<String, String> params, String pageType) {
        logClick(module, params, pageType);
    }

    /**
     * An event of its own action, on whatever page is current.
     */
    public static void logEventWithParams(String action, String module, Map<String, String> params) {
        YLogger.onEvent(action, module, params);
    }

    /**
     * An event a web page sends as JSON.
     */
    public static void logJson(String json) {
        YLogger.onJSONEvent(json);
    }

    public static void logStart() {
        YLogger.onEvent("start");
    }

    public static void logDnsResolve(Map<String, String> params) {
        YLogger.onEvent("dns_resolve", "", params);
    }

    /**
     * A push opened from the notification bar.
     */
    public static void logPushSys(String value, String type, String title, String pushId, String pushType) {
        Map<String, String> params = pushParams(value, type, pushId, pushType);
        params.put("push_message_title", title);
        YLogger.onEvent("opt_push_message_sys", "", params);
    }

    /**
     * A push opened inside the app.
     */
    public static void logPushApp(String value, String type, String content, String pushId, String pushType, String noticeId) {
        Map<String, String> params = pushParams(value, type, pushId, pushType);
        params.put("push_message_content", content);
        params.put("notice_id", noticeId);
        YLogger.onEvent("opt_push_message_app", "", params);
    }

    private static Map<String, String> pushParams(String value, String type, String pushId, String pushType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("push_message_content_value", value);
        params.put("push_message_content_type", type);
        params.put("push_message_content_id", pushId);
        params.put("push_message_type", pushType);
        return params;
    }

    /**
     * A counted analytics event.
     */
    public static void onEvent(Context context, String eventId) {
        UmengEventUtil.onEvent(context, eventId);
    }

    /**
     * A debug line of an event's parameters.
     */
    public static void printEvent(String source, Map<String, String> params) {
        LogUtils.debug("EventLogger", source + " " + params);
    }
}
