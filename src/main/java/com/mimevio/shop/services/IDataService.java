/*
 * Declares the shop's data service: triggers that fetch or refresh lives, products, favourites,
 * followed sellers, comments, coupons, orders and account data, next to getters that hand back the
 * DataList each area uses and flags that say whether a list has loaded. Nearly every trigger
 * returns void, so its result can reach a caller only through one of those getters or some other
 * channel. Three small nested holder classes for live, product and follower ids sit at the end.
 */
package com.mimevio.shop.services;

import com.google.gson.annotations.SerializedName;
import com.momock.data.DataList;
import com.momock.data.IDataList;
import com.momock.service.IService;
import com.mimevio.shop.model.Message;
import com.mimevio.shop.models.Banner;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.Follower;
import com.mimevio.shop.models.LiveFilter;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.MyCoupon;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.models.ProductItem;

import java.util.List;

/**
 * 定义了电商的数据服务接口
 * 
 */
public interface IDataService extends IService {

	/**
	 * 刷新数据
	 * 
	 * @param savedId
	 *            活动Id
	 * @param type
	 *            左滑或者右滑
	 */

	void getAllLivingIds(String savedId, String type);

	/**
	 * Takes only savedId, while getAllLivingIds above also takes a swipe direction; the two are
	 * separate entry points, not overloads.
	 */
	void refreshAllLivings(String savedId);

	/**
	 * 直播列表是否已加载
	 */
	boolean isAllLivingLoaded();

	/**
	 * 获取直播列表数据
	 * 
	 * @return
	 */
	DataList<LiveItem> getAllLivings();

	/**
	 * 分页加载直播列表数据
	 */
	void getMoreLivings();

	/**
	 * 获取预览列表数据
	 * 
	 * @return
	 */
	DataList<LiveItem> getAllComingLives();

	/**
	 * 获取预览ID
	 */
	void getAllComingLiveIds();

	/**
	 * 刷新即将到来的活动列表 连同ID
	 */
	void refreshAllComingLives();

	/**
	 * 删除即将到来的活动ID
	 */
	void removeAllComingLiveIds();

	// banner
	void loadBanners();

	/**
	 * Banner trio: loadBanners starts the load, isBannerReady reports on it, getBanners returns
	 * the list; only the naming links them.
	 */
	boolean isBannerReady();

	DataList<Banner> getBanners();

	void refreshFavoriteLiveList();

	/**
	 * 获取卖家关注列表所有ID
	 */
	void getFavoriteMyFollowerSellersListIds();

	void removeFavoriteMyFollowerSellersListIds();

	boolean isFavoriteMyFollowerSellersLoaded();

	/**
	 * Despite the load prefix this one returns a String, as getFavoriteLiveLastListIds and
	 * getFavoriteProductLastListIds do.
	 */
	String loadFavoriteMyFollowerSellersLastIds();

	/**
	 * 获取用户收藏直播ID
	 */
	void getFavoriteLiveListIds();

	void removeFavoriteLiveListIds();

	String getFavoriteLiveLastListIds();

	/**
	 * 获取商品品牌购收藏
	 */
	void refreshFavoriteProductList();

	void getFavoriteProductListIds();

	void removeFavoriteProductListIds();

	String getFavoriteProductLastListIds();

	/**
	 * Data getters such as this return the list itself; the matching get...Ids and refresh...
	 * triggers are void.
	 */
	DataList<LiveItem> getFavoriteLiveListData();

	boolean isFavoriteLiveLoaded();

	DataList<ProductItem> getFavoriteProductListData();

	boolean isFavoriteProductLoaded();

	void refreshFavoriteLiveMyFollowerSellersList();

	/**
	 * loadFollowSeller and loadCancelFollowSeller share one signature, an opaque tag, the seller
	 * id and an isFollow flag, so both the method name and the flag carry the follow direction.
	 */
	void loadFollowSeller(Object tag, String sellerId, boolean isFollow);

	void loadCancelFollowSeller(Object tag, String sellerId, boolean isFollow);

	void addProductToFavorate(ProductItem item);

	void removeProductFromFavorate(ProductItem item);

	/**
	 * 添加到卖家关注
	 */
	void addLiveToFavorate(LiveItem item);

