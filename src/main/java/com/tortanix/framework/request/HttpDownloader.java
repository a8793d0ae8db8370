package com.tortanix.framework.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.okhttp.request.CountingRequestBody;
import com.tortanix.framework.request.listener.ApiListener;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.JsonUtil;
import com.tortanix.framework.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends the app's HTTP requests on one shared client and hands each answer to its BaseCallback on
 * the main thread: a 200 answer parsed into clazz goes to onResponse (which checks its status), an
 * unparsed one to onSuccess, any other status or a transport failure to onFailed. A host-relative
 * address gets its scheme from ApiEndpoints.toAbsoluteUrl (the https setting).
 */
public class HttpDownloader {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_TYPE = MediaType.parse("application/octet-stream");
    private static final String FAILED = "请求网络失败";
    private static volatile HttpDownloader instance;

    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The error body of a failed API call.
     */
    public static class ErrorResponse {
        public String message;
    }

    private HttpDownloader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static HttpDownloader getInstance() {
        if (instance == null) {
            synchronized (HttpDownloader.class) {
                if (instance == null) {
                    instance = new HttpDownloader();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * The cancel tag of a GET is its bare url.
     */
    public void get(String url, String requestUrl, Headers headers, BaseCallback callback, Class clazz) {
        get(url, requestUrl, headers, callback, clazz, null);
    }

    public void get(String url, String requestUrl, Headers headers, BaseCallback callback, Class clazz, ApiListener apiListener) {
        Request request = new Request.Builder().url(ApiEndpoints.toAbsoluteUrl(requestUrl)).headers(headers).tag(url).get().build();
        enqueue(apiListener, request, callback, clazz);
    }

    /**
     * params, when given, are added to the url's query.
     */
    public void postJson(String cancelTag, String url, JSONObject json, Class clazz, BaseCallback callback,
                         Map<String, String> params, Headers headers) {
        String requestUrl = params == null ? url : UrlUtils.appendQueryParams(url, params);
        enqueue(null, jsonRequest(cancelTag, requestUrl, json, headers), callback, clazz);
    }

    public void postJson(String url, JSONObject json, Class clazz, BaseCallback callback, Headers headers) {
        postJson(url, json, clazz, callback, headers, null);
    }

    public void postJson(String url, JSONObject json, Class clazz, BaseCallback callback, Headers headers, ApiListener apiListener) {
        enqueue(apiListener, jsonRequest(url, url, json, headers), callback, clazz);
    }

    /**
     * A multipart form: String values as fields, File and InputStream values as files; the
     * upload progress goes to onProgress in percent.
     */
    public void postForm(String url, Headers headers, Map<String, Object> params, final BaseCallback callback, String tag) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    body.addFormDataPart(entry.getKey(), (String) value);
                } else if (value instanceof File) {
                    File file = (File) value;
                    body.addFormDataPart(entry.getKey(), file.getName(), counting(RequestBody.create(OCTET_TYPE, file), callback));
                } else if (value instanceof InputStream) {
                    body.addFormDataPart(entry.getKey(), System.currentTimeMillis() + ".jpg",
                            counting(RequestBody.create(OCTET_TYPE, readAll((InputStream) value)), callback));
                }
            }
        }
        Request request = new Request.Builder().url(ApiEndpoints.toAbsoluteUrl(url)).headers(headers).tag(TextUtils.isEmpty(tag) ? url : tag)
                .post(body.build()).build();
        enqueue(null, request, callback, null);
    }

    public void upload(String url, Headers headers, Map<String, Object> params, BaseCallback callback, String tag) {
        postForm(url, headers, params, callback, tag);
    }

    /**
     * A plain GET whose answer goes to onSuccess as text.
     */
    public void request(String url, BaseCallback callback, Headers headers) {
        Request.Builder builder = new Request.Builder().url(ApiEndpoints.toAbsoluteUrl(url)).tag(url).get();
        if (headers != null) builder.headers(headers);
        enqueue(null, builder.build(), callback, null);
    }

    /**
     * A GET whose body goes to onSuccess as bytes.
     */
    public void download(String url, final BaseCallback callback, Headers headers) {
        Request.Builder builder = new Request.Builder().url(ApiEndpoints.toAbsoluteUrl(url)).tag(url).get();
        if (headers != null) builder.headers(headers);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, 500, FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final byte[] bytes = response.body().bytes();
                response.close();
                if (code != 200) {
                    fail(callback, code, "下载失败");
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(bytes);
                    }
                });
            }
        });
    }

    public Headers buildHeaders(Map<String, String> headerMap) {
        Headers.Builder builder = new Headers.Builder();
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    public void logResponse(Response response) {
        LogUtils.debug("HttpDownloader", response.request().method() + " " + response.request().url() + " -> " + response.code());
    }

    private Request jsonRequest(String tag, String url, JSONObject json, Headers headers) {
        RequestBody body = RequestBody.create(JSON_TYPE, json == null ? "{}" : json.toString());
        return new Request.Builder().url(ApiEndpoints.toAbsoluteUrl(url)).headers(headers).tag(TextUtils.isEmpty(tag) ? url : tag).post(body).build();
    }

    private void enqueue(ApiListener apiListener, Request request, final BaseCallback callback, final Class clazz) {
        OkHttpClient c = apiListener == null ? client : client.newBuilder().addInterceptor(apiListener).build();
        c.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, 500, FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                logResponse(response);
                final int code = response.code();
                final String body = response.body().string();
                response.close();
                if (code != 200) {
                    ErrorResponse error = JsonUtil.fromJson(body, ErrorResponse.class);
                    fail(callback, code, error == null || TextUtils.isEmpty(error.message) ? FAILED : error.message);
                    return;
                }
                // a body that does not parse gives null, which onResponse reports as a failure
                final Object result = clazz == null ? body : JsonUtil.fromJson(body, clazz);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (clazz == null) {
                            callback.onSuccess(result);
                        } else {
                            ResponseSubscriber.handleUnauthorized(result);
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    private void fail(final BaseCallback callback, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(new HttpError(code, msg));
            }
        });
    }

    private RequestBody counting(RequestBody body, final BaseCallback callback) {
        return new CountingRequestBody(body, new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(final long bytesWritten, final long contentLength) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress((int) (bytesWritten * 100f / contentLength), contentLength);
                    }
                });
            }
        });
    }

    private static byte[] readAll(InputStream in) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
