/*
 * Older request path that sends session and device fields as plain query params instead of a
 * signed header map. get merges those fields into the caller's params and sends a GET with a
 * User-Agent header. postJson and requestWithParams append the fields to the URL through buildUrl.
 * Each public send method first runs its own connectivity check, which matches the one in
 * ApiRequests.
 */
package com.tortanix.framework.request;

import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class LegacyRequests {

    /**
     * addCommonParams writes into the caller's map. The non-null headerMap makes RequestSender
     * default the empty version to "1.0.0" when it signs.
     */
    public static <T, R extends BaseResult<T>> void get(String url, Map<String, String> params, Class<R> clazz, BaseCallback callback) {
        if (checkNetwork(callback))
            return;

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("User-Agent", App.getInstance().getHeaderString());
        Map<String, String> signedParams = addCommonParams(params);
        RequestSender.getInstance().sendWithHeaders(url, signedParams, callback, clazz, headerMap);
    }

    /**
     * The plain url goes to the cancelTag parameter, and buildUrl(url) is the address actually
     * posted to. jsonObject is both posted and signed. A supplied headerMap is modified.
     */
    public static <T, R extends BaseResult<T>> void postJson(String url, Map<String, String> headerMap, JSONObject jsonObject, Class<R> clazz, BaseCallback callback) {
        if (checkNetwork(callback))
            return;

        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        headerMap.put("User-Agent", App.getInstance().getHeaderString());
        RequestSender.getInstance().sendJson(url, buildUrl(url), jsonObject, clazz, callback, headerMap);
    }

    public static String buildUrl(String url) {
        return buildSignedUrl(url, null);
    }

    /**
     * These params travel as sendClass's header map, so User-Agent and any caller entries become
     * headers. headers is forwarded as extraParams.
     */
    public static <T, R extends BaseResult<T>> void requestWithParams(String url, Map<String, String> params, Map<String, String> headers, Class<R> clazz, BaseCallback callback) {
        if (checkNetwork(callback)) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("User-Agent", App.getInstance().getHeaderString());
        RequestSender.getInstance().sendClass(buildUrl(url), clazz, callback, params, headers);
    }

    private static boolean checkNetwork(BaseCallback callback) {
        int netType = AndroidUtils.getNetworkType(App.getInstance());
        if (netType == 0) {
            callback.onFailed(new HttpError(100, "网络连接断开，请检查您的网络设置"));
            return true;
        }
        return false;
    }

    /**
     * buildUrl always passes null, so the URL gets only the fields added below.
     */
    private static String buildSignedUrl(String url, Map<String, String> queryParams) {
        UserSession.AccountInfo2 accountInfo = UserSession.getInstance().getAccountInfo();

        if (null == queryParams) {
            queryParams = new HashMap<>();
        }
        // User fields are added only when the account reports permission.
        if (accountInfo.hasPermission()) {
            queryParams.put("UserId", accountInfo.getUserId());
            queryParams.put("ClientUserId", accountInfo.getUserId());
            queryParams.put("AccessToken", accountInfo.getToken());
        }
        queryParams.put("cookieid", AndroidUtils.getDeviceUuid());
        queryParams.put("DeviceToken", AndroidUtils.getDeviceUuid());
        queryParams.put("guid", AndroidUtils.getDeviceUniqueId());
        queryParams.put("DeviceId", AndroidUtils.getDeviceUuid());
        queryParams.put("currentVersion", PackageUtils.getVersionName());
        queryParams.put("imei", AndroidUtils.getDeviceId2());
        queryParams.put("AppName", "Buyer");
        queryParams.put("ClientType", String.valueOf(2));
        // ClientId is added only when a stored push client id exists.
        String clientId = PreferenceUtil.getString3("GETUI_PUSH_CLIENT_ID", null);
        if (clientId != null) {
            queryParams.put("ClientId", clientId);
        }
        return UrlUtils.appendQueryParams(url, queryParams);
    }

    /**
     * When given a map, it writes into that map and returns it; a new map is made only for null.
     * DeviceId here comes from getDeviceId2, while buildSignedUrl uses getDeviceUuid.
     */
    public static Map<String, String> addCommonParams(final Map<String, String> queryParams) {
        UserSession.AccountInfo2 accountInfo = UserSession.getInstance().getAccountInfo();

        Map<String, String> queryParamsResult = queryParams;
        if (null == queryParams) {
            queryParamsResult = new HashMap<>();
        }
        if (accountInfo.hasPermission()) {
            queryParamsResult.put("UserId", accountInfo.getUserId());
            queryParamsResult.put("ClientUserId", accountInfo.getUserId());
            queryParamsResult.put("AccessToken", accountInfo.getToken());
        }
        queryParamsResult.put("cookieid", AndroidUtils.getDeviceUuid());
        queryParamsResult.put("DeviceToken", AndroidUtils.getDeviceUuid());
        queryParamsResult.put("guid", AndroidUtils.getDeviceUniqueId());
        queryParamsResult.put("DeviceId", AndroidUtils.getDeviceId2());
        queryParamsResult.put("currentVersion", PackageUtils.getVersionName());
        queryParamsResult.put("imei", AndroidUtils.getDeviceId2());
        queryParamsResult.put("AppName", "Buyer");
        queryParamsResult.put("ClientType", String.valueOf(2));
        String clientId = PreferenceUtil.getString3("GETUI_PUSH_CLIENT_ID", null);
        if (clientId != null) {
            queryParamsResult.put("ClientId", clientId);
        }
        return queryParamsResult;
    }
}
