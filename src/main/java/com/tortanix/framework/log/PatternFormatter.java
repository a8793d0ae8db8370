package com.tortanix.framework.log;

/**
 * 默认的格式化工具。按照模式格式化消息后返回。
 */
public class PatternFormatter extends BaseFormatter {
    public PatternFormatter() {

    }

    /**
     * Applies the pattern to the message and returns the formatted string.
     */
    @Override
    public String format(Object message) {
        // Throws NullPointerException when the message is null.
        String result = message.toString();
        String pattern = "%m";

        // %c thread class name
        pattern = pattern.replace("%c", Thread.currentThread().getClass()
                .toString());
        // %n , line break
        pattern = pattern.replaceAll("%n", "\r\n");
        // %t current thread name
        pattern = pattern.replace("%t", Thread.currentThread().getName());
        // %m message content
        pattern = pattern.replace("%m", result);
        return pattern;
    }

}
