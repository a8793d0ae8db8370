/*
 * Singleton that turns header maps into OkHttp Headers and passes requests to HttpDownloader;
 * creating it also forces HttpDownloader to be created. The GET methods sign the query params into
 * headers and also append those params to the URL. The JSON methods sign a JSON object and post
 * signedJson. buildHeaders skips null keys and values and adds Connection: close. cancelCalls
 * cancels calls by tag; JSON posts use the url as the tag unless one is given.
 */
package com.tortanix.framework.request;

import android.text.TextUtils;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.request.listener.ApiListener;
import com.tortanix.framework.utils.UrlUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 只负责发送请求，不负责任何具体的业务
 */
public class RequestSender {

    private static volatile RequestSender instance;

    private RequestSender() {
        HttpDownloader.getInstance();
    }

    /**
     * Double-checked locking on the volatile field, so only one instance is created across
     * threads.
     */
    public static RequestSender getInstance() {
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    public void send(String url, Map<String, String> params, String apiVersion,
              BaseCallback callback, Class clazz) {
        sendWithHeaders(url, params, apiVersion, callback, clazz, (Map<String, String>) null);
    }

    /**
     * With a headerMap, the caller's entries are applied after the signed ones and win on shared
     * keys, and an empty version becomes "1.0.0". Without one, the version is passed unchanged: a
     * null version leaves a null accept-version value, which buildHeaders drops.
     */
    public void sendWithHeaders(String url, Map<String, String> params, String apiVersion,
              BaseCallback callback, Class clazz, Map<String, String> headerMap) {

        okhttp3.Headers headers;
        if (headerMap != null) {
            Map<String, String> signedParams = ApiSigner.buildSignedParams(params, TextUtils.isEmpty(apiVersion) ? "1.0.0" : apiVersion);
            signedParams.putAll(headerMap);
            headers = buildHeaders(signedParams);
        } else {
            headers = buildHeaders(ApiSigner.buildSignedParams(params, apiVersion));
        }

        // 拼接Get参数统一使用UrlUtils.appendQueryParams
        String requestUrl = UrlUtils.appendQueryParams(url, params);
        HttpDownloader.getInstance().get(url, requestUrl, headers, callback, clazz);
    }

    public void sendWithHeaders(String url, Map<String, String> params,
                                BaseCallback callback, Class clazz, Map<String, String> headerMap) {

        // A null headerMap is replaced with an empty map, so the branch that defaults the version
        // always runs.
        sendWithHeaders(url, params, "", callback, clazz, headerMap == null ? new HashMap<String, String>() : headerMap);
    }

    public void sendWithListener(String url, Map<String, String> params, String apiVersion, BaseCallback callback, Class clazz, ApiListener apiListener) {
        Map<String, String> signedParams = ApiSigner.buildSignedParams(params, apiVersion);
        okhttp3.Headers headers = buildHeaders(signedParams);
        // 拼接Get参数统一使用UrlUtils.appendQueryParams
        String requestUrl = UrlUtils.appendQueryParams(url, params);
        HttpDownloader.getInstance().get(url, requestUrl, headers, callback, clazz, apiListener);
    }

    public void sendJson(String cancelTag, String url, JSONObject signedJson, Class clazz, final BaseCallback callback, Map<String, String> signedParams) {
        // bodyJson is null here, so the signature is computed from signedJson.
        sendJsonWithTag(cancelTag, url, "", null, signedJson, clazz, callback, signedParams, null);
    }

    public void sendJson(String url, String version, JSONObject bodyJson, JSONObject signedJson, Class clazz, final BaseCallback callback) {
        sendJson(url, version, bodyJson, signedJson, clazz, callback, null, null);
    }

    public void sendJson(String url, String version, JSONObject bodyJson, JSONObject signedJson,
                         Class clazz, final BaseCallback callback, Map<String, String> headerMap,
                         Map<String, String> extraParams) {

        sendJsonWithTag(null, url, version, bodyJson, signedJson, clazz, callback, headerMap, extraParams);
    }


    /**
     * The signature comes from bodyJson when it is present, otherwise from signedJson. Only
     * signedJson is posted. The version defaults to "1.0.0" only when a headerMap is supplied.
     */
    public void sendJsonWithTag(String cancelTag, String url, String version, JSONObject bodyJson, JSONObject signedJson,
                                Class clazz, final BaseCallback callback, Map<String, String> headerMap, Map<String, String> params) {

        if (TextUtils.isEmpty(cancelTag)) {
            cancelTag = url;
        }

        if (headerMap != null) {
            // Here the signed entries are applied last and override the caller's on shared keys,
            // the reverse of sendWithHeaders. The caller's map is modified.
            headerMap.putAll(ApiSigner.buildSignedJsonMap(
                    bodyJson == null ? signedJson : bodyJson, TextUtils.isEmpty(version) ? "1.0.0" : version));
        } else {
            headerMap = ApiSigner.buildSignedJsonMap(
                    bodyJson == null ? signedJson : bodyJson, version);
        }
        okhttp3.Headers headers = buildHeaders(headerMap);
        HttpDownloader.getInstance().postJson(cancelTag, url, signedJson, clazz, callback, params, headers);
    }

    /**
     * No signing: the headers are sent as given.
     */
    public void sendRaw(String url, Map<String, String> headerMap, Map<String, Object> params, BaseCallback callback, String apiVersion) {
        Headers headers = buildHeaders(headerMap);
        HttpDownloader.getInstance().postForm(url, headers, params, callback, apiVersion);
    }

    public void sendClass(String url, Class clazz, final BaseCallback callback, Map<String, String> headerMap, Map<String, String> extraParams) {
        // Both JSON objects are null, so the signature covers only the base fields.
        sendJson(url, "", null, null, clazz, callback, headerMap, extraParams);
    }

    public void sendJsonObject(String url, JSONObject jsonObject, Class clazz, final BaseCallback callback, Map<String, String> headerMap) {
        Headers headers = buildHeaders(headerMap);
        HttpDownloader.getInstance().postJson(url, jsonObject, clazz, callback, headers);
    }

    public void sendJsonWithListener(String url, JSONObject jsonObject, Map<String, String> headerMap, Class clazz, final BaseCallback callback, ApiListener apiListener) {
        Headers headers = buildHeaders(headerMap);
        HttpDownloader.getInstance().postJson(url, jsonObject, clazz, callback, headers, apiListener);
    }

    public void send(String url, BaseCallback callback, Headers headers) {
        HttpDownloader.getInstance().request(url, callback, headers);
    }

    /**
     * 通过tag的方式取消队列和正在运行的okhttp3的请求
     */
    public void cancelCalls(String tag) {

        // Queued and running calls are both checked, so a matching request is cancelled whether or
        // not it has started.
        Dispatcher dispatcher = getClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            cancelCall(tag, call);
        }
        for (Call call : dispatcher.runningCalls()) {
            cancelCall(tag, call);
        }
    }

    private boolean cancelCall(String tag, Call call) {
        // The tag is cast to String, so every call checked here must carry a String or null tag.
        if (TextUtils.equals(tag, (String) call.request().tag())) {
            call.cancel();
            return true;
        }
        return false;
    }

    public OkHttpClient getClient() {
        return HttpDownloader.getInstance().getClient();
    }

    private Headers buildHeaders(Map<String, String> headerMap) {
        // A null map produces only the Connection header.
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        Headers.Builder builder = new Headers.Builder();
        Iterator<Map.Entry<String, String>> iterator = headerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        // Headers.Builder.add appends, so a Connection entry from the map is kept alongside this
        // one.
        builder.add("Connection", "close");

        return builder.build();
    }
}
