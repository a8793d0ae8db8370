package com.tortanix.framework.log;

/**
 * Three format overloads: pattern with arguments, a single header object, and plain joining.
 */
public interface ILogFormatter {

    /**
     * 按格式格式化
     *
     * @param message  输入格式
     * @param messages 内容
     */
    String format(String message, Object... messages);

    /**
     * 日志头
     *
     * @param message 日志头内容
     * @return 日志头
     */
    String format(Object message);

    /**
     * 拼接内容
     *
     * @param strings 输入内容
     * @return 内容
     */
    String format(Object... strings);
}
