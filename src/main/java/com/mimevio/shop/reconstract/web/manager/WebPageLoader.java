package com.mimevio.shop.reconstract.web.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tortanix.framework.config.UrlConfig;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.util.ActivityHelper;

/**
 * Web页面的管理器
 */
public class WebPageLoader {

	/**
	 * The single lazily created instance; the class keeps no other state.
	 */
	private static WebPageLoader instance;

	private WebPageLoader() {

	}

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static WebPageLoader getInstance() {
		if (null == instance) {
			instance = new WebPageLoader();
		}
		return instance;
	}

	/**
	 * 加载Web页面
	 * 
	 * @param url
	 */
	public void openWebPage(Context context, String url) {
		// Passes an empty title, so the four-argument overload leaves the title key out of the
		// Bundle.
		openWebPage(context, url, "");
	}

	/**
	 * 加载Web页面
	 * 
	 * @param context
	 * @param url
	 * @param title
	 */
	public void openWebPage(Context context, String url, String title) {
		// Page type 0 is used when the caller gives none.
		openWebPage(context, url, title, 0);
	}

	/**
	 * 加载Web页面
	 * 
	 * @param url
	 * @param title
	 */
	public void openWebPage(Context context, String url, String title,
			int pageType) {
		// Every openWebPage overload ends here, as do most other methods of this class.
		Bundle bundle = new Bundle();
		// A null or empty url starts nothing and reports nothing. URLs built by concatenating onto
		// a non-empty base are never empty, so those callers always reach the activity.
		if (!TextUtils.isEmpty(url)) {
			// The title key is only added when non-empty, so the activity sees no title rather
			// than an empty one.
			if (!TextUtils.isEmpty(title)) {
				bundle.putString("data://curr_web_app_title", title);
			}
			bundle.putString("data://curr_web_app_url", url);
			bundle.putInt("data://curr_page_type", pageType);

			ActivityHelper
					.startActivity(context, WebViewActivity.class, bundle);
		}
	}

	/**
	 * 打开买手主页
	 * 
	 * @param context
	 * @param sellerId
	 * @param sellerName
	 */
	public void openSellerHome(Context context, String sellerId,
			String sellerName) {
		// The seller name is URL-encoded so that characters such as & or = stay inside its value.
		String url = UrlConfig.sellerHomeUrl + "?SellerId=" + sellerId
				+ "&SellerName=" + Uri.encode(sellerName) + "&shareFlag=1";
		// For example, sellerId "12" and name "A&B" give
		// ...?SellerId=12&SellerName=A%26B&shareFlag=1. The sellerId itself is inserted without
		// encoding.
		openWebPage(context, url, "买手主页");
	}

	/**
	 * 福利
	 * 
	 * @param context
	 */
	public void openFuliPage(Context context) {
		// A logged-out user is sent to login and no page opens. Nothing here reopens the page
		// after login, so the caller must invoke this again.
		if (AccountController.getInstance().isLoggedIn() == false) {
			AccountController.getInstance().gotoLogin(context, false);
		} else {
			String userId = AccountController.getInstance().getUserId();
			// The user id is inserted into the query without encoding.
			String url = UrlConfig.recommendUrl + "?UserId=" + userId
					+ "&msgFlag=1";
			openWebPage(context, url, "邀请好友和我一起买");
		}
	}

	/**
	 * 黑五领取礼包
	 * 
	 * @param context
	 */
	public void openBigGift(Context context) {
		openWebPage(context, UrlConfig.appPackageUrl, "黑五领取礼包");
	}

	/**
	 * 我的兴趣
	 * 
	 * @param context
	 */
	public void openHobbyPage(Context context, boolean showSkip) {
		// Fills the Bundle directly so it can carry is_hobby, taken from showSkip. No page type is
		// set, so the empty-URL check of openWebPage does not apply.
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_title", "我的兴趣");
		bundle.putString("data://curr_web_app_url",
				"http://diary.shop.example/forBuyerApp/interest");
		bundle.putBoolean("data://is_hobby", showSkip);
		ActivityHelper.startActivity(context, WebViewActivity.class, bundle);
	}

	/**
	 * 我的活动卡券页
	 * 
	 * @param context
	 */
	public void openMyCoupon(Context context) {
		openWebPage(context, UrlConfig.couponIndexUrl, "我的优惠券");
	}

	/**
	 * 关于我们
	 * 
	 * @param context
	 */

	public void openAboutUsPage(Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_title", "关于示例商城");
		bundle.putString("data://curr_web_app_url",
				UrlConfig.aboutUrl);
		// is_show_msg is set only by this method and openNewTask.
		bundle.putBoolean("data://is_show_msg", true);
		ActivityHelper.startActivity(context, WebViewActivity.class, bundle);
	}

