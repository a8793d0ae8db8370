package com.tortanix.framework.log;

/**
 * 默认的格式化工具。替换结果未被使用，消息原样返回。
 */
public class PatternFormatter extends BaseFormatter {
    public PatternFormatter() {

    }

    /**
     * String.replace returns a new string, so the pattern results are discarded and the message
     * comes back unchanged.
     */
    @Override
    public String format(Object message) {
        // Throws NullPointerException when the message is null.
        String result = message.toString();
        String pattern = "%m";

        // %c thread class name
        pattern.replace("%c", Thread.currentThread().getClass()
                .toString());
        // %n , line break
        pattern.replaceAll("%n", "\r\n");
        // %m message content
        pattern.replace("%m", result);
        // %t current thread name
        pattern.replace("%t", Thread.currentThread().getName());
        return result;
    }

}
