// Stand-in for com.download.util.StringUtils, a helper from a download library that no registry serves.
package com.download.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
