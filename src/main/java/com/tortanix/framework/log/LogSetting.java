package com.tortanix.framework.log;

/**
 * 日志配置中心
 * 所有配置选项均可在这里修改
 */
public class LogSetting {
    /**
     * Composie is spelled this way, and LoggerFactory matches on that name.
     */
    public static enum LogType {
        Console,
        Adb,
        File,
        Database,
        Http,
        Composie,
        MyLogger
    }

    public static enum LogLevel {
        Info,
        Debug,
        Warning,
        Error
    }

    /**
     * 是否开启日志系统
     */
    static boolean enabled = true;

    /**
     * 是否将所有日志统一按Debug级别输出
     */
    static boolean verbose = false;

    /**
     * Line pattern: %d date, %t thread, %c calling class, %n line break, %m message; "" writes the
     * message alone.
     */
    static String pattern = "";

    static String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * Tag of entries logged without one.
     */
    static String logTag = "";

}
