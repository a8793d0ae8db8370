/*
 * ConfigService keeps the app's server-supplied configuration and turns it into strings the rest
 * of the app asks for: texts, flags, and endpoint URLs built by appending fixed paths to a base
 * host or a wap host. setBaseConfig parses a fresh server response, onSaveConfig writes the parsed
 * object to Settings as JSON, and onRestoreConfig reads it back; every load also forwards the
 * default catalogs to the injected specif service. Most getters read baseConfig directly, so a
 * load must happen before they are called. In DEBUG builds, both hosts can be replaced from a JSON
 * file on external storage, re-read on every call.
 */
package com.mimevio.shop.services;

import android.content.Context;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.momock.data.Settings;
import com.momock.util.FileHelper;
import com.momock.util.Logger;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.util.JsonUtil;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class ConfigService implements IConfigService{
	/**
	 * Declared in getDependencyServices as this service's one dependency; each load of the
	 * configuration hands it the DefaultCatalogs JSON as text.
	 */
	@Inject ISpecifService specifService;
	/**
	 * Stays null until setBaseConfig runs or onRestoreConfig finds saved JSON; only getBaseUrl
	 * checks for null before reading it.
	 */
	BaseConfig baseConfig;
	/**
	 * Name of the Settings store, and the single key under which the whole BaseConfig is kept as
	 * one JSON string.
	 */
	final String BASE_CONFIG_SETTINGS = "ConfigSettings";
	final String BASE_CONFIG_SETTINGS_KEY = "BaseConfig";
	Settings baseConfigSettings;
	
	public ConfigService(Context context){
		// The store is opened once per service instance with the given context, so save, restore
		// and clear all act on the same named store.
		baseConfigSettings = new Settings(context, BASE_CONFIG_SETTINGS);
	}
	
	@Override
	public Class<?>[] getDependencyServices() {
		return new Class<?>[] { ISpecifService.class };
	}

	/**
	 * Nothing happens here; the configuration is loaded only through setBaseConfig and
	 * onRestoreConfig.
	 */
	@Override
	public void start() {
		
	}

	@Override
	public void stop() {
		
	}

	@Override
	public boolean canStop() {
		// The service holds no work in progress, so it always agrees to be stopped.
		return true;
	}

	@Override
	public void setBaseConfig(String response) {
		// A null response is reported through Logger.check before parsing begins, since the parser
		// below needs text.
		Logger.check(response != null, "response == null");
		JsonParser parser=new JsonParser();
		// Only the Result member of the top-level object is mapped, so a response like
		// {"Result":{"HostAddress":"h"}} gives baseUrl "h" and other top-level members are
		// ignored.
		JsonObject cofigResult =parser.parse(response).getAsJsonObject().getAsJsonObject("Result");
		// Replaces the whole in-memory config; nothing is persisted until onSaveConfig is called.
		baseConfig = JsonUtil.fromJson(cofigResult, BaseConfig.class);
		// JsonObject.toString yields the catalogs as compact JSON text, which is the form the
		// specif service takes.
		specifService.setDefaultSpecif(baseConfig.defaultCatalogs.toString());
	}

	@Override
	public void onSaveConfig() {
		// Writes the current in-memory config, so it should follow a successful setBaseConfig; the
		// whole object is stored under one key and overwrites any earlier copy.
		baseConfigSettings.setProperty(BASE_CONFIG_SETTINGS_KEY, JsonUtil.toJson(baseConfig));
	}

	@Override
	public void onRestoreConfig() {
		// The null default marks "nothing saved", which is the only case the check below skips.
		String baseConfigJson = baseConfigSettings.getStringProperty(BASE_CONFIG_SETTINGS_KEY, null);
		// When nothing is saved, baseConfig and the specif service keep whatever they already
		// held.
		if (null != baseConfigJson) {
			// Restoring mirrors setBaseConfig but reads the stored JSON directly, without the
			// Result wrapper, because onSaveConfig stored BaseConfig itself.
			baseConfig = JsonUtil.fromJson(baseConfigJson, BaseConfig.class);
			specifService.setDefaultSpecif(baseConfig.defaultCatalogs.toString());
		}
	}
	@Override
	public void onClearConfig() {
		// All keys in the store are removed, not just the config key.
		baseConfigSettings.removeAllProperties();
		// With the store just emptied, the restore finds no saved JSON and changes nothing, so the
		// in-memory config stays as it was.
		onRestoreConfig();
	}
	
	@Override
	public String getBaseUrl() {
		// Null when no configuration has been loaded yet.
		String baseUrl = null;
		if (null != baseConfig) {
			baseUrl = baseConfig.baseUrl;
		}
		
		// In DEBUG builds, config.js at the root of external storage overrides the server host;
		// for a file {"BaseHost":"h","WapHost":"w"} this returns "h".
		if (MimevioApplication.DEBUG) {
			try {
				// The file is read again on every call, so edits take effect without restarting; a
				// read failure leaves the server value in place.
				String allConfigs = FileHelper.readText(new File(Environment.getExternalStorageDirectory().getPath() + "/config.js"));
				if (null != allConfigs) {
					DebugFileConfig fileConfig = JsonUtil.fromJson(allConfigs, DebugFileConfig.class);
					// When the file parses, its BaseHost wins even if that key is absent from the
					// file.
					baseUrl = fileConfig.baseHost;
				}
			} catch (IOException e) {}
		}
		return baseUrl;
	}
	
	/** 订单自动取消时间 */
	@Override
	public int getOrderAutoCancelMinute() {
		// Reads baseConfig without a null check, so a config must already be loaded; the same
		// holds for every getter below that reads baseConfig.
		return baseConfig.orderCancelMinute;
	}

	/** 会员号可上传图片最大数量 */
	@Override
	public int getMaxUploadPicNum() {
		return baseConfig.maxProductPicCanUpload;
	}

	@Override
	public String getShareProductTip() {
		// Tip texts come from the nested DisplayText object, so both baseConfig and its baseTip
		// must be present.
		return baseConfig.baseTip.shareProductTip;
	}

	@Override
	public String getShareTip() {
		return baseConfig.baseTip.shareTip;
	}

	@Override
	public String getSellerInvalidTip() {
		return baseConfig.baseTip.rigistSellerInvalidTip;
	}

	@Override
	public String getQAUrl() {
		return baseConfig.baseTip.QAndAUrl;
	}

	@Override
	public String getLoadingPicUrl() {
		return baseConfig.loadingPicUrl;
	}

	@Override
	public String getSmsReigsterTip() {
		return baseConfig.baseTip.registInvalidTipInSMS;
	}

	@Override
	public String getSmsResetTip() {
		return baseConfig.baseTip.resetInvalidTipInSMS;
	}

	@Override
	public String getProductPageUrl() {
		return baseConfig.productSharePageBaseUrl;
	}

	@Override
	public String getLogisticsUrl() {
		return baseConfig.logisticsUrl;
	}
	
	@Override
	public String getShareApp() {
		return baseConfig.baseTip.shareAppTip;
	}

	@Override
	public String getShareAppLink() {
		return baseConfig.baseTip.shareAppUrl;
	}

	@Override
	public String getShareAppIcon() {
		return baseConfig.baseTip.shareAppIconUrl;
	}

	@Override
	public boolean isBannerVisiable() {
		// Returns a constant; the IsDisplayBanner value parsed into BaseConfig is not consulted
		// here.
		return true;
	}

	@Override
	public String getRegistProvisionsUrl() {
		return baseConfig.registProvisionsUrl;
	}

	@Override
	public String getWapLinkHost() {
		// Unlike getBaseUrl, this reads baseConfig before the debug check, so a loaded config is
		// needed even when the file override applies.
		String wapHost = baseConfig.wapBaseUrl;
		if (MimevioApplication.DEBUG) {
			try {
				String allConfigs = FileHelper.readText(new File(Environment.getExternalStorageDirectory().getPath() + "/config.js"));
				if (null != allConfigs) {
					DebugFileConfig fileConfig = JsonUtil.fromJson(allConfigs, DebugFileConfig.class);
					// Same override rule as getBaseUrl, using the WapHost key from the same file.
					wapHost = fileConfig.wapHost;
				}
			} catch (IOException e) {}
		}
		return wapHost;
	}

	@Override
	public String getShareEarnGiftContent() {
		return baseConfig.recommendContent;
	}

	@Override
	public String getShareEarnGiftUrl() {
		return baseConfig.recommendUrl;
	}

	@Override
	public boolean isShowRedPacket() {
		// The server sends an integer: only 1 means true; 0, 2 or any other value gives false.
		return baseConfig.showRedPacket == 1 ? true : false;
	}
	
	@Override
	public boolean getShowInviteFriendsUseSq() {
		// Same integer-to-flag rule as isShowRedPacket: 1 gives true, anything else false.
		return baseConfig.showInviteFriendsUseSq == 1 ? true : false;
	}

	@Override
	public String getRedPacketUrl() {
		return baseConfig.redPacketUrl;
	}

	@Override
	public String getRedPacketQRCodeUrl() {
		return baseConfig.redPacketQRCodeUrl;
	}

	
	@Override
	public String getMyGiftByRecommendUrl() {
		// Built on getWapLinkHost, so the debug override applies; with wap host "w" the result is
		// "w/forBuyerApp/user/earnMoney".
		return getWapLinkHost() + "/forBuyerApp/user/earnMoney";
	}

	@Override
	public String getGeneralUploadPicUrl() {
		// Every API URL is the base host plus a fixed path, e.g. "h" gives
		// "h/api/uploadimgs/upload"; if no host is known, Java string concatenation writes the
		// text null in front of the path.
		return getBaseUrl() + "/api/uploadimgs/upload";
	}

	@Override
	public String getCountriesFilterUrl() {
		return getBaseUrl() + "/api/activity/GetCountryGroupList";
	}

	@Override
	public String getKindsFilterUrl() {
		return getBaseUrl() + "/api/activity/GetCategoryList";
	}

	@Override
	public String getNewProductsNumOfLiveUrl() {
		return getBaseUrl() + "/api/activity/GetNewProductNumOfActivity";
	}

	@Override
	public String getNewProductsNumOfMyFollowerUrl() {
		return getBaseUrl() + "/api/User/GetLatestFeedNum";
	}
	
	@Override
	public String getTopLivesUrl() {
		return getBaseUrl() + "/api/Activity/ListInProgressActivities";
	}

	@Override
	public String getLivingIdsUrl() {
		return getBaseUrl() + "/api/Activity/ListInProgressActivityIds";
	}

	@Override
	public String getBannersUrl() {
		return getBaseUrl() + "/api/Special/NewBannerLists";
	}

	@Override
	public String getBannerByIdUrl() {
		return getBaseUrl() + "/api/Special/GetBannerById";
	}

	@Override
	public String getAllLivingsUrl() {
		return getBaseUrl() + "/api/Activity/ListInProgressActivitiesByIds";
	}

	@Override
	public String getSelectCountryUrl() {
		return getBaseUrl() + "/api/activity/ListActivityCountry";
	}

	@Override
	public String getTopComingLivesUrl() {
		return getBaseUrl() + "/api/Activity/ListNotStartActivities";
	}

	@Override
	public String getAllComingLiveIdsUrl() {
		return getBaseUrl() + "/api/activity/NotStartActivityIds";
	}

	@Override
	public String getAllComingLivesUrl() {
		return getBaseUrl() + "/api/activity/ListNotStartActivitiesByIds";
	}
	
	@Override
	public String getCsQQ() {
		return baseConfig.csQQ;
	}

	@Override
	public String getIsSupportPhoneUrl() {
		return getBaseUrl() + "/api/user/IsSmsDownlinkSupportPhone";
	}
	
	@Override
	public String getRegisterValidateCodeUrl() {
		return getBaseUrl() + "/api/User/RegisterMobileUserImageCode";
	}
	
	@Override
	public String getVerifyValidateCodeUrl() {
		return getBaseUrl() + "/api/user/VerifyValidateCode";
	}

	@Override
	public String getUploadUserLogUrl() {
		return getBaseUrl() + "/api/user/UploadUserLog";
	}

	@Override
	public String getRegisterByMobileAndUploadLogoUrl() {
		return getBaseUrl() + "/api/user/RegisterByMobileAndUploadLogo";
	}

	@Override
	public String getResetPasswordValidateCodeUrl() {
		return getBaseUrl() + "/api/User/SendResetPasswordValidateCode";
	}
	
	@Override
	public String getVerifyPasswordValidateCodeUrl() {
		return getBaseUrl() + "/api/User/VerifyValidateCodeByResetPwd";
	}

	@Override
	public String getResetPasswordUrl() {
		return getBaseUrl() + "/api/User/UpdateUserPassword";
	}
	
	@Override
	public String getSearchSellerUrl() {
		return getBaseUrl() + "/api/Seller/ListSellersByKey";
	}

	@Override
	public String getSellerAllActivitiesUrl() {
		return getBaseUrl() + "/api/Activity/ListSellerActivities";
	}

	@Override
	public String getAutoCompleteUserUrl() {
		return getBaseUrl() + "/api/User/ListUsersByKey";
	}

	@Override
	public String getStatisticUrl() {
		return getBaseUrl() + "/api/system/AddLog";
	}

	@Override
	public String getProductSpecifsUrl() {
		// Same path as getProductSpecificsUrl.
		return getBaseUrl() + "/api/Product/GetProductCatalogs";
	}

	@Override
	public String getUpdateProductSpecifsUrl() {
		return getBaseUrl() + "/api/Product/UpdateProductCatalog";
	}
	
	@Override
	public String getAccountInfoUrl() {
		// Same path as getAivialRedMoneyByCountUrl.
		return getBaseUrl() + "/api/order/GetUserAccountInfo";
	}
	
	@Override
	public String getLogoutUrl() {
		return getBaseUrl() + "/api/auth/deauthorize";
	}

	@Override
	public String getSellerInfoUrl() {
		return getBaseUrl() + "/api/seller/SellerInfoById";
	}

	@Override
	public String getSellerLivesInfoUrl() {
		return getBaseUrl() + "/api/activity/ActivityCollection";
	}

	@Override
	public String getProductsByLiveIdForLivingUrl() {
		return getBaseUrl() + "/api/activity/ListProducts";
	}

	@Override
	public String getAllProductsByLiveIdUrl() {
		return getBaseUrl() + "/api/activity/ListAcivityProducts";
	}

	@Override
	public String getMyFollowsUrl() {
		return getBaseUrl() + "/api/seller/MyFollowers";
	}
	
	@Override
	public String getMyFollowerProductsIdsUrl() {
		return getBaseUrl() + "/api/User/ListFollowerLives";
	}

	@Override
	public String getMyFollowerProductsUrl() {
		return getBaseUrl() + "/api/User/ListFollowerLivesByIds";
	}
	
	@Override
	public String getCancelAlwaysTopUrl() {
		return getBaseUrl() + "/api/seller/CancelAttentionUp";
	}

	@Override
	public String getMakeAlwaysTopUrl() {
		return getBaseUrl() + "/api/seller/AttentionUp";
	}

	@Override
	public String getCancelFollowSellerUrl() {
		return getBaseUrl() + "/api/seller/CancelAttention";
	}

	@Override
	public String getFollowSellerUrl() {
		return getBaseUrl() + "/api/seller/AttentionSeller";
	}

	@Override
	public String getProductCommentsUrl() {
		return getBaseUrl() + "/api/message/ListComments";
	}
	
	@Override
	public String getNewsProductCommentsUrl() {
		return getBaseUrl() + "/api/message/ListSellerNewsComments";
	}

	@Override
	public String getProductDetailUrl() {
		return getBaseUrl() + "/api/product/show";
	}

	@Override
	public String getNewsProductDetailUrl() {
		return getBaseUrl() + "/api/product/ShowSellerNews";
	}

	@Override
	public String getLiveInfoUrl() {
		return getBaseUrl() + "/api/activity/GetActivityInfo";
	}

	@Override
	public String getBuyerOrdersUrl() {
		return getBaseUrl() + "/api/order/ListBuyerOrders";
	}

	@Override
	public String getBuyerOrderToRecvUrl() {
		return getBaseUrl() + "/api/order/ReceiveOrder";
	}
	
	@Override
	public String getBuyerOrderDelayToRecvUrl() {
		return getBaseUrl() + "/api/Order/BuyerDelayReceiveTime";
	}

	@Override
	public String getUploadActivityPicUrl() {
		return getBaseUrl() + "/api/activity/UploadActivityPic";
	}

	@Override
	public String getUploadSellerNewsPicUrl() {
		return getBaseUrl() + "/api/product/UploadSellerNewsPic";
	}

	@Override
	public String getContactIdsUrl() {
		return getBaseUrl() + "/api/talk/getmessagesessionids";
	}

	@Override
	public String getLoadContactsUrl() {
		return getBaseUrl() + "/api/talk/getmessagesessionlistbyids";
	}

	@Override
	public String getNewLoadContactsUrl() {
		return getBaseUrl() + "/api/Talk/GetSessionList";
	}
	
	@Override
	public String getConversationsUrl() {
		return getBaseUrl() + "/api/talk/getmessagelistbytimeline";
	}

	@Override
	public String getSendConversationUrl() {
		return getBaseUrl() + "/api/talk/sendmessage";
	}

	@Override
	public String getSendImageConversationUrl() {
		return getBaseUrl() + "/api/talk/UploadPicMessage";
	}

	@Override
	public String getQtyUrl() {
		return getBaseUrl() + "/api/talk/getpushqty";
	}

	@Override
	public String getRemoveContactUrl() {
		return getBaseUrl() + "/api/talk/setmessageread";
	}

	@Override
	public String getFavoriteLiveListIdsUrl() {
		return getBaseUrl() + "/api/user/GetFavoriteActivityIds";
	}

	@Override
	public String getFavoriteLiveListByIdsUrl() {
		return getBaseUrl() + "/api/user/GetFavoriteActivityListByIds";
	}
	
	@Override
	public String getFavoriteMyFollowerSellersIdsUrl() {
		return getBaseUrl() + "/api/Seller/MyFollowerSellersIds";
	}

	@Override
	public String getFavoriteMyFollowerSellerByIdsUrl() {
		return getBaseUrl() + "/api/Seller/MyFollowerSellerByIds";
	}

	@Override
	public String getFavoriteProductListIdsUrl() {
		return getBaseUrl() + "/api/user/GetFavoriteProductIds";
	}

	@Override
	public String getFavoriteProductListByIdsUrl() {
		return getBaseUrl() + "/api/user/GetFavoriteProductListByIds";
	}

	@Override
	public String getAddFavorateUrl() {
		return getBaseUrl() + "/api/user/AddFavoriteActivity";
	}
	
	@Override
	public String getAddFavorateProductUrl() {
		// Same path as getAddFavoriteProductUrl.
		return getBaseUrl() + "/api/User/AddFavoriteProduct";
	}

	@Override
	public String getDeleteFavoriteLiveUrl() {
		return getBaseUrl() + "/api/User/DeleteFavoriteActivity";
	}

	@Override
	public String getAddFavoriteProductUrl() {
		return getBaseUrl() + "/api/User/AddFavoriteProduct";
	}

	@Override
	public String getDeleteFavoriteProductUrl() {
		return getBaseUrl() + "/api/User/DeleteFavoriteProduct";
	}

	@Override
	public String getMyCouponsUrl() {
		return getBaseUrl() + "/api/Order/ListUserCoupons";
	}
	
	@Override
	public String getSuggestUrl() {
		return getBaseUrl() + "/api/user/AddSuggest";
	}

	@Override
	public String getMyShareOrderListUrl() {
		return getBaseUrl() + "/api/OrderShow/GetListByUserId";
	}
	
	@Override
	public String getShareOrderDynamicListUrl() {
		return getBaseUrl() + "/api/OrderShow/GetOrderShowTopList";
	}

	@Override
	public String getReplyCommentsUrl() {
		return getBaseUrl() + "/api/message/ListReplyComments";
	}

	@Override
	public String getPublishCommentsUrl() {
		return getBaseUrl() + "/api/message/ListPublishComments";
	}

	@Override
	public String getCreateShowUrl() {
		return getBaseUrl() + "/api/OrderShow/AddOrderShowDetail";
	}
	
	@Override
	public String getToLikeSpecialUrl() {
		return getBaseUrl() + "/api/Special/PraiseSpecial";
	}

	@Override
	public String getLikeForSpeciaInfolUrl() {
		return getBaseUrl() + "/api/Special/GetSpecialPraiseInfo";
	}
	
	@Override
	public String getLikeForShareOrderInfoUrl() {
		return getBaseUrl() + "/api/OrderShow/GetOrderShowPraiseInfo";
	}

	@Override
	public String getToLikeShareOrderUrl() {
		return getBaseUrl() + "/api/OrderShow/AddOrderShowTop";
	}

	@Override
	public String getShareOrderWebInfoUrl() {
		// The URL ends with the query key and an equals sign, so callers must append the order
		// show id.
		return getWapLinkHost() + "/forBuyerApp/OrderShow/OrderShowDetail?OrderShowId=";
	}

	@Override
	public String getWapUpdateLoginStatusUrl() {
		return getWapLinkHost() + "/forBuyerApp/user/updateLogin";
	}

	@Override
	public String getUserCouponsURL() {
		// Built from the wap host plus a fixed path, not from the UserCouponsURL value parsed into
		// BaseConfig.
		return getWapLinkHost() + "/forBuyerApp/user/UserCoupons";
	}

	@Override
	public String getBindMobileByUserIdUrl() {
		return getBaseUrl() + "/api/Order/GetBindMobileByUserId";
	}

	@Override
	public String getChangTradingPasswordUrl() {
		return getBaseUrl() + "/api/Order/ChangTradingPassword";
	}

	@Override
	public String getIsThirdLoginUrl() {
		return getBaseUrl() + "/api/Order/GetIsThirdLogin";
	}

	@Override
	public String getTradingPwdLoginUrl() {
		return getBaseUrl() + "/api/Order/TradingPwdLogin";
	}

	@Override
	public String getCreateThirdMobileUserUrl() {
		return getBaseUrl() + "/api/Order/CreateThirdMobileUser";
	}

	@Override
	public String getPayPasswordInvalidateUrl() {
		return getBaseUrl() + "/api/Order/SendMobileCode";
	}

	@Override
	public String getConfirmMobileCodeUrl() {
		return getBaseUrl() + "/api/Order/ConfirmMobileCode";
	}

	@Override
	public String getUserAddressUrl() {
		return getBaseUrl() + "/api/User/GetAllReceiveAddresses";
	}

	@Override
	public String getProductSpecificsUrl() {
		// Same path as getProductSpecifsUrl.
		return getBaseUrl() + "/api/Product/GetProductCatalogs";
	}
	
	@Override
	public String getOrderDetailInfoUrl() {
		return getBaseUrl() + "/api/Order/GetOrderDetailInfo";
	}

	@Override
	public String getTopProductListUrl() {
		return getBaseUrl() + "/api/Product/GetTopProductList";
	}

	@Override
	public String getAivialRedMoneyByCountUrl() {
		// Same path as getAccountInfoUrl.
		return getBaseUrl() + "/api/Order/GetUserAccountInfo";
	}
	
	@Override
	public String getOrderPriceUrl() {
		return getBaseUrl() + "/api/Order/GetOrderPrice";
	}
	
	@Override
	public String getSaveOrderUrl() {
		return getBaseUrl() + "/api/Order/SaveOrder";
	}
	
	@Override
	public String getOrderCloseTimeAndCouponsUrl() {
		return getBaseUrl() + "/api/Order/GetPaymentClosedTime";
	}
	
	@Override
	public String getPayDepositUrl() {
		return getBaseUrl() + "/api/Order/PayOrder";
	}
	
	
	@Override
	public String getBalanceInfoByOrderIdUrl() {
		return getBaseUrl() + "/api/Order/GetOrderPostPayInfo";
	}
	
	@Override
	public String getPayBalanceUrl() {
		return getBaseUrl() + "/api/Order/PayOrderPostPay";
	}

	@Override
	public String getUpdateUserLogoUrl() {
		return getBaseUrl() + "/api/User/UpdateUserLogo";
	}

	@Override
	public String getValidationCodeUrl() {
		return getBaseUrl() + "/api/User/GetValidationCode";
	}

	/**
	 * Shape of the Result object in the server response; each SerializedName gives the JSON key
	 * that fills the field, and the same mapping is used when the object is saved and restored.
	 */
	class BaseConfig {
		@SerializedName("HostAddress")
		public String baseUrl;
		
		@SerializedName("DisplayText")
		public BaseTip baseTip;
		
		@SerializedName("LoadingPicUrl")
		public String loadingPicUrl;
		
		@SerializedName("ProductPage")
		public String productSharePageBaseUrl;
		
		@SerializedName("LogisticsUrl")
		public String logisticsUrl;
		
		@SerializedName("MaxProductPicNum")
		public int maxProductPicCanUpload;
		
		@SerializedName("OrderAutoCancelMinute")
		public int orderCancelMinute;
		
		@SerializedName("IsDisplayBanner")
		public boolean isDispalyBanner;
		
		@SerializedName("RegistProvisions")
		public String registProvisionsUrl;
		
		/**
		 * Kept as a raw JsonObject rather than a typed class so it can be forwarded to the specif
		 * service as JSON text.
		 */
		@SerializedName("DefaultCatalogs")
		public JsonObject defaultCatalogs;
		
		@SerializedName("WapLinkHost")
		public String wapBaseUrl;
		
		@SerializedName("RecommendContent")
		public String recommendContent;
		
		@SerializedName("RecommendUrl")
		public String recommendUrl;
		
		/**
		 * Integer switch behind isShowRedPacket; 1 turns it on.
		 */
		@SerializedName("HomeDisplayOnOff")
		public int showRedPacket;
		
		/**
		 * Integer switch behind getShowInviteFriendsUseSq; 1 turns it on.
		 */
		@SerializedName("InviteFriendsUseSq")
		public int showInviteFriendsUseSq;
		
		@SerializedName("MarketImageUrl")
		public String redPacketUrl;
		
		@SerializedName("QRCodeImageUrl")
		public String redPacketQRCodeUrl;
		
		@SerializedName("CsQQ")
		public String csQQ;
		
		@SerializedName("UserCouponsURL")
		public String userCouponsURL;
	}
	
	/**
	 * Shape of the nested DisplayText object: texts and links shown to the user, keyed by the
	 * names in SerializedName.
	 */
	class BaseTip {
		@SerializedName("share_product_text")
		public String shareProductTip;
		
		@SerializedName("share_text")
		public String shareTip;
		
		@SerializedName("seller_invalid")
		public String rigistSellerInvalidTip;
		
		@SerializedName("sms_warning")
		public String registInvalidTipInSMS;
		
		@SerializedName("sms_reset_warning")
		public String resetInvalidTipInSMS;
		
		@SerializedName("QALink")
		public String QAndAUrl;
		
		@SerializedName("share_app")
		public String shareAppTip;
		
		@SerializedName("share_app_link")
		public String shareAppUrl;
		
		@SerializedName("share_app_icon")
		public String shareAppIconUrl;
	}
	
	/**
	 * Shape of the debug config.js file; only the two host keys are read, and any other keys in
	 * the file are ignored.
	 */
	class DebugFileConfig {
		@SerializedName("BaseHost")
		public String baseHost;
		
		@SerializedName("WapHost")
		public String wapHost;
	}
	
}
