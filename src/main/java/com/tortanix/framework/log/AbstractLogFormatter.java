/*
 * Supplies the two varargs format methods of ILogFormatter and leaves format(Object) to subclasses
 * such as AppenderFormatter. Both methods print any exception and return empty text instead of
 * throwing.
 */
package com.tortanix.framework.log;

import java.text.MessageFormat;

/**
 * @className AbstractLogFormatter
 * @classDescription 抽象格式化
 */
public abstract class AbstractLogFormatter implements ILogFormatter {

    /**
     * Joins each argument's String.valueOf with no separator, so ("a", null, 3) gives "anull3"; a
     * null or empty args array gives "".
     */
    public String format(Object... args) {

        try {
            if (args == null || args.length == 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (Object object : args) {

                builder.append(String.valueOf(object));
            }
            return builder.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public String format(String message, Object... args) {
        try {
            // Returns empty text, not the raw message, when the pattern is null or empty or when
            // no arguments are given.
            if (((message != null) && !message.equals("")) && ((args != null) && args.length != 0)) {

                // Placeholders follow MessageFormat rules, so ("{0}-{1}", "a", 2) gives "a-2"; a
                // malformed pattern throws and lands in the catch below.
                MessageFormat formatter = new MessageFormat(message);
                return formatter.format(args);
            }
            return "";

        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
