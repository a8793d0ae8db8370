/*
 * Collects crash reports for later upload. init fills a static template item with app name, OS
 * version, app version and model; saveException copies those into a new Fatal item with the
 * error's message and stack trace and writes it as JSON to a timestamped .log file on external
 * storage. send then follows the static sendType: Start reads each saved file back and uploads it
 * through a SingleSendHandler, StartCompress gives a CompressHandler a null item, and End does
 * nothing. If init has not run, saved items carry null app and device fields.
 */
package com.tortanix.framework.exception;

import android.content.Context;
import android.text.TextUtils;

import com.tortanix.framework.exception.report.AbstractExceptionHandler;
import com.tortanix.framework.exception.report.BaseExceptionItem;
import com.tortanix.framework.exception.report.CompressHandler;
import com.tortanix.framework.exception.report.ExceptionItem;
import com.tortanix.framework.exception.report.SingleSendHandler;
import com.tortanix.framework.utils.AppUtil;
import com.tortanix.framework.utils.DateUtil;
import com.tortanix.framework.utils.FileUtil;
import com.tortanix.framework.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;

public class ExceptionMgr {
    private static Context context;
    /**
     * Empty until setUploadUrl is called; getUploadUrl hands it back unchanged.
     */
    private static String UPLOAD_URL = "";
    /**
     * Defaults to Start, so send uploads each saved file one by one unless setSendType changes it.
     */
    private static BaseExceptionItem.SendType sendType = BaseExceptionItem.SendType.Start;
    // 本地存储
    private final static String EXCEPTION_PATH = FileUtil.getSDCardAbsolutePath() + "/ymt/log";
    /**
     * Template whose app and device fields are copied into each saved item; empty until init runs.
     */
    private static ExceptionItem ex = new ExceptionItem();

    /**
     * 初始化
     *
     * @param c
     */
    public static void init(Context c, String appName) {
        context = c;
        // A null or empty name falls back to app, and this name also starts each log file name.
        String s = TextUtils.isEmpty(appName) ? "app" : appName;
        ex.setAppName(s);
        ex.setPlatform(AppUtil.getOSVersion());
        ex.setAppVersion(AppUtil.getVersionName(c));
        ex.setPhoneType(AppUtil.getModel());
    }

    /**
     * 保存异常到本地文件
     *
     * @param err
     */
    public static void saveException(Throwable err) {
        try {
            ExceptionItem ei = new ExceptionItem();
            ei.setPlatform(ex.getPlatform());
            ei.setAppName(ex.getAppName());
            ei.setAppVersion(ex.getAppVersion());
            ei.setPhoneType(ex.getPhoneType());
            ei.setCreateTime(new Date());
            ei.setErrorLevel(BaseExceptionItem.ErrorLevels.Fatal);
            // Items saved here always carry error type -1 and level Fatal.
            ei.setErrorType(-1);
            ei.setMessage(err.getMessage());
            ei.setStackTrace(getStackTrace(err));
            String error = JsonUtil.toJson(ei);
            // The file name is the app name plus the minute and a nanosecond counter, e.g.
            // app202401011230_123456789.log, so crashes in the same minute get distinct names.
            String logFile = EXCEPTION_PATH + "/" + ei.getAppName() + DateUtil.format(new Date(), "yyyyMMddHHmm") + "_" + System.nanoTime() + ".log";
            FileUtil.writeText(logFile, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送错误到服务器
     */
    private static void sendAll() {
        File file = new File(EXCEPTION_PATH);
        if (file.exists()) {
            File[] files = file.listFiles();
            // Each file is read, parsed and uploaded on its own, so a file that fails is only
            // printed and the loop moves on to the next.
            for (File f : files) {
                try {
                    String content = FileUtil.readFile(f.getAbsolutePath());
                    ExceptionItem ei = JsonUtil.fromJson(content, ExceptionItem.class);
                    // sendAll is reached only under Start, so this yields a SingleSendHandler for
                    // the parsed item.
                    AbstractExceptionHandler handler = getHandler(ei);
                    handler.upload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按照配置的类型发送异常
     */
    public static void send() {
        switch (sendType) {
            case Start:
                sendAll();
                break;
            case StartCompress:
                // No parsed item is passed; the compress handler is given null instead of reading
                // the files here.
                AbstractExceptionHandler handler = getHandler(null);
                handler.upload();
                break;
            // End, and any other value, sends nothing.
            case End:
            default:

                break;
        }
    }

    /**
     * 获取异常的堆栈信息
     *
     * @param e
     * @return
     */
    public static String getStackTrace(Throwable e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps); // 将出错的栈信息输出到printStream中
        // The result is the message, a " : " separator, then the full printed trace, which itself
        // begins with the exception's class and message.
        String msg = e.getMessage() + " : " + new String(baos.toByteArray());
        return msg;
    }

    /**
     * 获取错误处理器
     *
     * @param ei
     * @return
     */
    public static AbstractExceptionHandler getHandler(BaseExceptionItem ei) {
        // Stays null for End; send never calls upload in that case, but other callers get null
        // back.
        AbstractExceptionHandler handler = null;
        switch (sendType) {
            case Start:
                handler = new SingleSendHandler(ei);
                break;
            case StartCompress:
                handler = new CompressHandler(ei);
                break;
            case End:
            default:
                break;
        }
        return handler;
    }

    /**
     * 设置发送类型
     *
     * @param sendType
     */
    public static void setSendType(BaseExceptionItem.SendType sendType) {
        ExceptionMgr.sendType = sendType;
    }

    public static void setUploadUrl(String url) {
        UPLOAD_URL = url;
    }

    public static String getUploadUrl() {
        return UPLOAD_URL;
    }
}
