// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. There is no analytics server here:
// events, page times and errors are written to the log with the channel set in AnalyticsConfig.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log("event " + eventId + " " + attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        log("event " + eventId + " " + attributes + " = " + value);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getName());
    }

    public static void reportError(Context context, Throwable error) {
        Log.w(TAG, "[" + AnalyticsConfig.channel + "] error", error);
    }

    private static void log(String message) {
        Log.d(TAG, "[" + AnalyticsConfig.channel + "] " + message);
    }
}
