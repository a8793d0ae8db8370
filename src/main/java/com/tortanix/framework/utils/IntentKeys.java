package com.tortanix.framework.utils;

/**
 * Intent extra keys shared between screens.
 */
public class IntentKeys {
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_SOURCE_TYPE = "extra_source_type";
    public static final String EXTRA_AUTO_GET = "extra_auto_get";
    public static final String KEY_DATA = "key_data";
    public static final String CHAT_ORDER_LIST = "chat_order_list";
}
