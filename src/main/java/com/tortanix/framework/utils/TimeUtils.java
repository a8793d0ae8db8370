/*
 * Converts between time strings, millisecond timestamps and display text, measured against a
 * server clock. syncServerTime or setServerTimeFromMillis store in serverTimeOffset how far the
 * device clock runs ahead of the server, and getServerTimeMillis subtracts it from the device
 * clock. isPast, formatPublishTime and recentTime compare against that server time, so they depend
 * on a prior sync. The other formatters turn millisecond values into patterned text through
 * SimpleDateFormat, several under alias names that only delegate.
 */
package com.tortanix.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Device minus server milliseconds. Until a sync call sets it, the initial -1 makes
     * getServerTimeMillis return device time plus 1 ms.
     */
    public static long serverTimeOffset = -1;

    /**
     * 同步系统时间
     * @param serverDate 格式："yyyy-MM-dd HH:mm:ss"
     */
    public static void syncServerTime(String serverDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is read as UTC+8 regardless of the device zone, and the offset is taken in
        // absolute milliseconds, so the device's zone setting does not change it.
        TimeZone serverTimeZone = TimeZone.getTimeZone("GMT+8:00");
        df.setTimeZone(serverTimeZone);
        Date d = null;
        try {
            d = df.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On a parse failure d stays null and the previous offset is kept. Example: a device clock
        // 5000 ms ahead of the server gives an offset of 5000, which getServerTimeMillis subtracts
        // back.
        if (d != null) {
            serverTimeOffset = System.currentTimeMillis() - d.getTime();
        }
    }

    /**
     * 根据服务器时间毫秒数设置时间偏移
     * @param serverTimeMillis
     */
    public static void setServerTimeFromMillis(long serverTimeMillis){
        serverTimeOffset = System.currentTimeMillis() - serverTimeMillis;
    }

    /**
     * 根据日期判断是否已经开始
     *
     * @param strTime
     */
    public static boolean isPast(String strTime) {
        // A null strTime parses to 0, which is always below server time, so it counts as past; a
        // time exactly equal to server time also counts as past.
        return parseDateToMillis(strTime) - getServerTimeMillis() <= 0;
    }

    /**
     * 获取单前服务器时间
     */
    public static long getServerTimeMillis() {
        return System.currentTimeMillis() - serverTimeOffset;
    }

    public static long currentTime() {
        return getServerTimeMillis();
    }

    public static String formatDate(String type, long mills) {
        return getFormatDateFromMills(type, mills);
    }

    public static String formatDuration(long time, boolean isFormat) {
        return formatMillis(time, isFormat);
    }

    public static String formatMonthDayWeek(long time) {
        return geDateAndWeek(time);
    }

    public static String formatRecentTime(long time) {
        return recentTime(time);
    }

    /**
     * 解析日期时间
     * @param strTime  格式："yyyy-MM-dd HH:mm:ss" 年月日 时分秒
     */
    public static long parseDateToMillis(String strTime) {
        return strTime != null ? DateFormatUtils.parseDate(strTime, "yyyy-MM-dd HH:mm:ss")
                .getTime() : 0L;
    }

    /**
     * 格式化发布时间
     * @param strTime  毫秒数，不大于0时返回空字符串
     */
    public static String formatPublishTime(long strTime) {
        if (strTime <= 0) {
            return "";
        }
        long serverTime = getServerTimeMillis();
        String result = "刚刚";
        // A timestamp not earlier than server time skips this block and keeps the initial fixed
        // text. Units are floored: 90 minutes ago gives minute 90, hour 1 and day 0, so the hour
        // branch shows 1 with its suffix. Twenty-four hours or more switches to a yyyy-MM-dd date,
        // and every result gets the fixed prefix.
        if(serverTime - strTime > 0){
            long minute = (serverTime - strTime) / 60 / 1000;
            long hour = minute / 60;
            long day = hour / 24;
            if(day > 0){
                result = DateFormatUtils.formatDate(strTime, "yyyy-MM-dd");
            }else if(hour > 0){
                result = hour + "小时前";
            }else if(minute > 0){
                result = minute + "分钟前";
            }else{
                result = "刚刚";
            }
        }

        return "发布于 " + result;
    }

    /**
     * 根据时间戳格式化日期时间
     * @param mills  自1970年1月1日开始的毫秒数
     * @param type   格式，如: yyyy-MM-dd, yyyy-MM-dd HH:mm
     */
    public static String getFormatDateFromMills(String type, long mills) {
        // Locale.CHINA fixes locale-dependent pattern letters, while the device's default time
        // zone still applies.
        SimpleDateFormat format = new SimpleDateFormat(type, Locale.CHINA);
        Date date = new Date(mills);
        return format.format(date);
    }

    /**
     * 解析为Date
     *
     * @param strTime
     */
    public static Date parseToDate(String strTime) {
        // strTime must be a millisecond count, not a formatted date; what an unparseable string
        // yields depends on NumberUtils.parseLong.
        return new Date(NumberUtils.parseLong(strTime));
    }

    /**
     * 格式化为 "M月d日 HH:mm"
     *
     * @param mills 毫秒数
     */
    public static String formatMonthDayTime(long mills) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        String dateTime = format.format(calendar.getTime());
        // Slices fixed positions of the yyyy-MM-dd HH:mm:ss text: month at 5 to 7, day at 8 to 10,
        // HH:mm at 11 to 16. A leading zero is dropped, so month 03 and day 05 become 3 and 5,
        // while the time keeps its zeros.
        String month = dateTime.substring(5, 7);
        String day = dateTime.substring(8, 10);
        String time = dateTime.substring(11, 16);
        return (month.startsWith("0") ? String.valueOf(month.charAt(1)) : month) + "月"
                + (day.startsWith("0") ? String.valueOf(day.charAt(1)) : day) + "日 " + time;
    }

    /**
     * 格式化为 "yyyy-MM-dd HH:mm:ss"
     *
     * @param mills 毫秒数
     */
    public static String formatDateTime(long mills) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return format.format(calendar.getTime());
    }

    /**
     * 按指定格式格式化毫秒数
     *
     * @param mills  毫秒数
     * @param format 格式字符串
     */
    public static String formatTime(long mills, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        return dateFormat.format(calendar.getTime());
    }

    public static String formatMillis(long mills, String format) {
        return formatTime(mills, format);
    }

    public static String formatTime(long mills) {
        return formatDateTime(mills);
    }

    /**
     * 格式化毫秒数为 时:分:秒
     *
     * @param time     毫秒数
     * @param isFormat 是否补0， ture： 一位数的前面补0（00:00:00）
     *                 false： 只有一位数的前面不补0
     */
    public static String formatMillis(long time, boolean isFormat) {

        // The whole days are added back, so hours is the total hour count and can exceed 23. For
        // example, 90061000 ms (one day, one hour, one minute, one second) gives 25, 1 and 1,
        // shown as 25:01:01 when isFormat pads single digits. The >= 0 checks leave negative
        // values unpadded.
        long hours = (time / (1000 * 24 * 60 * 60) * 24 * 60 * 60 * 1000 + time % (1000 * 24 * 60 * 60)) / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time % (1000 * 60)) / (1000);

        String strHours = String.valueOf(hours);
        String strMinutes = String.valueOf(minutes);
        String strSeconds = String.valueOf(seconds);

        if (isFormat) {
            strHours = (hours >= 0 && hours < 10) ? "0" + strHours : strHours;
            strMinutes = (minutes >= 0 && minutes < 10) ? "0" + strMinutes : strMinutes;
            strSeconds = (seconds >= 0 && seconds < 10) ? "0" + strSeconds : strSeconds;
        }

        return strHours + ":" + strMinutes + ":" + strSeconds;
    }

    /**
     * 日期和星期，如 7月11日 星期二
     *
     * @param strTime 指定时间
     */
    public static String geDateAndWeek(long strTime) {
        // Uses the month without zero padding and a two-digit day, then a space and the day name
        // from getWeek, all in the default zone.
        return TimeUtils.formatTime(strTime, "M月dd日") + " " + getWeek(strTime);
    }

    /**
     * 格式化最新时间
     *
     * @param countTime 时间戳，与当前服务器时间比较
     */
    public static String recentTime(long countTime) {
        // The absolute difference makes past and future timestamps read alike. A gap of one day or
        // more returns an empty string, and a gap of one second or less falls through to the fixed
        // text, because the seconds branch needs more than 1.
        countTime = Math.abs(countTime -getServerTimeMillis());

        long days = countTime / (1000 * 24 * 60 * 60);
        // Since any whole day returns early, only the remainder term matters below, so hours stays
        // under 24.
        long hours = ((countTime % (1000 * 24 * 60 * 60)) + (24 * days * 60 * 60 * 1000)) / (1000 * 60 * 60);
        long minutes = (countTime % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (countTime % (1000 * 60)) / (1000);

        if (days > 0) {
            return "";
        } else if (hours > 0) {
            return hours + "小时前刚入手";
        } else if (minutes > 0) {
            return minutes + "分钟前刚入手";
        } else if (seconds > 1) {
            return seconds + "秒前刚入手";
        } else {
            return "刚刚入手";
        }
    }

    /**
     * 获取指定时间是星期几<br>
     */
    public static String getWeek(long strTime) {
        Date date = new Date(strTime);
        // Pattern E gives the short day-of-week name in the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        return sdf.format(date);
    }
}
