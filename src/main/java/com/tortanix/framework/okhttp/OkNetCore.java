/*
 * Wraps one shared OkHttpClient behind a lazily created singleton and offers GET, POST, DELETE,
 * multipart upload and download calls that report back through YMTApiCallback. Each asynchronous
 * call enqueues a request and then goes through sendSuccess, sendStream or sendFail. These read
 * the response on the OkHttp thread and post the callback through a main-looper Handler, so
 * callers always get results on the UI thread. Requests carry String tags that cancelTask matches
 * to cancel queued and running calls. The retry variants may rebuild the shared client with a
 * RetryPolicyInterceptor, and every later request then uses that client.
 */
package com.tortanix.framework.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.okhttp.interceptor.RetryPolicyInterceptor;
import com.tortanix.framework.okhttp.request.CountingRequestBody;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求核心类
 */
public class OkNetCore {
    /**
     * Created on the first newInstance call and reused after that.
     */
    private static OkNetCore netCore;

    /**
     * These MediaTypes are chosen per request body: octet-stream for upload parts, JSON when a
     * JSONObject is given, form-urlencoded otherwise.
     */
    private MediaType OCTET_TYPE = MediaType.parse("application/octet-stream");

    private MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private MediaType FORM_URLEN = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /**
     * Charset used by URLEncoder in encodeParameters.
     */
    private String ENCODE_TYPE = "UTF-8";

    /**
     * Replaced by addRetry when a retry interceptor is first installed, so code holding an older
     * reference keeps the client without it.
     */
    private OkHttpClient client;

    private OkHttpClient initClient() {
        // Read, connect and write each time out after 20 seconds, and OkHttp's own connection
        // retry is off, so a dropped connection goes straight to onFailure unless a
        // RetryPolicyInterceptor is added.
        return new OkHttpClient()
                .newBuilder()
                .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                .retryOnConnectionFailure(false)  //设置不重新请求
                .build();
    }

    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread
     * whichever thread started the request.
     */
    private Handler handler;//主线程handler

