/*
 * Thin wrappers that forward messages to the momock Logger at debug, info or error level. The tag
 * argument is never used. The Throwable overloads of i and e append only tr.getMessage() after " :
 * ", while d drops the throwable.
 */
package com.mimevio.shop.util;

import com.momock.util.Logger;

public class LogUtil
{
    public static void d(String tag, String msg) {
    	Logger.debug(msg);
    }
    public static void d(String msg) {
    	Logger.debug(msg);
    }
    public static void d(String tag, String msg, Throwable tr) {
    	Logger.debug(msg);
    }
    
    public static void i(String tag, String msg) {
    	Logger.info(msg);
    }
    public static void i(String tag, String msg, Throwable tr) {
    	Logger.info(msg + " : " + tr.getMessage());
    }
    
    public static void e(String tag, String msg) {
    	Logger.error(msg);
    }
    public static void e(String msg) {
    	Logger.error(msg);
    }
    public static void e(String tag, String msg, Throwable tr) {
    	Logger.error(msg + " : " + tr.getMessage());
    }

    public static void systemErr(String msg) {
        Logger.error(msg); 
    }
    
}
