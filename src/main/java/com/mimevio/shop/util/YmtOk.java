package com.mimevio.shop.util;

import android.net.Uri;

import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.okhttp.OkNetCore;
import com.tortanix.framework.okhttp.interceptor.RetryPolicyInterceptor;
import com.tortanix.framework.request.ApiSigner;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求入口：拼好url与请求头后交给OkNetCore，url兼作取消用的tag
 */
public class YmtOk {

    private static YmtOk instance;

    private final OkNetCore core = OkNetCore.newInstance();

    public static synchronized YmtOk newInstance() {
        if (instance == null) {
            instance = new YmtOk();
        }
        return instance;
    }

    private static String fullUrl(String baseUrl, Map<String, String> params) {
        if (params == null || params.isEmpty()) return baseUrl;
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    public void get(String baseUrl, Map<String, String> params, YMTApiCallback callBack, Class clz, Map<String, String> headers) {
        core.get(baseUrl, fullUrl(baseUrl, params), core.getHeader(headers), callBack, clz);
    }

    public void get(String baseUrl, Map<String, String> params, String version, YMTApiCallback callBack, Class clz) {
        core.get(baseUrl, fullUrl(baseUrl, params), core.getHeader(ApiSigner.buildHeaders(params, version)), callBack, clz);
    }

    public void getWithPolicy(String baseUrl, Map<String, String> params, String version, YMTApiCallback callBack, Class clz,
                              RetryPolicyInterceptor policy) {
        core.getWithPolicy(baseUrl, fullUrl(baseUrl, params), core.getHeader(ApiSigner.buildHeaders(params, version)), callBack, clz, policy);
    }

    public void post(String tag, String fullUrl, JSONObject params, Class clz, YMTApiCallback callBack, Map<String, String> headers) {
        core.post(tag, fullUrl, params, clz, callBack, null, core.getHeader(headers));
    }

    public void post(String baseUrl, String version, JSONObject signJson, JSONObject jsonParam, Class clz, YMTApiCallback callBack) {
        core.post(baseUrl, baseUrl, jsonParam, clz, callBack, null, core.getHeader(ApiSigner.buildSignedJsonMap(signJson, version)));
    }

    public void postWithParams(String fullUrl, Class clz, YMTApiCallback callBack, Map<String, String> headers, Map<String, String> params) {
        core.post(fullUrl, fullUrl, null, clz, callBack, params, core.getHeader(headers));
    }

    public void postWithPolicy(String baseUrl, JSONObject jsonParam, Map<String, String> headers, Class clz, YMTApiCallback callBack,
                               RetryPolicyInterceptor policy) {
        core.postWithPolicy(baseUrl, jsonParam, clz, callBack, core.getHeader(headers), policy);
    }

    public void delete(String url, JSONObject jsonParams, Class clz, YMTApiCallback callBack, Map<String, String> headers) {
        core.delete(url, jsonParams, clz, callBack, core.getHeader(headers));
    }

    public void upload(String url, Map<String, String> headers, Map<String, Object> params, YMTApiCallback callBack, String tag) {
        core.upload(url, core.getHeader(headers), params, callBack, tag);
    }

    public void cancelTask(String tag) {
        core.cancelTask(tag);
    }
}
