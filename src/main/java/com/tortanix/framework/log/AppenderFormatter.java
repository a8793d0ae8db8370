/*
 * Lays out a log line by replacing tokens in LogSetting.pattern: %c becomes the calling class, %n
 * becomes CRLF, %t the thread name, %d the current time in LogSetting.dateFormat, and %m the
 * message text. LogEntry.getMessage runs it on every read, so the time and the caller are those at
 * the moment of reading.
 */
package com.tortanix.framework.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
     * Returns the input object's text laid out by LogSetting.pattern.
     */
    public String format(Object object) {

        String format = object.toString();

        // The message is inserted last, so tokens such as %d inside the message text stay literal;
        // the pattern "[%t] %m%n" on thread main with message hi gives "[main] hi\r\n".
        return LogSetting.pattern.replace(namespace, callerClassName())
                .replaceAll(newLine, "\r\n")
                .replace(thread, Thread.currentThread().getName())
                .replace(date, new SimpleDateFormat(LogSetting.dateFormat, Locale.US).format(new Date()))
                .replace(message, format);
    }

    /**
     * Returns the name of the first class on the stack outside this log package.
     */
    private static String callerClassName() {
        String own = AppenderFormatter.class.getName();
        // Keeps the trailing dot, so the prefix matches this package and its subpackages.
        String pkg = own.substring(0, own.lastIndexOf('.') + 1);
        boolean seenOwn = false;
        // Frames before the first one in this package, such as Thread's own frames, are skipped;
        // the first frame after the package's block is returned, so a chain of Loggers,
        // AbstractLogger, AdbAdapter, LogEntry and this class called from an app class yields that
        // app class.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String name = element.getClassName();
            if (name.startsWith(pkg)) {
                seenOwn = true;
            } else if (seenOwn) {
                return name;
            }
        }
        // Falls back to this class's own name when no frame outside the package follows the
        // package's block.
        return own;
    }
}
