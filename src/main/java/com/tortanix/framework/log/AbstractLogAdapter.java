/*
 * Output sink contract with one method per log level, each taking the finished entry;
 * AbstractLogger.Log picks which one to call.
 */
package com.tortanix.framework.log;

/**
 * @className AbstractLogAdapter
 * @classDescription Log抽象类
 */
public abstract class AbstractLogAdapter {

    public abstract void d(LogEntry entry);

    public abstract void w(LogEntry entry);

    public abstract void i(LogEntry entry);

    public abstract void e(LogEntry entry);
}
