/*
 * Extends HttpService so that a common set of query parameters is added to every request URL
 * before it is handed to the base class. The values are read fresh on each call from the account
 * service, the device token and the settings, so logging in or out takes effect on the next
 * request. getWithoutParams is the only path that sends the URL unchanged.
 */
package com.mimevio.shop.services;

import com.momock.app.App;
import com.momock.data.IDataMap;
import com.momock.http.HttpSession;
import com.momock.service.HttpService;
import com.momock.util.HttpHelper;
import com.mimevio.shop.util.GlobalUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class MimevioHttpService extends HttpService {

	public MimevioHttpService(String userAgent) {
		super(userAgent);
	}

	/**
	 * The account service is looked up through App on every call, so it must be registered before
	 * the first request.
	 */
	private IAccountService getAccountService() {
		return App.get().getService(IAccountService.class);
	}

	/**
	 * Both UserId and ClientUserId carry the same user id, and AccessToken is added only when
	 * present. DeviceToken, AppName and ClientType are always added. ClientId is added only once
	 * the settings hold the push client id under the key that ActorService.sendAll writes.
	 * HttpHelper.getFullUrl merges the map into the URL.
	 */
	private String getfullUrl(String url) {
		Map<String, String> params = new HashMap<String, String>();
		if (getAccountService().getUserId() != null) {
            params.put("UserId", getAccountService().getUserId());  //当前 UserId（如果已登录才发）
        }
		if (getAccountService().getUserId() != null) {
			params.put("ClientUserId", getAccountService().getUserId());  //当前 UserId（如果已登录才发）
		}

		if (getAccountService().getAccessToken() != null) {
			params.put("AccessToken", getAccountService().getAccessToken());  //用户登录时返回的AccessToken（如果已登录才发）
		}
        params.put("DeviceToken", GlobalUtil.getDeviceToken());  //设备的唯一的 ID
        params.put("AppName", "Buyer");  //应用名称
        params.put("ClientType", String.valueOf(2));  //客户端类型
		String clientId = App.get().getSettings().getStringProperty("GETUI_PUSH_CLIENT_ID", null);
		if (clientId != null) {
			params.put("ClientId", clientId);  //个推服务生成,客户端推送消息时必须

		}

		final String fullUrl = HttpHelper.getFullUrl(url, params);

		return fullUrl;
	}

	/**
	 * Downloads get the same parameters as the other requests.
	 */
	@Override
	public HttpSession download(String url, File file) {
		final String fullUrl = getfullUrl(url);

		return super.download(fullUrl, file);
	}

	/**
	 * This calls super.get directly and bypasses the override below, so no session parameters are
	 * appended and both headers and params are null.
	 */
	public HttpSession getWithoutParams(String url) {
		return super.get(url, null, null);
	}

	/**
	 * The get, post, put and delete overrides all rewrite only the URL; headers, params and
	 * entities pass through untouched.
	 */
	@Override
	public HttpSession get(String url, Header[] headers,
			IDataMap<String, String> params) {
		final String fullUrl = getfullUrl(url);

		return super.get(fullUrl, headers, params);
	}

	@Override
	public HttpSession post(String url, Header[] headers,
			IDataMap<String, String> params) {
		final String fullUrl = getfullUrl(url);

		return super.post(fullUrl, headers, params);
	}

	@Override
	public HttpSession post(String url, Header[] headers, HttpEntity entity) {
		final String fullUrl = getfullUrl(url);

		return super.post(fullUrl, headers, entity);
	}

	@Override
	public HttpSession put(String url, Header[] headers,
			IDataMap<String, String> params) {
		final String fullUrl = getfullUrl(url);

		return super.put(fullUrl, headers, params);
	}

	@Override
	public HttpSession put(String url, Header[] headers, HttpEntity entity) {
		final String fullUrl = getfullUrl(url);

		return super.put(fullUrl, headers, entity);
	}

	@Override
	public HttpSession delete(String url, Header[] headers,
			IDataMap<String, String> params) {
		final String fullUrl = getfullUrl(url);

		return super.delete(fullUrl, headers, params);
	}

}
