/*
 * Builds a pull-to-refresh label from a fixed prefix, "今天" and the current clock time as HH:mm, so
 * the label shows the time of the call.
 */
package com.mimevio.shop.util;

import java.util.Date;

public class PullToRefreshHelper {
    public static String getLastUpdateLabel(Date time)
    {
        StringBuffer sfDateTime = new StringBuffer();
        sfDateTime.append("最后加载更新：");
        Date currentDate = new Date();
        sfDateTime.append("今天").append(DateUtil.format(currentDate,"HH:mm"));
        return sfDateTime.toString();
    }
}
