/*
 * Compares dates by calendar day and formats or parses dates with SimpleDateFormat. The day checks
 * reduce strings or Dates to Calendars in the default time zone and compare era, year and day of
 * year. Formatting goes through a shared map of formatters keyed by pattern, or pattern plus
 * locale, while the parsing methods build a new formatter on each call.
 */
package com.tortanix.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class DateFormatUtils {


    /**
     * <p>
     * Checks if two dates are on the same day ignoring time.
     * </p>
     *
     * @param date1 the first date, not altered, not null
     * @param date2 the second date, not altered, not null
     * @return true if they represent the same day
     * @throws IllegalArgumentException if either date is <code>null</code>
     */
    public static boolean isSameDate(String date1, String date2) {
        // Parsing reads only the leading "yyyy-MM-dd" part, so any time after it is ignored; if
        // either string fails to parse its Date stays null and the Date overload throws
        // IllegalArgumentException.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateOld = null;
        Date dateNew = null;
        try {
            dateOld = dateFormat.parse(date1);
            dateNew = dateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isSameDay(dateOld, dateNew);
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * <p>
     * Checks if two calendars represent the same day ignoring time.
     * </p>
     *
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if they represent the same day
     * @throws IllegalArgumentException if either calendar is <code>null</code>
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Era is compared too, so the same year number in different eras does not count as equal.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
                && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2
                .get(Calendar.DAY_OF_YEAR));
    }


    public static String getCurrentDate() {

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdfTime = new SimpleDateFormat(sdfDay.format(calendar.getTime()));
        return sdfTime.format(new Date());
    }

    /**
     * 格式化指定格式的日期时间
     *
     * @param time    时间(毫秒)
     * @param pattern 格式
     * @return pattern格式的当地时间日期
     */
    public static String formatDate(long time, String pattern) {
        // time is milliseconds since the epoch, formatted in the default time zone and locale.
        return formatDateWithLocale(new Date(time), pattern, null);
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatDate(Date time, String pattern) {
        return formatDateWithLocale(time, pattern, null);
    }

    /**
     * One formatter is kept per distinct pattern or pattern-plus-locale key and never removed.
     */
    private static ConcurrentHashMap<String, SimpleDateFormat> formatCache = new ConcurrentHashMap<String, SimpleDateFormat>(3);

    public static String formatDateWithLocale(Date time, String pattern, Locale locale) {

        if (time == null) return "";

        SimpleDateFormat df;

        if (locale == null) {

            df = formatCache.get(pattern);

            if (df == null) {
                df = new SimpleDateFormat(pattern);
                formatCache.put(pattern, df);
            }

        } else {

            // The key is the pattern followed by the locale's toString, for example "yyyy" with
            // Locale.US gives "yyyyen_US".
            df = formatCache.get(pattern + locale);

            if (df == null) {
                df = new SimpleDateFormat(pattern, locale);
                formatCache.put(pattern + locale, df);
            }

        }

        synchronized (df) {
            return df.format(time);
        }
    }

    public static Date parseDate(String date, String pattern) {

        Date result = null;

        try {

            SimpleDateFormat format = new SimpleDateFormat(pattern);

            // Text is read as wall-clock time in UTC+8 regardless of the device zone; any failure,
            // including null text or an invalid pattern, gives null.
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));

            result = format.parse(date);

        } catch (Exception e) {

        }

        return result;

    }


    /**
     * Input must start with "yyyy-MM-dd"; when parsing fails the stack trace is printed and the
     * input is returned unchanged.
     */
    public static String formatDateString(String date, String convertFormat) {
        String origFormat = "yyyy-MM-dd";
        SimpleDateFormat formatOrig = new SimpleDateFormat(
                origFormat);
        SimpleDateFormat formatNew = new SimpleDateFormat(
                convertFormat);
        try {
            return formatNew.format(formatOrig.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return date;

        }
    }

}