	/**
	 * Overload by plain live id, for callers that hold no LiveItem; removeLiveFromFavorate has the
	 * same pair.
	 */
	void addLiveToFavorate(String liveId);

	/**
	 * 移除卖家收藏
	 * 
	 * @param item
	 */
	void removeLiveFromFavorate(LiveItem item);

	/**
	 * 同上
	 */
	void removeLiveFromFavorate(String liveId);

	// my follower seller
	DataList<Follower> loadFavoriteMyFollowerSellersListData();

	/**
	 * 移除商品收藏
	 */
	void removeFavoriteProduct(ProductItem product);

	void getCurrProductDetail(String productId);

	/**
	 * Returns IDataList where most list getters here return DataList.
	 */
	IDataList<Follower> getMyFollows();

	/**
	 * 刷新品牌购列表数据
	 */
	void getMyFollowsData();

	void removeFavoriteLive(LiveItem product);

	void addCurrProductFavorates(ProductItem product);

	void removeCurrProductFavorates(ProductItem product);

	void removeMyFollowersProductFavorates(ProductItem product);

	void addMyFollowersProductFavorates(ProductItem product);

	DataList<LiveFilter.CountryFilter> getFilterCountries();

	DataList<LiveFilter.KindFilter> getFilterKinds();

	/**
	 * 刷新所有分类
	 *
	 * @param liveId
	 */
	void refreshKindsFilter(String liveId);

	void refreshCountriesFilter();

	/**
	 * 获取验证码
	 */
	String getValidateCode();

	/**
	 * getValidateCode above is the member that returns a code String; this similarly named one
	 * returns nothing.
	 */
	void getValidationCode();

	void resendInvilidateCode(boolean isRegister, String userId);

	// add @ product pageing ,do not replace all ,do add
	void loadProductsOfLive(String liveId, boolean getNew);

	void loadTopProductList(String liveId);

	void refreshProductsOfLive(String liveId, String userId, boolean getNew);

	DataList<ProductItem> getMyFollowersProducts();

	void refreshMyFollowersProducts();

	/**
	 * 获取品牌购收藏IDS
	 */
	void getMyFollowersProductsIds();

	/**
	 * 移除 所有的商品收藏ID
	 */
	void removeAllMyFollowerProductIds();

	/**
	 * 获取直播单位是否有新商品
	 */
	void getNewProductsNumOfLive(String liveId, String userId);

	String getMyFollowerProductLastFeedId();

	DataList<Follower> getSearchSellers();

	void searchSeller(String seller);

	/**
	 * Returns a plain array, the one list-like result here not wrapped in DataList;
	 * refreshAotoCompleteUser takes the keyword.
	 */
	String[] getAutoCompleteUser();

	void refreshAotoCompleteUser(String keyword);

	/**
	 * 获取卖家直播状态信息
	 *
	 * @param userId
	 */
	void getSellerLivesInfo(String userId);

	/**
	 * 获取指定直播详情
	 *
	 * @param liveId
	 */
	void getLiveInfoById(String liveId);

	/**
	 * 卖家信息，带分页信息
	 *
	 * @param sellerId
	 *            卖家Id
	 * @param page
	 *            分页信息
	 */
	void loadSellerInfo(String sellerId, int page);

	/**
	 * 获取商品评论
	 *
	 * @param productId
	 */
	void refreshProductComments(String productId);

	/**
	 * 加载评论 不刷新内容
	 *
	 * @param productId
	 */
	void getProductComments(String productId);

	/**
	 * Same name as the void getProductComments(String) trigger; the argument count alone picks
	 * fetch or read. getNewsComments works the same way.
	 */
	DataList<CommentItem> getProductComments();

	/**
	 * 根据商品ID获取评论
	 *
	 * @param productId
	 */
	void refreshNewsComments(String productId);

	/**
	 * 获取品牌购 评论
	 *
	 * @param productId
	 */
	void getNewsComments(String productId);

	DataList<CommentItem> getNewsComments();

	/**
	 * 获取这是里 商品详情列表 带分页
	 *
	 * @param productId
	 */
	void getNewsDetail(String productId);

	/**
	 * 获取商品规格
	 */
	void getProductSpecifs(String productId);

