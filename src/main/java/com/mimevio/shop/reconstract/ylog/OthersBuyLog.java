/*
 * Records events for the others-buy product list page, all on page "others_buy". The page display
 * goes through logShow, and per-product exposure and click go through logScroll and logClick under
 * module "product_list". The only state is the lazily created instance behind a private
 * constructor.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;

/**
 * 别人都在买商品列表页埋点辅助类
 *
 */
public class OthersBuyLog {

	private static OthersBuyLog instance;

	private OthersBuyLog() {

	}

	public static OthersBuyLog getInstance() {
		if (instance == null) {
			instance = new OthersBuyLog();
		}
		return instance;
	}

	/**
	 * 
	 * @描述：别人都在买列表页面
	 */
	public void trackOthersBuyPage() {
		EventLogger.logShow("", null, "others_buy");
	}

	/**
	 * 
	 * @描述：别人都在买列表商品曝光
	 */
	public void trackOthersBuyProductExposure(String productId, String pos) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("sproductid", productId);
		target.put("module_index", pos);
		// Same keys and module as the click below; only the EventLogger method differs.
		EventLogger.logScroll("product_list", target, "others_buy");
	}

	/**
	 * 
	 * @描述：别人都在买列表商品点击
	 */
	public void trackOthersBuyProductClick(String productId, String pos) {
		HashMap<String, String> target = new HashMap<String, String>();
		target.put("sproductid", productId);
		target.put("module_index", pos);
		EventLogger.logClick("product_list", target, "others_buy");
	}

}
