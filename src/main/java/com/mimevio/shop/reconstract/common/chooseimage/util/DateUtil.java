/*
 * Formats timestamps and file modification times as date strings, using a Chinese locale.
 */
package com.mimevio.shop.reconstract.common.chooseimage.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The value goes straight into Date, which reads it as milliseconds since the epoch, so
     * File.lastModified results fit directly.
     */
    public static String formatDate(long seconds, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(seconds));
    }

    public static String formatDate(long seconds) {

        return formatDate(seconds, "yyyy-MM-dd");
    }

    public static String formatFileDate(String filePath) {

        File file = new File(filePath);

        if (file.exists()) {
            long seconds = file.lastModified();
            return formatDate(seconds);
        } else {
            // A missing file yields this fixed string rather than a formatted timestamp.
            return "1970-01-01";
        }
    }
}