	/**
	 * 打开帮助与反馈页面
	 * 
	 * @param context
	 */
	public void openQAPage(Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_url",
				UrlConfig.helpUrl);
		// curr_append_params is set to false only here.
		bundle.putBoolean("data://curr_append_params", false);
		bundle.putString("data://curr_web_app_title", "帮助与反馈");
		ActivityHelper.startActivity(context, WebViewActivity.class, bundle);

	}

	/**
	 * 上传身份证
	 */
	public void openUploadID(Context context, String url) {
		// Request code 6 is shared with openUploadIDForAddress and openReturnGoodsUrl, so a result
		// handler cannot tell these three pages apart by code alone.
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_title", "上传身份证");
		bundle.putString("data://curr_web_app_url", url);
		ActivityHelper.startActivityForResult(context, WebViewActivity.class,
				6, bundle);

	}
	
	/**
	 * 下单补充身份证
	 * @param context
	 * @param url
	 */
	public void openUploadIDForAddress(Context context,String url){
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_title", "上传身份证");
		bundle.putString("data://curr_web_app_url", url);
		ActivityHelper.startActivityForResult(context, WebViewActivity.class,
				6, bundle);
	}
	
	
	/**
	 * 退货退款
	 * @param context
	 * @param url
	 */
	public void openReturnGoodsUrl(Context context,String url){
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_title", "退货退款");
		bundle.putString("data://curr_web_app_url", url);
		// The only result-returning page that also passes a page type.
		bundle.putInt("data://curr_page_type", WebPageType.refund.getCode());
		ActivityHelper.startActivityForResult(context, WebViewActivity.class,
				6, bundle);
	}
	
	/**
	 * 退款详情
	 * @param context
	 * @param orderId
	 */
	public void openRefundDetail(Context context,String orderId){
		// orderId is appended directly after refundDetailUrl with no separator, followed by
		// "&ygjFlag=1".
		openWebPage(context, UrlConfig.refundDetailUrl+orderId+"&ygjFlag=1","退货详情",WebPageType.refund.getCode());
	}
	/**
	 * 买家收益
	 * 
	 * @param context
	 */
	public void openUserIncomeUrl(Context context) {
		openWebPage(context, UrlConfig.userIncomeUrl, "我的收益");
	}

	/**
	 * 物流信息
	 * 
	 * @param context
	 */
	public void lookLogistics(Context context, String logisticsUrl) {
		// An empty logisticsUrl opens nothing, through the check in openWebPage.
		openWebPage(context, logisticsUrl, "查看物流", WebPageType.delivery.getCode());
	}

	/**
	 * 去讨价还价
	 */
	public void openBargainingGroup(Context context, String url) {
		// Opens with no title and page type 0.
		openWebPage(context, url);
	}

	/**
	 * 打开专题主页
	 * 
	 * @param context
	 */
	public void openTopicHome(Context context) {
		openWebPage(context, UrlConfig.sq0Url
				+ "/forBuyerApp/discover", "专题", WebPageType.topic.getCode());
	}

	/**
	 * 打开专题详情页面
	 * 
	 * @param context
	 */
	public void openTopicDetail(Context context, String id) {
		// Empty title, content, picture and source; the page type is still topic.
		openTopicDetail(context, id, "", "", "", "");
	}

	public void openTopicDetail(Context context, String id, String title,
			String content, String picUrl,String from) {
		// No separator is added before from, so from must bring its own. For example, id "5" and
		// from "&src=push" give ...topic=5&src=push.
		String url = UrlConfig.discoverDetailUrl + "topic=" + id;
		if(!TextUtils.isEmpty(from)){
			url+=from;
		}
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_url", url);
		// Title and share content are always put, even when empty, unlike in openWebPage.
		bundle.putString("data://curr_web_app_title", title);
		bundle.putString("data://curr_web_app_share_content", content);
		bundle.putInt("data://curr_page_type",
				WebPageType.topic.getCode());
		// The share picture key is only added when a URL is given.
		if (!TextUtils.isEmpty(picUrl)) {
			bundle.putString("data://curr_web_app_share_pic", picUrl);
		}
		ActivityHelper.startActivity(context, WebViewActivity.class, bundle);

	}

	/**
	 * 买家主页
	 */
	public void openBuyerHome(Context context, String userId) {
		// userId is inserted without encoding.
		String url = "http://diary.shop.example/forBuyerApp/BuyerHome?"
				+ "BuyerId=" + userId + "&shareFlag=1";
		openWebPage(context, url, "买家主页");
	}

	/**
	 * m2c砍价团页面
	 */
	public void openTuanPage(Context context) {
		openWebPage(context, UrlConfig.getGroupBuyListUrl(), "我的砍价团",
				WebPageType.myTuan.getCode());
	}
	
	/**
	 * 新手任务页
	 * @param context
	 */
	public void openNewTask(Context context){
		Bundle bundle = new Bundle();
		bundle.putString("data://curr_web_app_title", "新手任务");
		bundle.putString("data://curr_web_app_url", "http://diary.shop.example/forBuyerApp/tasks/newUser");
		bundle.putBoolean("data://is_show_msg", true);
		ActivityHelper.startActivity(context, WebViewActivity.class, bundle);
	}

	/**
	 * 跳入跨国专区
	 * 
	 * @param context
	 * @param id
	 * @param title
	 */
	public void openCountryTag(Context context, String id, String title) {
		// The title goes both into the URL built by UrlConstants and onto the page.
		openWebPage(context, UrlConstants.getCountryTagUrl(id, title),
				title);
	}

	/**
	 * 跳入品牌专区
	 * 
	 * @param context
	 * @param id
	 * @param title
	 */
	public void openBrandTag(Context context, String id, String title) {
		openWebPage(context, UrlConstants.getBrandTagUrl(id, title),
				title);
	}

	/**
	 * 注册用户协议
	 * 
	 * @param context
	 */
	public void openRegisterUserProtocol(Context context) {
		openWebPage(context, UrlConfig.agreementUrl, "示例商城");
	}

	/**
	 * 公告
	 */
	public void openWebNotice(Context context, String noticeId,
			String noticeContent) {
		// The notice content, not a fixed string, becomes the page title.
		openWebPage(context, UrlConfig.buildNoticeUrl(noticeId), noticeContent);
	}
	
	/**
	 * 提现红包
	 */
	public void openRedWalletDetail(Context context) {
		openWebPage(context, UrlConfig.couponWalletUrl, "我的红包");
	}
	
	
	/*
	 * 个人申报委托协议
	 */
	public void openEntrustProtocal(Context context) {
		openWebPage(context, UrlConfig.buyerAgreementUrl, "个人申报委托协议");
	}
}
