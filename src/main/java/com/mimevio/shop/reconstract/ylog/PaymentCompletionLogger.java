/*
 * Sends the payment-completion page's maybe_like_list events to EventLogger, with the product id
 * under the key sproductid. Callers take the single instance from getInstance, which creates it on
 * the first call, then log either a click or a scroll.
 */
package com.mimevio.shop.reconstract.ylog;

import com.tortanix.framework.stat.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 结单页底部“猜你喜欢”的点击统计，分章名为payment_completion，一级版块名为maybe_like_list
 * */
public class PaymentCompletionLogger {

	private static PaymentCompletionLogger instance;

	private PaymentCompletionLogger(){

	}

	public static PaymentCompletionLogger getInstance(){
		if(instance==null){
			instance = new PaymentCompletionLogger();
		}
		return instance;
	}

	public void showMaybeLikeList(String extend1) { 
		//猜你喜欢列表效果点：maybe_like_list
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		EventLogger.logClick("maybe_like_list", extend, "payment_completion");
	}

	/**
	 * Same element, page and key as showMaybeLikeList, but recorded through logScroll instead of
	 * logClick.
	 */
	public void reportMaybeLikeList(String extend1) {
		//猜你喜欢列表效果点：maybe_like_list
		Map<String, String> extend = new HashMap<String, String>();
		extend.put("sproductid", extend1);
		EventLogger.logScroll("maybe_like_list", extend, "payment_completion");
	}


}
