package com.tortanix.framework.log;

/**
 * 格式化日志输出
 */

public class AppenderFormatter extends AbstractLogFormatter {

    private static final String namespace = "%c";
    private static final String newLine = "%n";
    private static final String thread = "%t";
    private static final String date = "%d";
    private static final String message = "%m";

    /**
     * Returns the input object's text.
     */
    public String format(Object object) {

        String format = object.toString();

        // The results of these replacements are discarded; the input text is returned unchanged.
        message.replace(namespace, Thread.currentThread().getClass().toString());
        message.replaceAll(newLine, "\r\n");
        message.replace(message, format);
        message.replace(thread, Thread.currentThread().getName());
        return format;
    }
}
