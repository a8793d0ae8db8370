/*
 * Converts loosely typed values to Integer or Date, falling back to 0 or null instead of throwing.
 */
package com.tortanix.framework.utils;

import android.annotation.SuppressLint;

import com.tortanix.framework.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IntParser {

    /**
     * Numbers other than Integer are narrowed with intValue, so 3.9 becomes 3 and a large Long
     * wraps; text such as "1.5", other types and null all give 0.
     */
    public static Integer toInteger(Object val) {

        Integer value = 0;

        try {
            if (val instanceof Integer)
                value = (Integer) val;
            else if (val instanceof Number)
                value = ((Number) val).intValue();
            else if (val instanceof CharSequence)
                value = Integer.valueOf(val.toString());

        } catch (Exception e) {
        }


        return value;

    }

    public static int parse(Object val) {
        return toInteger(val);
    }

    public static int parseInt(String val) {
        return toInteger(val);
    }

    /**
     * Like toInteger, for long values.
     */
    public static Long toLong(Object val) {
        Long value = 0L;
        try {
            if (val instanceof Number)
                value = ((Number) val).longValue();
            else if (val instanceof CharSequence)
                value = Long.valueOf(val.toString());
        } catch (Exception e) {
        }
        return value;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date toDate(Object val) {

        Date date = null;

        if (val instanceof Date)
            date = (Date) val;
        else if (val instanceof String) {

            // Text must begin with a "yyyy-MM-dd HH:mm:ss" timestamp in the default time zone; a
            // failure is logged and gives null.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                date = format.parse((String) val);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

        }

        return date;

    }

}
