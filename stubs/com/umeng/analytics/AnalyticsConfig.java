// Stand-in for Umeng analytics' com.umeng.analytics.AnalyticsConfig (the served jars lack setChannel).
package com.umeng.analytics;

public class AnalyticsConfig {
    static String channel;

    public static void setChannel(String channel) {
        AnalyticsConfig.channel = channel;
    }
}
