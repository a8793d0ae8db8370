package com.tortanix.framework.utils;

import java.util.regex.Pattern;

/**
 * Account names: a mobile number or an e-mail address.
 */
public class ValidateUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String text) {
        return StringUtils.isPhoneNumber(text);
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
