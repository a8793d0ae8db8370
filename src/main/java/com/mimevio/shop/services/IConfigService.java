/*
 * Declares read access to the app's remote configuration: mostly parameterless String getters for
 * service addresses and display text, a few int and boolean switches, setBaseConfig as the only
 * member that takes a value, and onClearConfig, onSaveConfig and onRestoreConfig to reset, persist
 * and reload it. Every getter is parameterless, so each answer depends only on state the
 * implementation holds.
 */
package com.mimevio.shop.services;

import com.momock.service.IService;

/**
 * 定义api服务接口
 *
 */
public interface IConfigService extends IService {
	String getLoadingPicUrl();

	/**
	 * getBaseUrl and setBaseConfig are the only base-related pair; the interface does not tie the
	 * other addresses to this value, so no caller should assume they are built from it.
	 */
	String getBaseUrl();

	String getCsQQ();

	String getLogoutUrl();

	String getUpdateUserLogoUrl();

	String getResetPasswordUrl();

	String getValidationCodeUrl();

	String getRegistProvisionsUrl();

	String getRegisterValidateCodeUrl();

	String getResetPasswordValidateCodeUrl();

	String getRegisterByMobileAndUploadLogoUrl();

	String getAutoCompleteUserUrl();

	String getLiveInfoUrl();

	String getAllLivingsUrl();

	String getAllProductsByLiveIdUrl();

	String getProductDetailUrl();

	String getDeleteFavoriteLiveUrl();

	/**
	 * Spelled Favorite; getAddFavorateProductUrl and getAddFavorateUrl below are separate members,
	 * so each call site must use the exact name whose implementation it expects.
	 */
	String getAddFavoriteProductUrl();

	String getCancelFollowSellerUrl();

	String getFollowSellerUrl();

	/**
	 * Tip-named getters return the same String type as the URL getters, so the signature alone
	 * does not tell text from address.
	 */
	String getSmsResetTip();

	String getSmsReigsterTip();

	String getSuggestUrl();

	String getMyFollowsUrl();

	String getUploadSellerNewsPicUrl();

	String getCreateShowUrl();

	String getNewProductsNumOfLiveUrl();

	String getNewProductsNumOfMyFollowerUrl();

	/**
	 * getProductSpecifsUrl, getUpdateProductSpecifsUrl and getProductSpecificsUrl are three
	 * distinct members despite their similar names.
	 */
	String getProductSpecifsUrl();

	String getUpdateProductSpecifsUrl();

	String getShareAppLink();

	String getShareAppIcon();

	String getShareApp();

	String getShareEarnGiftUrl();

	String getShareEarnGiftContent();

	String getWapLinkHost();

	String getWapUpdateLoginStatusUrl();

	String getProductPageUrl();

	String getSellerLivesInfoUrl();

	String getSellerInfoUrl();

	// /////////////////////////////////////////////////////////////////////////////////////
	String getSellerAllActivitiesUrl();

	String getMyCouponsUrl();

	String getFavoriteLiveListIdsUrl();

	String getFavoriteProductListIdsUrl();

	String getFavoriteLiveListByIdsUrl();

	String getFavoriteProductListByIdsUrl();

	String getFavoriteMyFollowerSellersIdsUrl();

	String getFavoriteMyFollowerSellerByIdsUrl();

	String getSearchSellerUrl();

	String getCountriesFilterUrl();

	String getKindsFilterUrl();

	String getSelectCountryUrl();

	String getMyFollowerProductsIdsUrl();

	String getMyFollowerProductsUrl();

	String getBannersUrl();

	String getBannerByIdUrl();

	String getStatisticUrl();

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	String getLivingIdsUrl();

	String getAllComingLiveIdsUrl();

	String getAllComingLivesUrl();

	String getTopLivesUrl();

	String getTopProductListUrl();

	String getTopComingLivesUrl();

	// /////////////////////////////////////////////////////////////////////////////////////
	String getAddFavorateUrl();

	String getDeleteFavoriteProductUrl();

	String getAddFavorateProductUrl();

	String getProductsByLiveIdForLivingUrl();

	// 第三方登陆url
	String getIsThirdLoginUrl();

	String getIsSupportPhoneUrl();

	String getTradingPwdLoginUrl();

