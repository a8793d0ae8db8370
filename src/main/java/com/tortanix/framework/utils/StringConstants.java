package com.tortanix.framework.utils;

/**
 * The salt that each request signature starts and ends with. It is the app's secret with its
 * server and is not in the sources: the setting "api.sign.salt" supplies it.
 */
public class StringConstants {
    public static final String constantString = System.getProperty("api.sign.salt", "");
}
