/*
 * Builds javascript: URLs that call page script in the WebView of YmtSdkContext's shared item. The
 * sendNotify overloads all end in sendNotify(Object), which builds a guarded call to the named
 * callback and posts loadUrl to the view. The notifyCallbackEvent methods only return
 * YmtApi.sendEvent scripts for callers to load.
 */
package com.tortanix.framework.hybrid.model;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tortanix.framework.hybrid.YmtSdkContext;
import com.tortanix.framework.utils.JsonUtil;
import com.tortanix.framework.web.model.WebEventConsts;

public class YmtCallBack {
    private static final String TAG = "YmtCallBack";
    /**
     * Name of the page function that sendNotify calls; an empty value becomes onCallBack on the
     * next send.
     */
    private String callback = "";
    /**
     * Static, so it keeps the most recent script built by sendNotify.
     */
    private static String callbackEvent;

    private static YmtCallBack _instance = null;

    private YmtCallBack() {

    }

    public static YmtCallBack getInstance() {
        if (_instance == null) {
            _instance = new YmtCallBack();
        }
        return _instance;
    }


    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void sendNotify(int type, int id) {
        sendNotify(type, id, 0, "");
    }

    public void sendNotify(int type, int id, int status) {
        sendNotify(type, id, status, "");
    }

    /**
     * The string here is the data; the message is always empty.
     */
    public void sendNotify(int type, int id, int status, String data) {
        sendNotify(type, id, status, "", data);
    }

    public void sendNotify(int type, int id, int status, String msg, String data) {
        YmtCallBackParam param = new YmtCallBackParam();
        param.type = type;
        param.id = id;
        param.status = status;
        param.message = msg;
        param.data = data;
        sendNotify(param);
    }

    /**
     * Other objects are sent as escaped toString() text; a null param fails instanceof, so
     * toString throws NullPointerException before the try.
     */
    public void sendNotify(Object param) {
        if (TextUtils.isEmpty(callback)) {
            callback = "onCallBack";
        }

        if (param instanceof YmtCallBackParam) {
            callbackEvent = createCmdParam(callback, (YmtCallBackParam) param);
        } else {
            callbackEvent = createCmdParam(callback, param.toString());
        }

        Log.d(TAG, callbackEvent);
        final String event = callbackEvent;
        // The try covers only finding the view and posting; errors inside the later loadUrl are
        // not caught here.
        try {
            WebView wv = YmtSdkContext.getInstance().getItem().getWebView();
            if (wv != null) {
                // View.post runs loadUrl on the UI thread, where WebView calls must run.
                wv.post(new Runnable() {
                    @Override
                    public void run() {
                        wv.loadUrl(event);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The typeof guard skips a missing function; func onCallBack gives javascript:if(typeof
     * onCallBack != 'undefined')onCallBack('<Gson JSON>').
     */
    private String createCmdParam(final String func, YmtCallBackParam param) {
        String s = func + "('";
        Gson gson = new Gson();
        s = "javascript:if(typeof " + func + " != 'undefined')" + s + gson.toJson(param) + "')";
        return s;
    }

    public String createCmdParam(final String func) {
        String s = func + "()";
        s = "javascript:if(typeof " + func + " != 'undefined')" + s;
        return s;
    }

    public String createCmdParam(final String func, final String origin) {

        StringBuilder sb = new StringBuilder();
        sb.append("javascript:if(typeof ");
        sb.append(func);
        sb.append(" != 'undefined')");
        sb.append(func + "('");
        // A null or empty origin gives an empty argument; otherwise it is escaped, so it's becomes
        // it\'s.
        sb.append(TextUtils.isEmpty(origin) ? "" : escapeJsString(origin));
        sb.append("')");
        // Removes every CR and LF from the whole script, since a raw line break would end the JS
        // string literal.
        return sb.toString().replaceAll("[\r\n]*", "");
    }

    /**
     * Works one character at a time, so a backslash added before a quote is not escaped again;
     * U+2028 and U+2029 count as line terminators in older JavaScript string literals.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 组装回调事件
     */
    public String notifyCallbackEvent(int event, Object data) {

        // An unknown event gives the default script, which runs an empty try block.
        String name = WebEventConsts.getEventName(event);
        return TextUtils.isEmpty(name) ? getDefaultCallbackEvent() : notifyCallbackEvent(name, data);
    }

    /**
     * The event id goes unquoted, the JSON is inlined, and a non-empty callback is inserted as raw
     * script, otherwise "", e.g. javascript:try{YmtApi.sendEvent(3,<json>,"");}catch(e){}.
     */
    public String notifyCallbackEvent(int event, Object data, String callback) {
        String json = JsonUtil.toJson(data);
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:try{");
        sb.append("YmtApi.sendEvent(");
        sb.append(event);
        sb.append(",");
        sb.append(json);
        sb.append(",");
        if (TextUtils.isEmpty(callback)) {
            sb.append("\"\"");
        } else {
            sb.append(callback);
        }
        sb.append(");}");
        sb.append("catch(e){}");
        return sb.toString();
    }

    public String notifyCallbackEvent(String event, Object data) {

        String json = JsonUtil.toJson(data);
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:try{");
        sb.append("YmtApi.sendEvent('");
        sb.append(event);
        sb.append("',");
        sb.append(json);
        sb.append(");}");
        sb.append("catch(e){}");
        return sb.toString();
    }


    private String getDefaultCallbackEvent() {

        StringBuilder sb = new StringBuilder();
        sb.append("javascript:try{");
        sb.append("} catch(e){}");
        return sb.toString();
    }
}
