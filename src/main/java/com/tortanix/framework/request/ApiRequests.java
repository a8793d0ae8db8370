/*
 * Static request entry points that hand work to the RequestSender singleton. The first four
 * methods check connectivity first and stop early with a failure callback when offline.
 * requestJson and the two JSON post methods at the end build the JSON signature headers
 * themselves. postJson passes both JSON objects on and leaves signing to RequestSender.
 * legacyPostJson and postJsonWithVersion skip the network check.
 */
package com.tortanix.framework.request;

import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.request.listener.ApiListener;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.Map;

import org.json.JSONObject;

public class ApiRequests {

    public static <T, R extends BaseResult<T>> void request(String apiMethod, String apiVersion,
                                                            Map<String, String> queryParams, Class<R> clazz, BaseCallback callback) {
        // checkNetwork has already reported the failure, so this only returns.
        if (checkNetwork(callback)) return;

        RequestSender.getInstance()
                .send(apiMethod, queryParams, apiVersion, callback, clazz);
    }

    public static <T, R extends BaseResult<T>> void requestWithListener(String apiMethod, String apiVersion, Map<String, String> queryParams, Class<R> clazz,
                                                                        ApiListener apiListener, BaseCallback callback) {
        if (checkNetwork(callback)) return;

        RequestSender.getInstance()
                .sendWithListener(apiMethod, queryParams, apiVersion, callback, clazz, apiListener);
    }

    public static <T, R extends BaseResult<T>> void postJson(String apiMethod, String apiVersion, JSONObject bodyJson,
                                                             JSONObject signedJson, Class<R> clazz, BaseCallback callback) {
        if (checkNetwork(callback)) return;

        RequestSender.getInstance()
                .sendJson(apiMethod, apiVersion, bodyJson, signedJson, clazz, callback);
    }

    /**
     * The signature headers come from params, which is also the JSON that is sent.
     */
    public static <T, R extends BaseResult<T>> void requestJson(String apiMethod, String apiVersion, Map<String, String> urlParam, JSONObject params, Class<R> clazz, ApiListener apiListener, BaseCallback callback) {
        if (checkNetwork(callback)) return;
        Map<String, String> headers = ApiSigner.buildSignedJsonMap(params, apiVersion);
        RequestSender.getInstance()
                .sendJsonWithListener(apiMethod, params, headers, clazz, callback, apiListener);
    }

    /**
     * Returns true to mean "stop": a network type of 0 counts as disconnected. In that case the
     * callback gets HttpError code 100 synchronously on the calling thread. callback must not be
     * null.
     */
    public static boolean checkNetwork(BaseCallback callback) {
        int netType = AndroidUtils.getNetworkType(App.getInstance());
        if (netType == 0) {
            callback.onFailed(new HttpError(100, "网络连接断开，请检查您的网络设置"));
            return true;
        }
        return false;
    }

    @Deprecated
    public static void legacyPostJson(String apiMethod,
                                      JSONObject jsonObject, Class clazz, BaseCallback callback) {
        // The version is fixed at "1.0.0", and there is no connectivity check before sending.
        Map<String, String> headerMap = ApiSigner.buildSignedJsonMap(jsonObject, "1.0.0");
        RequestSender.getInstance().sendJsonObject(apiMethod, jsonObject, clazz, callback, headerMap);
    }

    /**
     * Same as legacyPostJson, except that the caller chooses the version that is signed and sent
     * as accept-version.
     */
    public static void postJsonWithVersion(String apiMethod, String apiVersion, JSONObject jsonObject, Class clazz, BaseCallback callback) {
        Map<String, String> headerMap = ApiSigner.buildSignedJsonMap(jsonObject, apiVersion);
        RequestSender.getInstance().sendJsonObject(apiMethod, jsonObject, clazz, callback, headerMap);
    }
}
