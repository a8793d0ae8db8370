/*
 * LogTagBase subclass holding a private tag string that only package code can read.
 */
package com.tortanix.framework.log;

/**
 * 日志TAG辅助类库
 */
public class LogTag extends LogTagBase {
    private String tag;

    String getTag() {
        return tag;
    }
}
