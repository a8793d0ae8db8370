/*
 * Carries one error report as plain fields with getters and setters that assign values without
 * checks. Platform, AppName and ErrorLevel start with defaults; the other fields stay null, or
 * zero for ErrorType, until set. SingleSendHandler reads these fields to build its form, and sends
 * every one except UserAgent.
 */
package com.tortanix.framework.exception.report;

import java.util.Date;

public class ExceptionItem extends BaseExceptionItem {
    /**
     * Defaults are sent as they are unless a caller overrides them.
     */
    private String Platform = "Android";
    private String AppName = "app";
    private String AppVersion;
    private String PhoneType;
    private String Message;
    private String StackTrace;
    /**
     * A plain int code, sent as its decimal text.
     */
    private int ErrorType;
    /**
     * Fatal is the last ErrorLevels constant and is sent by name when no level is set.
     */
    private ErrorLevels ErrorLevel = ErrorLevels.Fatal;
    /**
     * Must be set before SingleSendHandler builds its parameters, which read its time in
     * milliseconds.
     */
    private Date CreateTime;
    private String UserAgent;
    private String OtherInfo;

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getPhoneType() {
        return PhoneType;
    }

    public void setPhoneType(String phoneType) {
        PhoneType = phoneType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStackTrace() {
        return StackTrace;
    }

    public void setStackTrace(String stackTrace) {
        StackTrace = stackTrace;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public ErrorLevels getErrorLevel() {
        return ErrorLevel;
    }

    public void setErrorLevel(ErrorLevels errorLevel) {
        ErrorLevel = errorLevel;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(String userAgent) {
        UserAgent = userAgent;
    }

    public String getOtherInfo() {
        return OtherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        OtherInfo = otherInfo;
    }
}
