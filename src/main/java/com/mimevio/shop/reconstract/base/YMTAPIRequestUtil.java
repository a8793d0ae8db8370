/*
 * Static entry points for signed GET, POST and DELETE calls through YmtOk. The GET and POST
 * variants first check connectivity. When offline, they fail the callback at once with status 100
 * and send nothing. Otherwise they wrap the caller's callback, so a successful result goes to its
 * onResponse and a failure goes to its onFailed. For a YMTNewApiCallback, onResponse then sorts
 * the result by its status. Exceptions thrown inside the caller's handlers are caught and printed,
 * so they do not escape into the HTTP layer. The private constructor keeps the class from being
 * instantiated.
 */
package com.mimevio.shop.reconstract.base;

import com.mimevio.shop.MimevioApplication;
import com.tortanix.framework.request.ApiSigner;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.YmtOk;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.okhttp.interceptor.RetryPolicyInterceptor;

import java.util.Map;

import org.json.JSONObject;

public class YMTAPIRequestUtil {


    private YMTAPIRequestUtil() {

    }

    /**
     * @param baseUrl       url地址
     * @param version       接口版本
     * @param param         请求参数
     * @param clz           解析对象模型
     * @param callBack      回调接口
     */
    public static <T, R extends BaseResult<T>> void get(String baseUrl, String version, Map<String, String> param, Class<R> clz,
                                                        final YMTNewApiCallback callBack) {
        // The offline check comes first. When it fails, the callback gets onFailed synchronously
        // on the calling thread, before any request is queued.
        if (disposeNoNetworkRequest(callBack)) return;
        // The parameters go in the map, and the version string is handed to YmtOk, which builds
        // the request.
        YmtOk.newInstance().get(baseUrl, param, version, new YMTApiCallback() {
            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                try {
                    callBack.onFailed(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The base handler runs first. The try catches exceptions only from the caller's
                // onResponse.
                super.onSuccess(result);
                try {
                    callBack.onResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }, clz);
    }

    /**
     * @param baseUrl       url地址
     * @param version       接口版本
     * @param param         请求参数
     * @param clz           解析对象模型
     * @param callBack      回调接口
     */
    public static <T, R extends BaseResult<T>> void getWithPolicy(String baseUrl, String version, Map<String,
                                                                          String> param, Class<R> clz, RetryPolicyInterceptor retryPolicy, final YMTNewApiCallback callBack) {
        if (disposeNoNetworkRequest(callBack)) return;
        // Works like get, plus a RetryPolicyInterceptor passed to YmtOk, so the retry behaviour is
        // chosen per call.
        YmtOk.newInstance().getWithPolicy(baseUrl, param, version, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                try {
                    callBack.onResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                try {
                    callBack.onFailed(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, clz,retryPolicy);
    }
    /**
     * @param baseUrl       url地址
     * @param version       接口版本
     * @param jsonParam     请求参数
     * @param clz           解析对象模型
     * @param callBack      回调接口
     */
    public static <T, R extends BaseResult<T>> void post(String baseUrl, String version, JSONObject signJson, JSONObject jsonParam, Class<R> clz,
                                                         final YMTNewApiCallback callBack) {
        if (disposeNoNetworkRequest(callBack))
            return;

        // The caller supplies signJson itself. Unlike postWithPolicy, this method signs nothing.
        YmtOk.newInstance().post(baseUrl, version, signJson,jsonParam, clz, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                try {
                    callBack.onResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                try {
                    callBack.onFailed(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param baseUrl       url地址
     * @param version       接口版本
     * @param headers       请求头信息
     * @param jsonParam     请求参数
     * @param clz           解析对象模型
     * @param callBack      回调接口
     */
    public static <T, R extends BaseResult<T>> void postWithPolicy(String baseUrl, String version, Map<String,String> headers, JSONObject jsonParam, Class<R> clz,
                                                                   RetryPolicyInterceptor retryPolicyInterceptor, final YMTApiCallback callBack) {
        if (disposeNoNetworkRequest(callBack)) return;

        // Signs jsonParam with the given version through ApiSigner and passes the signed map
        // alongside the body. Here callBack is a plain YMTApiCallback, so how a result is handled
        // depends on the onResponse that callBack provides.
        YmtOk.newInstance().postWithPolicy(baseUrl, jsonParam, ApiSigner.buildSignedJsonMap(jsonParam, version), clz, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                try {
                    callBack.onResponse(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                try {
                    callBack.onFailed(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        },retryPolicyInterceptor);
    }
    /**
     * NET_TYPE_NO is treated as disconnected. Returns true after notifying the callback, so the
     * caller must return without sending.
     */
    private static boolean disposeNoNetworkRequest(YMTApiCallback callBack) {
        if (GlobalUtil.getNetworkType(MimevioApplication.getInstance2()) == GlobalUtil.NET_TYPE_NO) {
            callBack.onFailed(new YMTAPIStatus(100, "网络连接断开，请检查您的网络设置"));
            return true;
        }
        return false;
    }

    /**
     * 默认的http头
     */
    public static Map<String, String> getHeaderMap(Map<String, String> mapParam) {
        // Signs the query map with the fixed version 1.0.0 rather than a per-call version.
        return ApiSigner.buildSignedParams(mapParam, "1.0.0");
    }

    public static void deleteWithParams(String url, JSONObject jsonParams, Class clazz, YMTApiCallback listener) {
        // Headers are signed from the JSON body with the fixed version 1.0.0. There is no offline
        // check or wrapping here, so listener receives YmtOk's callbacks directly.
        Map<String, String> headers = ApiSigner.buildSignedJsonMap(jsonParams, "1.0.0");
        YmtOk.newInstance().delete(url, jsonParams, clazz, listener, headers);
    }
}
