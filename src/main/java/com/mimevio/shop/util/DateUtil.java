package com.mimevio.shop.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String format(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 按格式解析，失败返回null
     */
    public static Date formatString(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当天，格式yyyy-MM-dd
     */
    public static String getThisTimeStr() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 两个yyyy-MM-dd开头的日期是否同一天
     */
    public static boolean isSameDay(String date1, String date2) {
        Date d1 = formatString(date1, "yyyy-MM-dd");
        Date d2 = formatString(date2, "yyyy-MM-dd");
        if (d1 == null || d2 == null) return false;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
