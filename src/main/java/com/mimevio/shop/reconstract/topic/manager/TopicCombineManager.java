/*
 * Sends the topic page's two GET requests, the paged product list and the related topics, through
 * one shared instance created on first use. Each call fills a parameter map with ids plus user,
 * device and tracking values and names the response class. It also wraps the caller's callback:
 * success passes on the cast entity, and failure runs the base handling before forwarding.
 */
package com.mimevio.shop.reconstract.topic.manager;

import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求管理器
 */
public class TopicCombineManager {

	/**
	 * Held statically and created lazily in getInstance; the private constructor stops other code
	 * from creating instances.
	 */
	private static TopicCombineManager manager = null;

	private TopicCombineManager() {
	}

	public static TopicCombineManager getInstance() {
		if (manager == null) {
			manager = new TopicCombineManager();
		}

		return manager;
	}

	/**
	 * 请求专辑商品数据
	 * 
	 * @param callback
	 * @param productId
	 *            种子商品id
	 * @param topicId
	 *            专辑id
	 * @param eachPageProducts
	 *            每页的商品个数
	 * @param currentPage
	 *            当前页码
	 */
	public void requestTopicProductData(final YMTApiCallback callback,
			String productId, String topicId, int eachPageProducts,
			int currentPage) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("topicid", topicId);
		// The seed product id is sent only when it is non-null and non-empty. topicid is always
		// put in the map, even when it is null.
		if (productId != null && !productId.equals("")) {
			params.put("sproductid", productId);
		}
		// Page index and size go out as decimal strings; page 2 with 20 per page gives pageindex=2
		// and pagesize=20.
		params.put("pageindex", String.valueOf(currentPage));
		params.put("pagesize", String.valueOf(eachPageProducts));
		// Identity values are read at call time, so each request carries the current user and
		// device values.
		params.put("userid", AccountController.getInstance().getUserId());
		params.put("cookieid", GlobalUtil.getDeviceToken());
		params.put("imei", GlobalUtil.getUniqueId());
		params.put("yid", YLogger.getYid());

		YMTRequestUtil.get(UrlConstants.URL_GET_TOPIC_COMBINE_PRODUCT, params,
				TopicCombineProductEntity.class, new YMTNewApiCallback() {
					@Override
					public void onSuccess(Object responseInfo) {
						// The cast matches the response class passed to the request, so callers
						// receive the product entity directly.
						TopicCombineProductEntity result = (TopicCombineProductEntity) responseInfo;
						callback.onSuccess(result);
					}

					@Override
					public void onFailed(YMTAPIStatus status) {
						// The base failure handling runs before the caller's onFailed.
						super.onFailed(status);
						callback.onFailed(status);
					}
				});
	}

	/**
	 * 请求相关专辑
	 * 
	 * @param topicId
	 *            专辑id
	 * @param callback
	 */
	public void requestRelativeTopicData(String topicId, final YMTApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// Has no paging or seed product: related topics are requested by topic id plus the same
		// identity values.
		params.put("topicid", topicId); 
		params.put("userid", AccountController.getInstance().getUserId());
		params.put("cookieid", GlobalUtil.getDeviceToken());
		params.put("imei", GlobalUtil.getUniqueId());
		params.put("yid", YLogger.getYid());

		YMTRequestUtil.get(UrlConstants.URL_GET_TOPIC_COMBINE_RELATIVE_TOPIC, params, TopicRelativeEntity.class, new YMTNewApiCallback() {
			
			@Override
			public void onSuccess(Object responseInfo) {
				TopicRelativeEntity result = (TopicRelativeEntity)responseInfo;
				callback.onSuccess(result);
			}
			
			@Override
			public void onFailed(YMTAPIStatus status) {
				super.onFailed(status);
				callback.onFailed(status);
			}
		});
	}
}
