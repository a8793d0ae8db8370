/*
 * Builds javascript: URLs that call functions in the page, and loads them into the SDK's WebView
 * for sendNotify. It produces two shapes. createCmdParam calls a named function if it exists,
 * passing one quoted string. notifyCallbackEvent calls YmtApi.sendEvent inside try/catch with a
 * JSON payload. The sendNotify overloads fill a YmtCallBackParam and end in sendNotify(Object),
 * which picks the callback name and posts the load to the WebView. The class is a lazily created
 * singleton, so the callback name set by setCallback is shared.
 */
package com.tortanix.framework.web.model;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tortanix.framework.utils.JsonUtils;

import java.util.Locale;

/**
 * 负责进行与JS终端交互通讯。
 */
public class YmtCallBack {
    private static final String TAG = "YmtCallBack";
    private static YmtCallBack _instance = null;

    //缓存事件。
    private static String callbackEvent;
    /**
     * An empty name is replaced by "onCallBack" on the next sendNotify, and that default then
     * stays.
     */
    private String callback = "";

    private YmtCallBack() {
    }

    /**
     * 获取实例。
     *
     * @return YmtCallBack
     */
    public static YmtCallBack getInstance() {
        if (_instance == null) {
            _instance = new YmtCallBack();
        }
        return _instance;
    }

    /**
     * 设置回调方法。
     */
    public void setCallback(String callback) {
        this.callback = callback;
    }


    /**
     * 通知事件，方便javascript及时处理数据。
     *
     * @param type type
     * @param id   id
     */
    public void sendNotify(int type, int id) {
        // The shorter overloads fill the missing values with status 0 and an empty message and
        // data.
        sendNotify(type, id, 0, "");
    }

    /**
     * 通知事件方法。
     *
     * @param type   type
     * @param id     id
     * @param status status
     */
    public void sendNotify(int type, int id, int status) {
        sendNotify(type, id, status, "");
    }

    /**
     * 通知事件方法。
     *
     * @param type   type
     * @param id     id
     * @param status status
     * @param data   data
     */
    public void sendNotify(int type, int id, int status, String data) {
        sendNotify(type, id, status, "", data);
    }

    /**
     * 通知事件方法。
     *
     * @param type    类型
     * @param id      id
     * @param status  状态
     * @param message 消息
     * @param data    数据
     */
    public void sendNotify(int type, int id, int status, String message, String data) {
        YmtCallBackParam param = new YmtCallBackParam();
        param.type = type;
        param.id = id;
        param.status = status;
        param.message = message;
        param.data = data;
        sendNotify(param);
    }


    /**
     * 通知事件方法，内部调用方法。
     *
     * @param data data
     */
    public void sendNotify(Object data) {
        // Only a YmtCallBackParam is encoded as JSON; any other object is sent as its toString
        // text.
        if (TextUtils.isEmpty(callback)) {
            callback = "onCallBack";
        }
        if (data instanceof YmtCallBackParam) {
            YmtCallBackParam param = (YmtCallBackParam) data;
            callbackEvent = createCmdParam(callback, param);
        } else {
            callbackEvent = createCmdParam(callback, data.toString());
        }
        Log.d(TAG, callbackEvent);
        // The script is copied to a final local because the Runnable needs it, and a later call
        // can overwrite the static field before the post runs.
        final String event = callbackEvent;
        try {
            final WebView wv = YmtSdkContext.getInstance().getItem().getWebView();
            if (wv != null) {
                // post queues the load on the WebView's own thread, so sendNotify can be called
                // from another thread; with no WebView nothing is sent.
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
     * 创建javascript命令。
     */
    private String createCmdParam(String functionName, YmtCallBackParam param) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append("if(typeof ").append(functionName).append(" != 'undefined')");
        builder.append(functionName).append("(");
        Gson gson = new Gson();
        builder.append(quoteJsString(gson.toJson(param))).append(")");
        return builder.toString();
    }

    /**
     * 将文本转为javascript字符串字面量。
     */
    private static String quoteJsString(String value) {
        StringBuilder builder = new StringBuilder(value.length() + 2);
        builder.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>'
                    || c == '&' || c == 0x2028 || c == 0x2029) {
                builder.append(String.format(Locale.US, "\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.append('\'').toString();
    }

    /**
     * 创建命令参数
     */
    public String createCmdParam(String functionName) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append("if(typeof ").append(functionName).append(" != 'undefined')");
        builder.append(functionName).append("()");
        return builder.toString();
    }

    /**
     * 创建命令参数。
     */
    public String createCmdParam(String functionName, String param) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append("if(typeof ").append(functionName).append(" != 'undefined')");
        builder.append(functionName).append("(");
        // An empty or null param becomes an empty quoted string; carriage returns and line feeds
        // are removed from the param and again from the whole script.
        builder.append(quoteJsString(TextUtils.isEmpty(param) ? "" : param.replaceAll("[\r\n]*", ""))).append(")");
        return builder.toString().replaceAll("[\r\n]*", "");
    }

    /**
     * 通知回调事件。
     *
     * @param eventId eventId
     * @param data    data
     * @return 字符串
     */
    public String notifyCallbackEvent(int eventId, Object data) {
        String eventName = WebEventConsts.getEventName(eventId);

        if (TextUtils.isEmpty(eventName)) {
            // Example: CALL_PAGE_SHARE_EVENT has no name, so this returns "javascript:try{}
            // catch(e){}", which runs nothing.
            return getDefaultCallbackEvent();
        } else return notifyCallbackEvent(eventName, data);
    }

    /**
     * 关联页面的callback。
     *
     * @param eventId  id
     * @param data     数据
     * @param callback 回调
     * @return call
     */
    public String notifyCallbackEvent(int eventId, Object data, String callback) {
        String strJson = String.valueOf(JsonUtils.toJson(data)).replace("%", "\\u0025");
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:try{");
        builder.append("YmtApi.sendEvent(").append(eventId).append(",").append(strJson).append(",");
        if (TextUtils.isEmpty(callback)) {
            builder.append("\"\"");
        } else {
            // A non-empty callback is inserted as raw script, not quoted, so it must be a valid
            // JavaScript expression such as a function name.
            builder.append(callback);
        }
        return builder.append(");}").append("catch(e){}").toString();
    }

    /**
     * 通知回调事件。
     *
     * @param eventName 名称
     * @param data      数据
     * @return 返回字符串
     */
    public String notifyCallbackEvent(String eventName, Object data) {
        StringBuilder builder = new StringBuilder();
        String strJson = String.valueOf(JsonUtils.toJson(data)).replace("%", "\\u0025");
        // Here the event is sent by name in single quotes, while the overload above sends the
        // numeric id.
        builder.append("javascript:try{YmtApi.sendEvent('").append(eventName).append("',").append(strJson).append(");}").append("catch(e){}");
        return builder.toString();
    }

    /**
     * 获取默认事件回调。
     *
     * @return 返回事件回调
     */
    private String getDefaultCallbackEvent() {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:try{} catch(e){}");
        return builder.toString();
    }

}
