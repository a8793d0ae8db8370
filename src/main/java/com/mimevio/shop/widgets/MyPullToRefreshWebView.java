/*
 * Wraps the pull-to-refresh library's WebView so that pages from the configured wap host can open
 * native screens. loadUrl remembers the plain address and, for wap-host pages, adds user, device
 * and access parameters before loading. Every navigation goes through shouldInterceptUrl: links
 * under the wap host plus a fixed path prefix are matched by path suffix to commands, such as
 * seller home, pay, product detail, comment, share, buyer chat and live detail. Each command is
 * handed to the IUriEventListener or started as an activity, and any other link loads normally.
 * Window visibility changes pause and resume the WebView, and detaching after a pause destroys it.
 */
package com.mimevio.shop.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.momock.app.App;
import com.momock.service.ICacheService;
import com.momock.util.HttpHelper;
import com.momock.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.model.CommentMessenger;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.ui.activity.ConversationActivity;
import com.mimevio.shop.ui.activity.LoginActivity;
import com.mimevio.shop.ui.activity.ProductDetailActivity;
import com.mimevio.shop.ui.activity.ProductsByLiveActivity;
import com.mimevio.shop.ui.activity.SellerHomeActivity;
import com.mimevio.shop.ui.activity.SendCommentActivity;
import com.mimevio.shop.ui.activity.WapAppActivity;
import com.mimevio.shop.ui.activity.WebViewActivity;
import com.mimevio.shop.ui.activity.buyer.SaveOrderActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class MyPullToRefreshWebView extends PullToRefreshWebView {

	/**
	 * Set to a DefaultUriEventListener at the end of init. shouldInterceptUrl and onPageFinished
	 * call it directly, so any replacement must not be null.
	 */
	private IUriEventListener uriEventListener;
	private WebView webView;
	/**
	 * True from a GONE visibility change until the view is VISIBLE again. onDetachedFromWindow
	 * destroys the WebView only while this is set.
	 */
	private boolean isPause = false;
	private Context context;
	private static final String APP_CACAHE_DIRNAME = "discoverWebAppcache";
	private static final String HTML_PREFIX_FOR_NAV_APP = "/forBuyerApp/";

	/**
	 * Built lazily by getNativeHandlePrefix, so the config service is read once per view.
	 */
	private String nativeHandlePrefix;

	private static final String COMMAND_GOTO_PAY_ORDER = "payOrder";

	private static final String COMMAND_GOTO_PRODUCT_DETAIL = "productDetail";

	private static final String COMMAND_GOTO_SELLER_HOME = "sellerHome";

	/**
	 * Commands are matched with endsWith on the URI path, so these two require the trailing slash:
	 * a path ending in OrderShowComment/ matches, but one ending in OrderShowComment does not.
	 */
	private static final String COMMAND_GOTO_COMMENT = "OrderShowComment/";
	private static final String COMMAND_GOTO_SHARE = "OrderShowShare/";

	private static final String COMMAND_GOTO_CONTACT_BUYERS = "ProductChatList";

	private static final String COMMAND_GOTO_LIVEDETAIL = "liveDetail";

	/**
	 * Filled by App.get().inject(this) in init, before any share command can arrive.
	 */
	@Inject
	IShareService shareService;

	public MyPullToRefreshWebView(Context context, Mode mode,
			AnimationStyle style) {
		super(context, mode, style);
		this.context = context;
		init();
	}

	public MyPullToRefreshWebView(Context context, Mode mode) {
		super(context, mode);
		this.context = context;
		init();
	}

	public MyPullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MyPullToRefreshWebView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// WebView.onPause and onResume are called by reflection, so any failure is only logged and
		// the pause flag is still updated.
		if (visibility == GONE) {
			Logger.warn("onPause called " + webView.getTag());
			try {
				WebView.class.getMethod("onPause").invoke(webView);
			} catch (Exception e) {
				Logger.error(e);
			}

			isPause = true;
		} else if (visibility == VISIBLE) {
			Logger.warn("onResume called " + webView.getTag());
			try {
				WebView.class.getMethod("onResume").invoke(webView);
			} catch (Exception e) {
				Logger.error(e);
			}
			isPause = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (isPause) {
			Logger.warn("onDestroy called " + webView.getTag());
			try {
				webView.removeAllViews();
				webView.destroy();
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}

	private ICacheService getCacheService() {
		return App.get().getService(ICacheService.class);
	}

	private IAccountService getAccountService() {
		return App.get().getService(IAccountService.class);
	}

	private IConfigService getConfigService() {
		return App.get().getService(IConfigService.class);
	}

	public void setUriEventListener(IUriEventListener listener) {
		uriEventListener = listener;
	}

	private String getNativeHandlePrefix() {
		if (this.nativeHandlePrefix == null) {
			this.nativeHandlePrefix = getConfigService().getWapLinkHost()
					+ HTML_PREFIX_FOR_NAV_APP;
		}
		return nativeHandlePrefix;
	}

	/**
	 * The last URL passed to loadUrl, before any parameters are added. Navigation is compared
	 * against it to tell a jump from an in-place load, and canRefresh reloads it.
	 */
	private String originUrl;

	public void loadUrl(String url) {
		this.originUrl = url;
		Logger.error(this.getClass().getSimpleName() + " loading @@"
				+ url);
		// The WebView requests the URL with parameters added, while originUrl keeps the plain one.
		webView.loadUrl(getFullAuthUrl(url));
	}

	public static interface IUriEventListener {
		void onSellerHomeEvent(String sellerId);

		void onPayEvent(ProductItem product);

		void onLoginEvent();

		void onJumpToProductDetail(String productId, String sellerId);

		void onJumpEvent(String url, String title, String sharePic);

		void onPageCompletedEvent();
	}

	private void init() {
		App.get().inject(this);

		this.setBackgroundColor(Color.parseColor("#dedede"));

		// Settings are applied here, before any loadUrl can run.
		webView = getRefreshableView();
		webViewSetUp(webView);

		webView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean isIntercepted = false;
				try {
					// Returning true keeps the WebView from loading the URL. If a command throws,
					// for example on malformed JSON, the error is logged, isIntercepted stays
					// false and the URL loads normally.
					if (shouldInterceptUrl(url)) {
						isIntercepted = true;
						view.stopLoading();
					}
				} catch (Exception e) {
					Logger.error(e);
				}
				return isIntercepted;
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				MyPullToRefreshWebView.this.onRefreshComplete();
				// Images are blocked in webViewSetUp, so text renders first and images are fetched
				// once the page has finished.
				MyPullToRefreshWebView.this.webView
						.getSettings()
						.setBlockNetworkImage(
								false); 
				MyPullToRefreshWebView.this
						.setLastUpdatedLabel(PullToRefreshHelper
								.getLastUpdateLabel(new Date()));
				MyPullToRefreshWebView.this.webView.requestFocus();
				Logger.error(url + " has loaded");
				// Stamped on every finished load, and canRefresh uses it to decide whether the
				// page is stale.
				lastRefreshTime = System.currentTimeMillis();
				uriEventListener.onPageCompletedEvent();
			}

		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView webView, String url,
					String message, JsResult result) {
				// A JavaScript alert becomes a short toast, and confirming it at once lets the
				// page script continue without a dialog.
				GlobalUtil.shortToast(webView.getContext(), message);
				result.confirm();
				return true;
			}

		});
		// Because init runs inside every constructor, a later call to setUriEventListener replaces
		// this default.
		setUriEventListener(new DefaultUriEventListener(context));
	}

	private boolean shouldInterceptUrl(String url) throws Exception {
		// Only URLs that start with the wap host plus /forBuyerApp/ are examined; every other URL
		// returns false and loads in the WebView.
		if (url.startsWith(getNativeHandlePrefix())) {
			Uri uri = Uri.parse(url);
			String uriPath = uri.getPath().toString();
			Logger.error("uri  = " + uri + "# uriPath = " + uriPath);
			// Branches are tested in this order and the first suffix that matches wins. Every
			// command reads its payload as JSON from the "param" query parameter.
			if (uriPath.endsWith(COMMAND_GOTO_SELLER_HOME)) {
				String params = uri.getQueryParameter("param");
				SimpleSeller seller = JsonUtil.fromJson(params,
						SimpleSeller.class);

				uriEventListener.onSellerHomeEvent(String
						.valueOf(seller.sellerId));
				return true;

			} else if (uriPath.endsWith(COMMAND_GOTO_PAY_ORDER)) {
				// Pay, comment and buyer-chat commands need a login. When the user is logged out,
				// only the login event fires and the method still returns true, so the link is not
				// loaded.
				if (!getAccountService().isLogined()) {
					uriEventListener.onLoginEvent();
					return true;
				} else {
					String productInfo = uri.getQueryParameter("param");
					Logger.error(productInfo);
					JsonParser jsonParser = new JsonParser();
					// The param JSON is parsed twice, once for ProductModel and once for
					// SellerModel. The numeric seller id is then copied onto the product as text,
					// so 42 becomes "42".
					JsonObject productObj = jsonParser
							.parse(productInfo).getAsJsonObject()
							.getAsJsonObject("ProductModel");
					JsonObject sellerObj = jsonParser
							.parse(productInfo).getAsJsonObject()
							.getAsJsonObject("SellerModel");
					ProductItem product = JsonUtil.fromJson(productObj,
							ProductItem.class);
					SimpleSeller seller = JsonUtil.fromJson(sellerObj,
							SimpleSeller.class);
					product.setSellerId("" + seller.sellerId);
					uriEventListener.onPayEvent(product);
					return true;
				}
			} else if (uriPath.endsWith(COMMAND_GOTO_PRODUCT_DETAIL)) {
				String params = uri.getQueryParameter("param");
				JsonParser jsonParser = new JsonParser();
				JsonObject productObj = jsonParser.parse(params)
						.getAsJsonObject().getAsJsonObject("ProductModel");
				JsonObject sellerModel = jsonParser.parse(params)
						.getAsJsonObject().getAsJsonObject("SellerModel");
				ProductItem product = JsonUtil.fromJson(productObj,
						ProductItem.class);
				SimpleSeller seller = JsonUtil.fromJson(sellerModel,
						SimpleSeller.class);
				product.setSellerId("" + seller.sellerId);
				uriEventListener.onJumpToProductDetail(product.getProductId(),
						"" + seller.sellerId);
				return true;
			} else if (uriPath.endsWith(COMMAND_GOTO_COMMENT)) {
				if (!getAccountService().isLogined()) {
					uriEventListener.onLoginEvent();
					return true;
				} else {
					String params = uri.getQueryParameter("param");
					SimpleCommentParams commentParams = JsonUtil.fromJson(
							params, SimpleCommentParams.class);
					// The parsed comment fields go to SendCommentActivity inside a
					// CommentMessenger, with comment type 1.
					CommentMessenger commentMessenger = new CommentMessenger();
					commentMessenger.setCommentObj(commentParams);
					Intent in = new Intent(context, SendCommentActivity.class);
					in.putExtra("CommentMessenger", commentMessenger);
					in.putExtra("COMMENT_TYPE_KEY", 1);
					context.startActivity(in);
					return true;
				}

			} else if (uriPath.endsWith(COMMAND_GOTO_SHARE)) {
				String params = uri.getQueryParameter("param");
				ShareMessenger shareMessenger = JsonUtil.fromJson(params,
						ShareMessenger.class);
				// share=true is added to the shared link, and the shared text is the title
				// followed by the content.
				Map<String, String> param = new HashMap<String, String>();
				param.put("share", "true");

				String fullShareUrl = HttpHelper.getFullUrl(
						shareMessenger.getShareLinkUrl(), param);
				shareService.shareMyShow(context,
						shareMessenger.getAllShareContent(), fullShareUrl,
						shareMessenger.getSharePicUrl());
				return true;
			} else if (uriPath.endsWith(COMMAND_GOTO_CONTACT_BUYERS)) {

				if (!getAccountService().isLogined()) {
					uriEventListener.onLoginEvent();
				} else {
					String params = uri.getQueryParameter("param");
					ProductItem productItem = JsonUtil.fromJson(params,
							ProductItem.class);
					// The product is converted back to JSON for the chat screen, and its seller
					// id, seller name and logo become the contact id, name and picture.
					String serialProduct = JsonUtil.toJson(productItem);
					Intent intent = new Intent(context,
							ConversationActivity.class);
					intent.putExtra("data://curr_serial_product",
							serialProduct);
					intent.putExtra("data://curr_contact_id",
							productItem.getSellerId());
					intent.putExtra("data://curr_contact_name",
							productItem.getSeller());
					intent.putExtra("data://curr_contact_url",
							productItem.getLogo());
					context.startActivity(intent);
				}
				return true;
			} else if (uriPath.endsWith(COMMAND_GOTO_LIVEDETAIL)) {
				String params = uri.getQueryParameter("param");
				// Uses org.json here rather than Gson. A missing SellerModel, ActivityModel,
				// SellerId or ActivityId throws a JSONException, which shouldOverrideUrlLoading
				// logs.
				JSONObject jsObject = new JSONObject(params);
				String sellerId = jsObject.getJSONObject("SellerModel")
						.getString("SellerId");
				String activityId = jsObject.getJSONObject("ActivityModel")
						.getString("ActivityId");
				LiveItem liveItem = new LiveItem();
				liveItem.setActivityId(activityId);
				liveItem.setSellerId(sellerId);
				Intent intent = new Intent(context,
						ProductsByLiveActivity.class);
				Bundle extras = new Bundle();
				extras.putSerializable("data://curr_live_info",
						liveItem);
				intent.putExtras(extras);
				context.startActivity(intent);
				return true;
			}
			// Reached only when no command matched: a hasLogin value of "0" asks for a login
			// instead of loading the page.
			String loginStatus = uri.getQueryParameter("hasLogin");
			if (loginStatus != null && loginStatus.equalsIgnoreCase("0")) {
				uriEventListener.onLoginEvent();
				return true;
			}
			// A jump needs forBuyerApp_needJumpFlag=1 and a URL that either does not start with
			// originUrl or has a different path. For example, originUrl with extra query
			// parameters appended loads in place.
			String jumpFlag = uri.getQueryParameter("forBuyerApp_needJumpFlag");
			Uri originUri = Uri.parse(originUrl);
			if (jumpFlag != null && jumpFlag.equals("1")
					&& (!url.startsWith(originUrl) || !uri.getPath().equals(originUri.getPath()))) {
				String title = uri.getQueryParameter("title");
				String sharePic = uri.getQueryParameter("sharePic");
				uriEventListener.onJumpEvent(url, title, sharePic);
				return true;
			}
		}
		return false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webViewSetUp(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setBlockNetworkImage(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		// DOM storage databases and the app cache share one directory from the cache service, and
		// the app cache is capped at 50 * 1024 * 1024 bytes, which is 50 MB.
		String cacheDirPath = getCacheService().getCacheDir(APP_CACAHE_DIRNAME)
				.getAbsolutePath();
		settings.setDatabasePath(cacheDirPath);

		settings.setAppCachePath(cacheDirPath);

		settings.setAppCacheEnabled(true);
		settings.setAppCacheMaxSize(50 * 1024 * 1024L);
	}

	/**
	 * Handles each web command by starting an activity from the stored context, and records
	 * analytics events for pay and product-detail clicks.
	 */
	public static class DefaultUriEventListener implements IUriEventListener {
		Context context;

		public DefaultUriEventListener(Context context) {
			this.context = context;
		}

		public void onSellerHomeEvent(String sellerId) {
			// SellerHomeActivity gets the seller id from the app-wide data set rather than from
			// intent extras, so it is stored before the activity starts.
			App.get().getDataSet()
					.setData("data://curr_seller_id", sellerId);
			ActivityHelper.startActivity(context, SellerHomeActivity.class);
		}

		public void onLoginEvent() {
			ActivityHelper.startActivity(context, LoginActivity.class);
		}

		public void onPayEvent(ProductItem product) {
			MobclickAgent.onEvent(context, "discover_buy_click");
			Intent intent = new Intent(context, SaveOrderActivity.class);
			intent.putExtra("extras://product", product);
			startActivity(intent);
		}

		public void onJumpToProductDetail(String productId, String sellerId) {
			MobclickAgent.onEvent(context,
					"discover_recommend_productdetail_click");
			Bundle extras = new Bundle();
			extras.putString("data://curr_seller_id", sellerId);
			extras.putString("data://curr_product_id", productId);
			ActivityHelper.startActivity(context, ProductDetailActivity.class,
					extras);
		}

		public void onPageCompletedEvent() {
			// do nothing in browser
		}

		public void onJumpEvent(String url, String title, String sharePic) {
			Uri uri = Uri.parse(url);
			uri.getHost();
			uri.getQuery();
			Intent intent = new Intent(context, WapAppActivity.class);
			int commentType;
			String commentId;
			// The screen is chosen from the query. If it has a topic parameter, the result is
			// comment type 0 with the topic id. If the raw query contains "OrderShowId", the
			// result is type 1 plus author and description extras. Because that is a substring
			// test, the word counts even inside another parameter's value.
			if (uri.getQuery() != null && uri.getQueryParameter("topic") != null) {
				commentType = 0;
				commentId = uri.getQueryParameter("topic");
			} else if (uri.getQuery() != null && uri.getQuery().contains("OrderShowId")) {
				commentType = 1;
				commentId = uri.getQueryParameter("OrderShowId");
				intent.putExtra("data://curr_webapp_comment_author",
						uri.getQueryParameter("showUser"));
				intent.putExtra("data://curr_webapp_comment_content",
						uri.getQueryParameter("des"));
			} else {
				// Any other query opens WebViewActivity with only the URL and title, by
				// retargeting the same intent.
				intent.setClass(context, WebViewActivity.class);
				intent.putExtra("data://curr_web_app_url", url);
				intent.putExtra("data://curr_web_app_title", title);
				startActivity(intent);
				return;
			}
			intent.putExtra("data://curr_web_app_url", url);
			intent.putExtra("data://curr_web_app_title", title);
			intent.putExtra("data://curr_web_app_share_pic", sharePic);
			intent.putExtra("data://curr_webapp_comment_type", commentType);
			intent.putExtra("data://curr_webapp_comment_id", commentId);
			startActivity(intent);
		}

		void startActivity(Intent intent) {
			context.startActivity(intent);
		}
	}

	/**
	 * Stays zero until the first page finishes, so canRefresh never reloads before a load has
	 * completed.
	 */
	long lastRefreshTime=0;

	public void canRefresh() {
		long currentTime = System.currentTimeMillis();
		// Reloads originUrl, with fresh parameters through loadUrl, once more than 10 minutes
		// (600,000 ms) have passed since the last finished load.
		if (lastRefreshTime > 0  && currentTime-lastRefreshTime >10*60*1000) {
			loadUrl(originUrl);
		}
	}

	public class ShareMessenger {
		@SerializedName("ShareContent")
		String shareContent;
		@SerializedName("ShareTitle")
		String shareTitle;
		@SerializedName("SharePicUrl")
		String sharePicUrl;
		@SerializedName("ShareLinkUrl")
		String shareLinkUrl;

		/**
		 * 返回全部分享内容
		 * 
		 * @return 标题+内容
		 */
		public String getAllShareContent() {
			// With title "A" and content "B" this returns "AB ", and a null field appears as the
			// text "null".
			return this.getShareTitle() + this.getShareContent() + " ";
		}

		public String getShareContent() {
			return shareContent;
		}

		public void setShareContent(String shareContent) {
			this.shareContent = shareContent;
		}

		public String getShareTitle() {
			return shareTitle;
		}

		public void setShareTitle(String shareTitle) {
			this.shareTitle = shareTitle;
		}

		public String getSharePicUrl() {
			return sharePicUrl;
		}

		public void setSharePicUrl(String sharePicUrl) {
			this.sharePicUrl = sharePicUrl;
		}

		public String getShareLinkUrl() {
			return shareLinkUrl;
		}

		public void setShareLinkUrl(String shareLinkUrl) {
			this.shareLinkUrl = shareLinkUrl;
		}
	}

	public class SimpleCommentParams {
		@SerializedName("Description")
		String description;
		@SerializedName("UserName")
		String userName;
		@SerializedName("PicUrl")
		String picUrl;
		@SerializedName("OrderShowId")
		String showId;

		public String getShowId() {
			return showId;
		}

		public void setShowId(String showId) {
			this.showId = showId;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getPicUrl() {
			return picUrl;
		}

		public void setPicUrl(String picUrl) {
			this.picUrl = picUrl;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	/**
	 * Gson target for a SellerModel object. sellerId is an int, so a non-numeric SellerId makes
	 * parsing fail.
	 */
	class SimpleSeller {
		@SerializedName("Seller")
		String sellerName;
		@SerializedName("SellerId")
		int sellerId;
		@SerializedName("Logo")
		String sellerIcon;
	}

	/**
	 * Hosts are compared without regard to case, and a URL with no host gives false.
	 */
	private boolean isWapLinkUrl(String url) {
		String wapHost = Uri.parse(getConfigService().getWapLinkHost()).getHost();
		String urlHost = Uri.parse(url).getHost();
		return wapHost != null && wapHost.equalsIgnoreCase(urlHost);
	}

	/**
	 * Null or non-wap URLs are returned unchanged. A logged-out user gets the literal "nil" for
	 * all three parameters, so the page always receives them.
	 */
	private String getFullAuthUrl(String url) {
		if (url == null || !isWapLinkUrl(url)) {
			return url;
		}
		Map<String, String> params = new HashMap<String, String>();
		if (getAccountService().isLogined()) {
			params.put("UserId", getAccountService().getUserId());
			params.put("DeviceToken", GlobalUtil.getDeviceToken());
			params.put("AccessToken", getAccountService().getAccessToken());
		} else {
			params.put("UserId", "nil");
			params.put("DeviceToken", "nil");
			params.put("AccessToken", "nil");
		}
		String fullUrl = HttpHelper.getFullUrl(url, params);
		return fullUrl;
	}
}