	String getConfirmMobileCodeUrl();

	String getBindMobileByUserIdUrl();

	String getChangTradingPasswordUrl();

	String getPayPasswordInvalidateUrl();

	String getVerifyValidateCodeUrl();

	String getCreateThirdMobileUserUrl();

	String getVerifyPasswordValidateCodeUrl();

	// url编辑模块 buyer
	String getBuyerOrdersUrl();

	String getSaveOrderUrl();

	String getOrderDetailInfoUrl();

	String getPayDepositUrl();

	String getPayBalanceUrl();

	String getAccountInfoUrl();

	String getLogisticsUrl();

	String getReplyCommentsUrl();

	String getPublishCommentsUrl();

	String getSendConversationUrl();

	String getSendImageConversationUrl();

	String getProductCommentsUrl();

	String getNewsProductCommentsUrl();

	String getNewsProductDetailUrl();

	String getBalanceInfoByOrderIdUrl();

	String getContactIdsUrl();

	String getConversationsUrl();

	String getQAUrl();

	String getAivialRedMoneyByCountUrl();

	String getProductSpecificsUrl();

	// 取消置顶
	String getCancelAlwaysTopUrl();

	// 置顶
	String getMakeAlwaysTopUrl();

	/**
	 * The only setter here; whether onSaveConfig keeps the value it sets is left to the
	 * implementation.
	 */
	void setBaseConfig(String base);

	String getQtyUrl();

	/**
	 * 是否显示邀请好友 一起赚
	 */
	boolean getShowInviteFriendsUseSq();

	/**
	 * 获取订单分享详情url
	 */
	String getShareOrderDynamicListUrl();

	/**
	 * 点赞分享订单url
	 */
	String getToLikeShareOrderUrl();

	/**
	 * 分享订单详情页url
	 */
	String getShareOrderWebInfoUrl();

	/**
	 * 订单自动取消（分钟）
	 */
	int getOrderAutoCancelMinute();

	/**
	 * 通用图片上传url
	 *
	 */
	String getGeneralUploadPicUrl();

	/**
	 * Returns an int, one of the few non-String values beside getOrderAutoCancelMinute and the
	 * boolean switches.
	 */
	int getMaxUploadPicNum();

	String getMyShareOrderListUrl();

	String getLikeForShareOrderInfoUrl();

	String getLikeForSpeciaInfolUrl();

	String getToLikeSpecialUrl();

	String getBuyerOrderToRecvUrl();

	String getBuyerOrderDelayToRecvUrl();

	/**
	 * getLoadContactsUrl and getNewLoadContactsUrl are two separate members, and neither signature
	 * says which one a caller should prefer.
	 */
	String getLoadContactsUrl();

	String getNewLoadContactsUrl();

	String getRemoveContactUrl();

	String getUploadActivityPicUrl();

	String getOrderCloseTimeAndCouponsUrl();

	/**
	 * Spelled with URL in capitals, unlike every other getter here; the exact name is needed at
	 * call sites.
	 */
	String getUserCouponsURL();

	String getShareTip();

	/**
	 * 获取二维码url地址
	 */
	String getRedPacketQRCodeUrl();

	/**
	 * //直播间内分享时的tip
	 */
	String getShareProductTip();

	/**
	 * 卖家无效时的提示
	 */
	String getSellerInvalidTip();

	/**
	 * 获取用户地址
	 */
	String getUserAddressUrl();

	String getUploadUserLogUrl();

	String getOrderPriceUrl();

	/**
	 * banner是否显示
	 * 
	 * @return
	 */
	boolean isBannerVisiable();

	/**
	 * 获取直播华丽的红包地址
	 * 
	 * @return
	 */
	String getRedPacketUrl();

	/**
	 * 是否显示直播华丽的红包功能
	 * 
	 * @return
	 */
	boolean isShowRedPacket();

	/**
	 * 清空配置
	 */

	void onClearConfig();

	/**
	 * 保存Url
	 */
	void onSaveConfig();

	/**
	 * 还原Url
	 */
	void onRestoreConfig();

	/**
	 * Last of the parameterless String getters; a new address is added by declaring one more such
	 * method here and implementing it in every IConfigService.
	 */
	String getMyGiftByRecommendUrl();

}