    private OkNetCore() {
        client = initClient();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the instance on first use and returns the same one on every later call.
     */
    public static OkNetCore newInstance() {
        if (netCore == null) {
            netCore = new OkNetCore();
        }
        return netCore;
    }

    /**
     * Returns the current client, which reflects any rebuild done by addRetry.
     */
    public OkHttpClient getClient() {
        if (client == null) {
            newInstance();
        }
        return client;
    }

    /**
     * @param fullUrl  完整url 包括 ?&后面的参数
     *                 get请求
     */

    public void get(String tag, String fullUrl, Headers headers, final YMTApiCallback ymtCallBack, final Class clzz) {
        // The tag lets cancelTask find this call later, and the headers replace any earlier ones
        // on the builder.
        Request request = new Request.Builder()
                .url(fullUrl)
                .get()
                .tag(tag)
                .headers(headers)
                .build();

        // Connection or I/O errors go to sendFail. Any HTTP response, error codes included, goes
        // to sendSuccess, which sorts success from failure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(ymtCallBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                sendSuccess(response, ymtCallBack, clzz);
            }
        });

    }


    /**
     * Copies each map entry into an OkHttp Headers object in the map's iteration order. A null map
     * yields an empty Headers.
     */
    public Headers getHeader(Map<String, String> params) {
        Map<String, String> tempParams;
        if (params == null) {
            tempParams = new HashMap<>();
        } else tempParams = params;
        Headers.Builder builder = new Headers.Builder();
        Set<Map.Entry<String, String>> entries = tempParams.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * 获取net请求
     *
     * @param baseUrl   post url 该参数必输
     * @param jsonParam 有jsonParam时，优先 不要两个参数一块传值进来  此参数只为适配json返参
     * @param params    参数 不含headers的参数
     */

    public void post(String tag, String baseUrl, JSONObject jsonParam, Class clz, YMTApiCallback callBack, Map<String, String> params, Headers headers) {
        // A non-null jsonParam wins: the body is its JSON text, and params is then ignored.
        RequestBody body;
        MediaType mediaType;
        if (jsonParam != null) {
            mediaType = JSON_TYPE;
        } else {
            mediaType = FORM_URLEN;
        }

        if (jsonParam != null) {
            body = RequestBody.create(mediaType, jsonParam.toString());
        } else {
            // With no jsonParam, params must be non-null, because encodeParameters iterates it
            // directly.
            body = RequestBody.create(mediaType, encodeParameters(params));
        }

        Request request = new Request.Builder()
                .headers(headers)
                .post(body)
                .url(baseUrl)
                .tag(tag)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                sendSuccess(response, callBack, clz);
            }
        });
    }


    /**
     * Reads the body on the calling OkHttp thread, then does all parsing and callback work on the
     * main thread.
     */
    private void sendSuccess(Response response, final YMTApiCallback callBack, Class clzz) {
        // The body is read here because it can be consumed only once. A failed read gives null,
        // which later becomes a failure callback.
        final String result = getResult(response);
        final boolean isSuccessful = response.isSuccessful();
        final int code = response.code();
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean delivered = false;
                try {
                    // An empty or null body is forced into the catch block, which reports onFailed
                    // with the HTTP code.
                    if (TextUtils.isEmpty(result)) throw new NullPointerException();
                    // Only exactly 200 counts as success. A 201 or 204 response is successful to
                    // OkHttp but still takes the failure branch, so the caller gets onFailed with
                    // code 201 or 204.
                    if (isSuccessful && code == 200) {
                        // A target class turns the body into that type through JsonUtil. Without
                        // one, the raw string is delivered.
                        if (clzz!=null){
                            Object o = JsonUtil.fromJson(result, clzz);
                            // Set before onSuccess runs, so a parse failure in fromJson leaves it
                            // false and leads to onFailed.
                            delivered = true;
                            callBack.onSuccess(o);
                        }else {
                            delivered = true;
                            callBack.onSuccess(result);
                        }
                    } else {
                        ErrModel errModel = null;
                        // Only a body that looks like a JSON object is parsed as ErrModel.
                        // Plain-text or HTML error pages keep errModel null.
                        if (result.startsWith("{") && result.endsWith("}")) {
                            errModel = JsonUtil.fromJson(result, ErrModel.class);
                        }
                        // Uses the server's Message when present and non-empty, and the generic
                        // network-failure text otherwise.
                        String msg = errModel != null ? (TextUtils.isEmpty(errModel.Message) ? "请求网络失败" : errModel.Message) : "请求网络失败";
                        YMTAPIStatus status = new YMTAPIStatus(code, msg);
                        callBack.onFailed(status);
                    }
                } catch (Exception e) {//解析出错异常
                    e.printStackTrace();
                    // This is already on the main thread, so posting again only defers the failure
                    // callback. An exception thrown inside callBack.onSuccess also lands here but
                    // does not trigger onFailed.
                    if (delivered) return;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            YMTAPIStatus status = new YMTAPIStatus(code, "请求网络失败");
                            callBack.onFailed(status);
                        }
                    });
                }

            }
        });
    }


    /**
     * Shape of a JSON error body. Only Message is read, to build the failure text.
     */
    public static class ErrModel {
        public String Message;
        public String MessageDetail;
    }

    /**
     * Returns the whole body as a string and closes it. Returns null for a null response or when
     * reading fails.
     */
    @Nullable
    private String getResult(Response response) {
        String result = null;
        if (response != null) {
            try {
                result = response.body().string();
                response.body().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Handles transport-level failures. Every one is reported as code 500 whatever the real cause,
     * since no HTTP status exists.
     */
    private void sendFail(final YMTApiCallback ymtCallBack) {
        final YMTAPIStatus status = new YMTAPIStatus(500, "请求网络失败");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ymtCallBack.onFailed(status);
            }
        });
    }

    /**
     * Joins key=value pairs with a trailing '&' after each pair. For example, {a: "1 2"} becomes
     * "a=1+2&". An empty map gives an empty body.
     */
    private String encodeParameters(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // URLEncoder turns spaces into '+' and percent-encodes reserved characters in both
                // key and value.
                encodedParams.append(URLEncoder.encode(entry.getKey(),
                        ENCODE_TYPE));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(),
                        ENCODE_TYPE));
                encodedParams.append('&');
            }
            return new String(encodedParams.toString().getBytes(ENCODE_TYPE));
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: "
                    + ENCODE_TYPE, uee);
        }
    }

    /**
     * Sends the JSON as a DELETE body when given, and otherwise sends a body-less DELETE. Results
     * go through the same success and failure path as post.
     */
    public void delete(String baseUrl, JSONObject JsonParam, Class clz, final YMTApiCallback callBack, Headers headers) {
        Request request;

        if (JsonParam != null) {
            MediaType mediaType = JSON_TYPE;
            // Adding the JSON text to the URL gives calls to the same URL with different bodies
            // separate tags, so cancelTask needs that exact string.
            String tag = baseUrl + JsonParam.toString();
            RequestBody body = RequestBody.create(mediaType, JsonParam.toString());
            request = new Request.Builder()
                    .headers(headers)
                    .delete(body)
                    .url(baseUrl)
                    .tag(tag)
                    .build();
        } else {
            // Without JSON, the URL alone is the tag.
            request = new Request.Builder()
                    .headers(headers)
                    .delete()
                    .url(baseUrl)
                    .tag(baseUrl)
                    .build();
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                sendSuccess(response, callBack, clz);
            }
        });
    }

    /**
     * Builds a multipart form from the map. Strings become text fields, Files and InputStreams
     * become file parts, and values of any other type are skipped.
     */
    public void upload(String url, Headers headers, Map<String, Object> paramsMap, final YMTApiCallback callback, String tag) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {//遍历map集合
                if (entry.getValue() instanceof String) {
                    String value = (String) entry.getValue();
                    requestBody.addFormDataPart(entry.getKey(), value);
                } else if (entry.getValue() instanceof File) {
                    createFileBody(requestBody, entry);
                } else if (entry.getValue() instanceof InputStream) {
                    // Only stream parts report progress. File parts are sent without progress
                    // callbacks.
                    createInputStreamBody(callback, requestBody, entry);
                }
            }
        }

        // A null tag falls back to the URL so cancelTask can still match the call.
        Request request = new Request.Builder()
                .post(requestBody.build())
                //避免tag为null的异常
                .tag(tag == null ? url : tag)
                .url(url)
                .headers(headers)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null class makes sendSuccess deliver the raw response string.
                sendSuccess(response, callback, null);
            }
        });
    }

    /**
     * Reads the whole stream into memory, wraps it to count bytes written, and posts progress to
     * the main thread.
     */
    private void createInputStreamBody(final YMTApiCallback callback, MultipartBody.Builder requestBody, Map.Entry<String, Object> entry) {
        byte[] bytes = FileHelper.toBytes((InputStream) entry.getValue());
        RequestBody fileBody = RequestBody.create(OCTET_TYPE, bytes);
        // Progress is bytesWritten divided by contentLength as a percent. For example, 512 of 2048
        // bytes gives 25.
        CountingRequestBody countingRequestBody = new CountingRequestBody(fileBody,
                new CountingRequestBody.Listener() {
                    @Override
                    public void onRequestProgress(final long bytesWritten, final long contentLength) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //计算进度百分比
                                callback.onProgress((int) ((bytesWritten * 1.0f / contentLength) * 100), contentLength);
                            }
                        });
                    }
                });
        // The part's file name is the current time in milliseconds plus ".jpg", whatever the
        // stream contains.
        requestBody.addFormDataPart(entry.getKey(), String.valueOf(System.currentTimeMillis()) + ".jpg", countingRequestBody);
    }

    /**
     * Streams the file from disk as octet-stream under its own file name.
     */
    private void createFileBody(MultipartBody.Builder requestBody, Map.Entry<String, Object> entry) {
        File file = (File) entry.getValue();
        RequestBody fileBody = RequestBody.create(OCTET_TYPE, file);
        requestBody.addFormDataPart(entry.getKey(), file.getName(), fileBody);
    }


    /**
     * 根据tag 取消请求
     */

    public void cancelTask(String tasker) {
        // The constructor always sets client, so this only matters before the singleton exists.
        if (client == null) {
            newInstance();
        }
        Dispatcher dispatcher = client.dispatcher();
        // Every call whose tag matches is cancelled, queued and running alike.
        for (Call call : dispatcher.queuedCalls()) {//等待队列中
            getCall(tasker, call);
        }
        for (Call call : dispatcher.runningCalls()) {//正在执行队列中
            getCall(tasker, call);
        }
    }

    /**
     * Compares the call's tag as a String with the requested tag and cancels on a match. A
     * cancelled call reaches onFailure and so sendFail.
     */
    private boolean getCall(String tasker, Call call) {
        boolean equals = TextUtils.equals(tasker, (String) call.request().tag());
        if (equals) {
            call.cancel();
        }
        return equals;
    }

    /**
     * 设置重试机制
     *
     * @param policy    {@link RetryPolicyInterceptor}
     */

    public void postWithPolicy(String baseUrl, JSONObject jsonParam, Class clz, final YMTApiCallback callBack, Headers header, RetryPolicyInterceptor policy) {
        // Installs the interceptor, or updates the existing one, before the call is built, so this
        // request and every later one on the client use it.
        addRetry(policy);
        // The URL doubles as the tag, so cancelTask(baseUrl) cancels it. params is null, so
        // jsonParam must be non-null or the form encoding fails.
        post(baseUrl, baseUrl, jsonParam, clz, new YMTApiCallback() {
            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callBack.onFailed(status);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callBack.onSuccess(data);
            }
        }, null, header);
    }


    /**
     * Same as get, but first applies the retry policy to the shared client and relays results
     * through a wrapping callback.
     */
    public void getWithPolicy(String tag, String fulUrl, Headers headers, final YMTApiCallback callBack, Class clz, RetryPolicyInterceptor policy) {
        addRetry(policy);
        get(tag, fulUrl, headers, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callBack.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callBack.onFailed(status);
            }
        }, clz);

    }


    //下载

    /**
     * 单独下载
     */

    public void download(String url, final YMTApiCallback callback, Headers headers) {
        Request.Builder builder = new Request.Builder();
        // Tagged with its URL for cancellation. Headers are set only when given.
        builder.get().url(url).tag(url);
        if (headers != null) {
            builder.headers(headers);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                sendStream(response, callback);
            }
        });
    }

    /**
     * Blocks the calling thread, so it must not run on the main thread. A non-successful response
     * is closed and reported through sendFail.
     */
    public void syncDownload(String url, final YMTApiCallback callback, Headers headers) {
        // Same request as download, but run with execute on the current thread.
        Request.Builder builder = new Request.Builder();
        builder.get().url(url).tag(url);
        if (headers != null) {
            builder.headers(headers);
        }
        try {
            Response response = client.newCall(builder.build()).execute();
            if (response.isSuccessful()){
                sendStream(response, callback);
            } else {
                // Closes the unread body of an error response before reporting.
                response.close();
                sendFail(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendFail(callback);
        }
    }



    /**
     * Loads the whole body into a byte array, so large downloads are held fully in memory before
     * onSuccess.
     */
    private void sendStream(Response response, final YMTApiCallback callback) {
        final int code = response.code();
        final boolean success = response.isSuccessful();
        try {
            // A read error here goes to the catch block and becomes a "下载失败" failure with the HTTP
            // code.
            final byte[] bytes = response.body().bytes();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // In the async download, a non-2xx response still has its body read, but only
                    // its code is reported.
                    if (success) {
                        callback.onSuccess(bytes);
                    } else {
                        YMTAPIStatus status = new YMTAPIStatus(code, "下载失败");
                        callback.onFailed(status);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    YMTAPIStatus status = new YMTAPIStatus(code, "下载失败");
                    callback.onFailed(status);
                }
            });
        }
    }

    /**
     * 队列添加重试机制
     */
    private void addRetry(RetryPolicyInterceptor policy) {

        // Scans the current client's interceptors for an existing retry policy.
        List<Interceptor> interceptors = client.interceptors();
        boolean has = false;//是否有循环策略
        for (Interceptor interceptor : interceptors) {
            if (interceptor instanceof RetryPolicyInterceptor) {
                RetryPolicyInterceptor retryInterceptor = (RetryPolicyInterceptor) interceptor;
                // Only maxNum is copied onto the existing interceptor. The passed-in policy object
                // is not installed in that case.
                retryInterceptor.maxNum = policy.maxNum;
                has = true;
            }
        }
        if (!has) {
            // Rebuilds the client with the interceptor added. This affects only calls created
            // after the field is reassigned.
            client = client.newBuilder().addInterceptor(policy).build();
        }
    }


}
