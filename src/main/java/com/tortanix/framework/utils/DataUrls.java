package com.tortanix.framework.utils;

public class DataUrls {

    public static String serialOrderUrl = "data://curr_serial_order_new;";

    public static String commonExtraUrl = "data://common//extra";

    public static String userTypeExtraUrl = "data://user_type//extra";
}
