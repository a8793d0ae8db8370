/*
 * Volley request that parses responses through the shared Gson request base. Before parsing, it
 * records a telemetry event with each response's HTTP status and network time, keyed by the
 * request URL. Every constructor forwards its arguments to the base class and keeps the URL for
 * that event.
 */
package com.mimevio.shop.reconstract.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.http.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Buyer默认继承的Request<BR/>
 * <p/>
 * 【功能说明】重写{@link BuyerGsonRequest#parseNetworkResponse(NetworkResponse response)}
 * 用于为本地某些关键埋点响应结果速度供应
 */
public class BuyerGsonRequest extends GsonRequest {
    private String url;

    public BuyerGsonRequest(String url, Class clazz, Map mapHeader, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, clazz, mapHeader, null, listener, errorListener);
        this.url = url;
    }

    public BuyerGsonRequest(String url, Class clazz, Map mapHeader, RetryPolicy retryPolicy, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, clazz, mapHeader, retryPolicy, listener, errorListener);
        this.url = url;
    }

    public BuyerGsonRequest(int method, String url, Map mapHeader, Map mapParam, Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, mapHeader, mapParam, clazz, listener, errorListener);
        this.url = url;

    }

    public BuyerGsonRequest(int method, String url, Map mapHeader, JSONObject jsonParam, Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, mapHeader, jsonParam, clazz, listener, errorListener);
        this.url = url;
    }

    public BuyerGsonRequest(int method, String url, Map mapHeader, JSONObject jsonParam, Class clazz, RetryPolicy retryPolicy, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, mapHeader, jsonParam, clazz, retryPolicy, listener, errorListener);
        this.url = url;
    }


    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        // Volley calls this on a network dispatcher thread before it delivers the result. Because
        // logging comes first, the event is recorded even if parsing fails afterwards.
        addNativePointHttpRequest(response);
        return super.parseNetworkResponse(response);
    }

    /**
     * 添加NativePoint关键埋点(Http请求结果)
     */
    private void addNativePointHttpRequest(NetworkResponse response) {
        // A null response is skipped. Otherwise the status and time are flattened into one string:
        // for example, status 200 after 350 ms gives status:200;resp_time:350.
        if (response != null) {
            int httpState = response.statusCode;
            long httpTime = response.networkTimeMs;
            String target = url;

            HashMap<String, String> extra = new HashMap<>();
            extra.put("action_param", "status:" + httpState + ";resp_time:" + httpTime);
            extra.put("target", target);

            // The event is sent with an empty first argument. The same map is then echoed through
            // showLog under this class's name.
            YLoggerFactory.httpRequestEvent("", extra);

            YLoggerFactory.showLog(getClass().getName(), extra);
        }

    }
}
