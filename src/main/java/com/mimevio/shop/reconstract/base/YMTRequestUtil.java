/*
 * Sends the app's GET and POST calls through YmtOk, sharing one connection guard and one set of
 * common parameters. Each public sender first calls disposeNoNetworkRequest, and when that reports
 * no connection nothing is sent. Otherwise the sender adds a User-Agent header taken from the
 * application. It then gives YmtOk an anonymous callback that forwards success to
 * callBack.onResponse and failure to callBack.onFailed. The common parameters come from the
 * logged-in account, device identifiers and a stored push client id. They travel in the parameter
 * map for GET and in the URL query string for both POST forms.
 */
package com.mimevio.shop.reconstract.base;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.constants.BundleConstants;
import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.Account;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.YmtOk;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YMTRequestUtil {
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private YMTRequestUtil() {
	}
	
	public static <T, R extends BaseResult<T>> void get(String baseUrl, final Map<String, String> param, Class<R> clz,
			final YMTApiCallback callBack) {
		if (!disposeNoNetworkRequest(callBack)) {
			final Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", MimevioApplication.getInstance2().getHeaderString());
			
			// When param is not null, getBaseParams writes into that same map, so the caller's map
			// holds the common parameters after this call.
			YmtOk.newInstance().get(baseUrl, getBaseParams(param), new YMTApiCallback(){
				@Override
				public void onSuccess(Object result) {
					super.onSuccess(result);
					try {
						// A throw from the caller's handler is printed and swallowed, so it does
						// not propagate out of this onSuccess; super.onSuccess has already run.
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
			}, clz, headers);
		}
	}
	
	public static <T, R extends BaseResult<T>> void post(String baseUrl, Map<String, String> headers, JSONObject params,
			Class<R> clz, final YMTApiCallback callBack) {
		if (!disposeNoNetworkRequest(callBack)) {
			// A null headers map is replaced with a new one; a caller's non-null map gets
			// User-Agent written into it and is passed on as that same object.
			if (headers == null)
            {
                headers = new HashMap<>();
            }

            headers.put("User-Agent", MimevioApplication.getInstance2().getHeaderString());
			// The JSON body goes out unchanged; the common parameters ride only in the query
			// string built by getfullUrl, and the bare baseUrl is passed alongside it.
			YmtOk.newInstance().post(baseUrl, getfullUrl(baseUrl), params, clz, new YMTApiCallback(){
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
			}, headers);
		}
	}
	
	private static String getfullUrl(String baseUrl) {
		return getfullUrl(baseUrl, null);
	}
	
	public static <T, R extends BaseResult<T>> void postContentType(String baseUrl, Map<String, String> headers,
			Map<String, String> params, Class<R> clz, final YMTApiCallback callBack) {
		if (!disposeNoNetworkRequest(callBack)) {
			if (headers == null)
            {
                headers = new HashMap<>();
            }

            headers.put("User-Agent", MimevioApplication.getInstance2().getHeaderString());
			// Unlike get, the params map is not merged with the common parameters; those are added
			// to the URL by getfullUrl instead.
			YmtOk.newInstance().postWithParams(getfullUrl(baseUrl), clz, new YMTApiCallback(){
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
			}, headers, params);
		}
	}

	/**
	 * Returns true when the request has been handled as failed. NET_TYPE_NO means there is no
	 * connection. Callers send the request only when this returns false.
	 */
	private static boolean disposeNoNetworkRequest(YMTApiCallback callBack) {
		int networkType = GlobalUtil.getNetworkType(MimevioApplication.getInstance2());
		if (networkType == GlobalUtil.NET_TYPE_NO) {
			// Callers see code 100 with this message for a missing connection; the failure is
			// delivered at once on the calling thread, before any request exists.
			callBack.onFailed(new YMTAPIStatus(100, "网络连接断开，请检查您的网络设置"));
			return true;
		}
		
		return false;
	}
	
	public static void DoPostStringResult(String url, Object Tag, YMTApiCallback callback, String body) {
	}
	
	/**
	 * Builds the same keys as getBaseParams and appends them to baseUrl. Logged out with no stored
	 * push id gives 7 entries; logged in with a push id gives 7 + 3 + 1 = 11.
	 */
	private static String getfullUrl(String baseUrl, Map<String, String> params) {
		Account account = AccountController.getInstance().getAccount();

        Map<String, String> newParams = params;
        if (newParams == null)
        {
            newParams = new HashMap<>();
        }
        if (AccountController.getInstance().isLoggedIn()) {
            newParams.put(BundleConstants.EXTRA_USERID, account.getUserId());
            newParams.put("ClientUserId", account.getUserId());
            newParams.put(BundleConstants.EXTRA_ACCESSTOKEN, account.getToken());
        }
        newParams.put("DeviceToken", GlobalUtil.getDeviceToken());
        newParams.put("guid", GlobalUtil.getGuid());
        newParams.put("DeviceId", GlobalUtil.getUniqueId());
        newParams.put("currentVersion", PackageUtils.getVersionName());
        newParams.put("imei", GlobalUtil.getUniqueId());
        newParams.put("AppName", "Buyer");
        newParams.put("ClientType", String.valueOf(2)); //买家

        //个推ClientId
        String clientId = PreferenceUtil.getString3("GETUI_PUSH_CLIENT_ID", null);
        // ClientId is added only when a push client id is stored; the null default leaves the key
        // out instead of sending it empty.
        if (clientId != null) {
            newParams.put("ClientId", clientId);
        }

		return UrlUtils.appendQueryParams(baseUrl, newParams);
	}

	/**
	 * When params is non-null, puts into and returns that map itself, so existing entries with the
	 * same keys, such as UserId, are overwritten.
	 */
	public static Map<String, String> getBaseParams(Map<String, String> params) {
		
		Account account = AccountController.getInstance().getAccount();

        Map<String, String> newParams = params;
        if (newParams == null)
        {
            newParams = new HashMap<>();
        }
        if (AccountController.getInstance().isLoggedIn()) {
            newParams.put(BundleConstants.EXTRA_USERID, account.getUserId());
            newParams.put("ClientUserId", account.getUserId());
            newParams.put(BundleConstants.EXTRA_ACCESSTOKEN, account.getToken());
        }
        newParams.put("DeviceToken", GlobalUtil.getDeviceToken());
        newParams.put("guid", GlobalUtil.getGuid());
        newParams.put("DeviceId", GlobalUtil.getUniqueId());
        newParams.put("currentVersion", PackageUtils.getVersionName());
        newParams.put("imei", GlobalUtil.getUniqueId());
        newParams.put("AppName", "Buyer");
        newParams.put("ClientType", String.valueOf(2)); //买家
        
        //个推ClientId
        String clientId = PreferenceUtil.getString3("GETUI_PUSH_CLIENT_ID", null);
        if (clientId != null) {
            newParams.put("ClientId", clientId);
        }
        
        return newParams;
	}

}
