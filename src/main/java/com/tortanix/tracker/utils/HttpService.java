/*
 * Sends HTTP requests through one OkHttp client owned by a lazily created singleton. syncPost
 * gzip-compresses a string body and runs the call on the caller's thread, then passes the response
 * or the IOException to the given Callback. asyncGet builds a query string and headers from maps
 * and enqueues the call, so its Callback runs on an OkHttp thread instead.
 */
package com.tortanix.tracker.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 处理网络请求
 */

public class HttpService {

    /**
     * Shared by every request, so connections and threads are reused; built once in the private
     * constructor.
     */
    private OkHttpClient okHttpClient;

    private String ENCODE_TYPE = "UTF-8";

    private HttpService() {
        okHttpClient = initOkClient();
    }

    /**
     * All three timeouts are 20 seconds, and with retries off a failed connection goes straight to
     * the callback's onFailure.
     */
    private OkHttpClient initOkClient() {
        return new OkHttpClient().newBuilder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * Holder idiom: the JVM creates the instance when SingletonHolder is first loaded, on the
     * first call here, and class initialization makes that thread-safe.
     */
    public static HttpService instance() {
        return HttpService.SingletonHolder.httpService;
    }

    private static class SingletonHolder {
        private static volatile HttpService httpService = new HttpService();
    }

    /**
     * 同步的方式post 请求
     *
     * @param Url      url
     * @param jsonStr  String
     * @param callback Callback
     * @throws Exception exception
     */
    public void syncPost(String Url, String jsonStr, Callback callback) throws Exception {
        byte[] gzip = compress(jsonStr);
        // The body is gzip bytes while the media type stays text/plain; the Content-Encoding
        // header tells the server to inflate it.
        RequestBody post = RequestBody.create(MediaType.parse("text/plain"), gzip);
        Request request = new Request.Builder().url(Url).post(post).addHeader("Content-Encoding", "gzip").build();
        Call call = okHttpClient.newCall(request);
        try {
            // execute blocks until the response arrives. Only IOException from the call reaches
            // onFailure; an IOException from compress, or anything the callback throws, leaves
            // syncPost. The callback owns the Response and should close it.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }

    /**
     * 异步的方式 get请求
     *
     * @param url      Url
     * @param header   header
     * @param params   params
     * @param callback Callback
     */
    public void asyncGet(String url, Map<String, String> header, Map<String, String> params, Callback callback) {
        Request request = new Request.Builder()
                .url(getFullUrl(url, params))
                .get()
                .headers(getHeader(header))
                .build();
        // enqueue returns at once; the callback fires later on OkHttp's dispatcher thread.
        okHttpClient.newCall(request).enqueue(callback);
    }

    private String getFullUrl(String Url, Map<String, String> params) {
        StringBuffer buffer = new StringBuffer();
        // "?" is always appended, so empty params give a URL ending in "?"; params must not be
        // null because it is iterated.
        buffer.append(Url).append("?").append(encodeParameters(params));
        return buffer.toString();

    }

    private String encodeParameters(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            // Each pair is encoded and followed by '&', in the map's iteration order, so {a=1, b=x
            // y} becomes "a=1&b=x+y&" with a trailing '&'.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(URLEncoder.encode(entry.getKey(), ENCODE_TYPE))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), ENCODE_TYPE))
                        .append('&');

            }
            return new String(builder.toString().getBytes(ENCODE_TYPE));
        } catch (UnsupportedEncodingException e) {
            // Turns the checked exception into an unchecked one so that callers need not declare
            // it.
            throw new RuntimeException("Encoding not supported: " + ENCODE_TYPE, e);
        }
    }

    /**
     * 根据map的key和value构造Heade
     *
     * @param headMap 头map
     * @return Headers
     */
    public Headers getHeader(Map<String, String> headMap) {
        // A null map yields empty Headers; add appends, so each entry becomes one header line.
        Map<String, String> headers = headMap == null ? new HashMap<String, String>() : headMap;
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
            builder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        return builder.build();
    }

    /**
     * gzip压缩
     * @param str 待压缩字符串
     * @return 压缩完字节流
     * @throws IOException exception
     */
    private byte[] compress(String str) throws IOException {
        byte[] data = str.getBytes("UTF-8");
        CommonUtil.Log("source len=" + data.length);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // finish writes the gzip trailer and close flushes it, so both must come before
        // toByteArray or the output is cut short.
        GZIPOutputStream gzipOs = new GZIPOutputStream(bos);
        gzipOs.write(data);
        gzipOs.finish();
        gzipOs.close();

        data = bos.toByteArray();
        bos.close();
        return data;
    }

    /**
     * gzip解压
     * @param data 压缩数据
     * @return 解压真实数据
     * @throws IOException exception
     */
    private byte[] deCompress(byte[] data) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ByteArrayInputStream in = new ByteArrayInputStream(data);

        GZIPInputStream ginzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int offset = -1;
        // Here offset holds the count of bytes read; writing only that count matters because the
        // last chunk is short, e.g. 600 bytes arrive as 256, 256 and 88.
        while ((offset = ginzip.read(buffer)) >= 0) {
            baos.write(buffer, 0, offset);
        }
        byte[] reqData = baos.toByteArray();
        ginzip.close();
        baos.close();
        return reqData;
    }

}