	/**
	 * 绑定手机
	 *
	 * @param mobile
	 * @param type
	 * @param userId
	 */
	void loadRegisterValidateCode(String mobile, String type, String userId);

	/**
	 * 提交到服务器
	 *
	 * @param userId
	 * @param mobile
	 * @param pCode
	 * @param pw
	 */
	void loadRegisterByMobileAndUploadLogo(String userId, String mobile, String pCode, String pw, String logo);

	/**
	 * @param mobile
	 */
	void loadResetValidateCode(String mobile);

	/**
	 * @param logo
	 */
	void updateUserLogo(String logo);

	/**
	 * @param mobile
	 * @param pw
	 * @param phone
	 */
	void loadResetPassword(String mobile, String pw, String phone);

	/**
	 * loadMyCoupons is the paged trigger beside it, taking pageIndex, pageSize, status and userId.
	 */
	DataList<MyCoupon> getMyCoupons();

	/**
	 * @param pageIndex
	 * @param pageSize
	 * @param status
	 * @param userId
	 */
	void loadMyCoupons(int pageIndex, int pageSize, int status, String userId);

	/**
	 * 提交建议
	 *
	 * @param content
	 * @param contact
	 */
	void addSuggest(String content, String contact);

	/**
	 * 发送分享秀
	 *
	 * @param contents
	 * @param products
	 * @param locations
	 * @param images
	 * @param classifys
	 * @param orderType
	 * @param extra
	 * @param urls
	 */
	void loadSubmitShowResult(String contents, String products, String locations, String images, String classifys,
			List<String> orderType, String extra, List<String> urls);

	/**
	 * 获取账户信息
	 */
	void loadMyAccountInfo();

	void loadMyAccountInfoForPayDeposit();

	/**
	 * 通过 用户Id获取 红包信息
	 *
	 * @param userId
	 */
	void loadAviailableRedMoneyByCount(String userId, String productId, int count);

	/**
	 * 获取地址
	 */
	void loadMyAddresses();

	/**
	 * 加载订单详情信息
	 *
	 * @param orderId
	 */
	void loadOrderDetailInfo(String orderId);

	void loadBalanceInfoByOrderId(String orderId);

	void loadDelayToRecvResult(OrderItem order, boolean isCancel);

	/**
	 * 加载订单支付费用
	 *
	 * @param orderId
	 */
	void loadPayBalanceResult(String orderId, float money, float redMoney, String payPwd);

	/**
	 * 订单保存成功
	 *
	 * @param productId
	 * @param testProduct
	 * @param colorId
	 * @param sizeId
	 * @param money
	 * @param num
	 * @param remark
	 */
	void loadSaveOrderResult(String productId, int testProduct, String colorId, String sizeId, float money, String num,
			String remark);

	/**
	 * 根据商品id获取尺码、颜色
	 *
	 * @param productId
	 */
	void loadProductDetailForSaveOrder(String productId);

	/**
	 * Takes money as a double, while loadSaveOrderResult and loadPayBalanceResult take float
	 * amounts; callers must pass the type each signature asks for.
	 */
	void getOrderPrice(String productId, String countryCode, int testProduct, double money, String promoCode);

	/**
	 * 确认延迟收货
	 *
	 * @param orderId
	 * @param isDelay
	 */
	void buyerOrderToRecv(String orderId, boolean isDelay);

	/**
	 * 针对分享订单的点赞
	 *
	 * @param orderId
	 */
	void toLikeShareOrder(String orderId);

	/**
	 * 获取点赞数
	 *
	 * @param orderId
	 */
	void getLikeStatusForShareOrder(String orderId);

	/**
	 * 获取订单分享信息
	 *
	 * @param page
	 */
	void getShareOrderDynamicList(int page);

	/**
	 * Paged by an int page number, like getShareOrderDynamicList above, whereas
	 * getBuyerShareOrders and refreshBuyerShareOrders take no page.
	 */
	void getMyShareOrderList(int page);

	void getBuyerShareOrders();

	void refreshBuyerShareOrders();

	DataList<OrderItem> getBuyerShareOrderData();

	/**
	 * 获取特刊点赞
	 *
	 * @param substance
	 *            特刊id
	 */
	void getLikeStatusForSpical(String substance);

