/*
 * Web page URLs for the app. Each is a scheme prefix from ApiEndpoints plus a host and path, held
 * mostly in mutable static fields. A few helpers append an id or code at call time.
 */
package com.tortanix.framework.config;

import android.text.TextUtils;

import com.tortanix.framework.utils.ApiEndpoints;

public class UrlConfig {

	/**
	 * Each URL is ApiEndpoints.urlPrefix plus a host, joined when this class first loads; changing
	 * prefix afterwards does not update these fields.
	 */
	public static String jyhHost = ApiEndpoints.urlPrefix + "jyh.mall.example";
	public static String itemHost=ApiEndpoints.urlPrefix+"item.app.mall.example";
	public static String sq0Url = ApiEndpoints.urlPrefix + "m.mall.example/sq0";
	/**
	 * Fields built from sq0Url or mainHost must stay declared after them, since Java rejects a
	 * simple-name forward reference in a static initializer.
	 */
	public static String mainHost = ApiEndpoints.urlPrefix + "m.mall.example";

	public static String groupBuyListUrl = ApiEndpoints.urlPrefix + "m.mall.example/tuan/mylist?backFlag=1&ygjFlag=1";
	public static String couponIndexUrl = ApiEndpoints.urlPrefix + "m.mall.example/coupon/page/index";
	public static String couponWalletUrl = ApiEndpoints.urlPrefix + "m.mall.example/coupon/page/wallet";

	/**
	 * Ends in "?" so query parameters can follow directly.
	 */
	public static String discoverDetailUrl = sq0Url + "/forBuyerApp/discover/detail?";

	/**
	 * Ends with "OrderId=" so an order id can be appended.
	 */
	public static String refundDetailUrl = ApiEndpoints.urlPrefix + "m.mall.example/refund/forBuyerApp/refundDetail?OrderId=";

	public static String earnMoneyDetailUrl = sq0Url + "/forBuyerApp/user/earnMoneyDetail";

	//收益页面
	public static String userIncomeUrl = sq0Url + "/forBuyerApp/user/UserIncome";

	//	首页
	public static String sellerHomeUrl = mainHost + "/sellerhome/forBuyerApp/sellerHome";

	public static String buildNoticeUrl(String id) {

		// Reads sq0Url at call time, so a reassigned sq0Url shows up here, unlike in the prebuilt
		// fields. The id is concatenated as given, and a null id becomes the text "null".
		return sq0Url + "/forBuyerApp/user/notice?NoticeId=" + id;
	}

//	邀请有礼
	public static String recommendUrl= ApiEndpoints.urlPrefix + "referrer.mall.example/Activity/Recommend";


//	规则文档
	public static String agreementUrl = ApiEndpoints.urlPrefix + "staticontent.mall.example/forBuyerApp/doc/agreement.html";
	public static String buyerAgreementUrl = ApiEndpoints.urlPrefix + "staticontent.mall.example/forBuyerApp/doc/agreement_buyer_new.html";
	public static String aboutUrl = ApiEndpoints.urlPrefix + "staticontent.mall.example/forBuyerApp/doc/aboutMall.html";
	public static String helpUrl = ApiEndpoints.urlPrefix + "staticontent.mall.example/forBuyerApp/doc/help.html";
	public static String appPackageUrl=ApiEndpoints.urlPrefix+"evtc.mall.example/evt1120/appPackage";
	public static String consumerProtectionUrl=ApiEndpoints.urlPrefix+"evt.mall.example/activity_4515_capp?needJumpFlag=1&title=商城全球消费保障";

	public static String getGroupBuyListUrl() {

		// Returns an empty string for a null or empty field, otherwise the field with surrounding
		// whitespace trimmed. The field is public and non-final, so it may have been reassigned.
		return TextUtils.isEmpty(groupBuyListUrl) ? "" : groupBuyListUrl.trim();
	}
	//直播页面
	public static String liveUrl=ApiEndpoints.urlPrefix +"m.mall.example/live/page/index/";

	/**
	 *商品详细页
	 */
	public static String itemPageUrl=ApiEndpoints.urlPrefix +"m.mall.example/item/page/index/%@";

	//我的红包
	public static String redPacketUrl = mainHost + "/redpacket/forBuyerApp/myRedPacket";

	/**
	 * The code is appended as given.
	 */
	public static String getCodeUrl(String code) {
		// Like buildNoticeUrl, this reads mainHost at call time rather than at class load.
		return mainHost + "/code/forBuyerApp/code?Code=" + code;
	}

	/**话题模块相关url**/
	/**
	 * Ends in "?" so the topic parameter can be appended.
	 */
	public static String topicUrl = mainHost + "/topic/forBuyerApp/topic?";
	/**
	 * Final, unlike most fields here, so it keeps the value built at load.
	 */
	public static final String TOPIC_WEB_URL = mainHost + "/topic/forBuyerApp/topic/share";
	public static final String topicNotesUrl = ApiEndpoints.urlPrefix + "m.mall.example/topic/forBuyerApp/topic/notes";
}