	/**
	 * @param specialId
	 */
	void toLikeSpical(String specialId, int voteCount);

	/**
	 * 获取等待买家付款的订单
	 */
	void getBuyerPendingPayOrders();

	void refreshBuyerPendingPayOrders();

	/**
	 * Each buyer order group follows one pattern: a get trigger, a refresh trigger and a
	 * get...Data list getter.
	 */
	DataList<OrderItem> getBuyerPendingPayOrdersData();

	/**
	 * 获取所有订单数
	 */
	void getBuyerAllOrders();

	void refreshBuyerAllOrders();

	DataList<OrderItem> getBuyerAllOrdersData();

	/**
	 * 等待收货订单
	 */
	void getBuyerPendingRecvOrders();

	void refreshBuyerPendingRecvOrders();

	DataList<OrderItem> getBuyerPendingRecvOrderData();

	/**
	 * 根据订单号获取关闭时间和优惠券信息
	 *
	 * @param orderId
	 */
	void loadOrderCloseTimeAndCouponsInfo(String orderId);

	/**
	 * 置顶卖家
	 *
	 * @param userId
	 */
	void makeFollowerAlwaysTop(String userId);

	/**
	 * 取消置顶卖家
	 *
	 * @param userId
	 */
	void cancelFollowerAlwaysTop(String userId);

	/**
	 * The Load-prefixed members start with a capital and must be called by those exact names.
	 */
	void LoadIsThirdLogin();

	/**
	 * 交易密码登录
	 * 
	 * @param userId
	 * @param userName
	 * @param password
	 * @param countryCode
	 */
	void LoadTradingPwdLogin(String userId, String userName, String password, String countryCode);

	void LoadConfirmMobileCode(String userid, String code, String userMobile, String password);

	void LoadChangTradingPassword(String oldpw, String pwd, String code);

	void LoadCreateThirdMobileUser(String openId, String name, String userMobile, String code, String type);

	void LoadResendInvilidateCode(String mobile, String type, String userId);

	/**
	 * 校验验证码
	 * 
	 * @param mobile
	 * @param code
	 */
	void loadVerifyValidateCode(String mobile, String code);

	void loadVerifyPasswordValidateCode(String mobile, String code);

	/**
	 * final on an interface parameter does not bind implementations and has no effect on callers.
	 */
	void detectSupportPhone(final String mobile);

	void loadPayDepositResult(String userId, boolean isUserBalance, String password);

	DataList<Message> loadReplyCommentsListData();

	DataList<Message> loadPublishCommentsListData();

	void LoadBindMobileByUserId();

	/**
	 * A separate logout from IAccountService.logout; an implementation of each interface supplies
	 * its own.
	 */
	void logout();

	void getReplyCommentsList();

	/**
	 * 重置回复状态
	 */
	void refreshReplyCommentsList();

	void getPublishCommentsList();

	/**
	 * 重置发布回复状态
	 */
	void refreshPublishCommentsList();

	/**
	 * 获取最新发布的评论
	 */
	void getNewestPublishComment();

	/**
	 * Nested classes in an interface are implicitly public and static, so these can be built
	 * without any IDataService instance.
	 */
	public class LiveId {
		public static final String ActivityId = "ActivityId";
		/**
		 * Gson fills this from the JSON key ActivityId; with no setter or constructor, parsing is
		 * the only way it gets a value, and it stays null when the key is absent.
		 */
		@SerializedName(ActivityId)
		private String activityId;

		public String getActivityId() {
			return activityId;
		}
	}

	/**
	 * No SerializedName here, so Gson maps the JSON key productId by field name; unlike LiveId it
	 * can also be built and changed in code.
	 */
	public class ProductId {
		private String productId;

		public ProductId(String productId) {
			this.productId = productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getProductId() {
			return productId;
		}
	}

	/**
	 * Same shape as ProductId, keyed by the field name myFollowerId.
	 */
	public class MyFollowerId {
		private String myFollowerId;

		public MyFollowerId(String myFollowerId) {
			this.myFollowerId = myFollowerId;
		}

		public void setMyFollowerId(String myFollowerId) {
			this.myFollowerId = myFollowerId;
		}

		public String getMyFollowerId() {
			return myFollowerId;
		}
	}

}
