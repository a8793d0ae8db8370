package com.mimevio.shop;

/**
 * Every member is static, so an instance of this class would carry no data.
 */
public class MessageTopics {
	//全局的一些消息名称
	public static final String FETCH_USER_MESSAGES="msg://fetch_user_messages";
	/**
	 * The string value, not the field name, identifies each message. Renaming a field leaves the
	 * message unchanged, but editing the string, spelling included, makes a different message.
	 */
	public static final String ON_CONTACTS_CHANGED="msg://contacts_changed";
	/**
	 * Values do not follow one pattern: this one ends in "all_conversations_loaded" with a plural,
	 * while the unread and read values below are singular. Copy a value exactly rather than
	 * rebuilding it from its name.
	 */
	public static final String ALL_CONVERSATION_LOADED="msg://all_conversations_loaded";
	public static final String UNREAD_CONVERSATION_LOADED="msg://unread_conversation_loaded";
	public static final String READ_CONVERSATION_LOADED="msg://read_conversation_loaded";
	/**
	 * This one also uses the plural "conversations", like the all-conversations value, and unlike
	 * the unread and read values.
	 */
	public static final String NEW_CONVERSATION_LOADED="msg://new_conversations_loaded";

	/**
	 * The value ends in "register_by_sms_tip" and names no reset, although the field name does;
	 * only the value matters.
	 */
	public static final String ON_REGISTER_OR_RESET_BY_SMS="msg://register_by_sms_tip";

	//手机号是否支持注册
	public static final String REGISTER_PHONE_SUPPORT="msg://register_phone_support";
	/**
	 * Supported and unsupported are two separate values rather than one message carrying a flag,
	 * so anything handling both outcomes has to take both strings.
	 */
	public static final String REGISTER_PHONE_UNSUPPORT="msg://register_phone_unsupport";

	//直播中案件消息主题
	public static final String ALL_LIVINGS_LOADED="msg://all_livings_loaded";
	public static final String ALL_LIVINGS_LOADED_ALL="msg://all_livings_loaded_all";
	/**
	 * The failure outcome for the same list has its own value, separate from both loaded values
	 * above.
	 */
	public static final String ALL_LIVINGS_FAIL="msg://all_livings_fail";
	/**
	 * The ids-only result is a fourth value in this family, distinct from the full-list values.
	 */
	public static final String ALL_LIVINGS_IDS_LOADED="msg://all_livings_ids_loaded";

    //即将开始案件消息主题
	public static final String ALL_COMMING_LIVE_LOADED="msg://all_comming_lives_loaded";
	public static final String ALL_COMMING_LIVE_LOADED_ALL="msg://all_comming_lives_loaded_all";
	/**
	 * The value's ending is spelled differently from the field name's. Code using the constant
	 * gets the same string either way, but a hand-typed literal must copy the value exactly.
	 */
	public static final String ALL_COMMING_LIVE_FAIL="msg://all_comming_lives_fial";
	/**
	 * This value uses the singular "live", while its siblings use "lives".
	 */
	public static final String ALL_COMMING_LIVE_IDS_LOADED="msg://all_comming_live_ids_loaded";

	//banners
	public static final String BANNERS_LOADED="msg://banners_loaded";

	//seller all lives info 卖家的所有案件
	public static final String SELLER_ALL_LIVES_INFO_LOADED="msg://seller_all_info_loaded";
	/**
	 * The value "seller_all_info_fail" leaves out the "lives" that the field name carries, as its
	 * loaded sibling does.
	 */
	public static final String SELLER_ALL_LIVES_INFO_FAIL="msg://seller_all_info_fail";
	/**
	 * Seller home, products-by-live and product-detail results each get their own value, so the
	 * three results stay distinct even though all concern seller info.
	 */
	public static final String SELLER_INFO_SELLER_HOME_LOADED="msg://seller_info_seller_home_loaded";
	public static final String SELLER_INFO_PRODUCTS_BYLIVE_LOADED="msg://seller_products_bylive_info_loaded";
	public static final String SELLER_INFO_PRODUCT_DETAIL_LOADED="msg://seller_product_detail_info_loaded";

	//获取正在直播得案件得信息
	public static final String CURR_LIVE_INFO_LOADED="msg://curr_live_info_loaded";

	/**
	 * This is a single value with no failure counterpart declared here.
	 */
	public static final String NEW_PRODUCTS_NUM_OF_LIVE_LOADED="msg://new_products_num_of_live_loaded";

	//新案件商品详情
	public static final String PRODUCT_DETAIL_LOADED="msg://product_detail_loaed";
	/**
	 * This value is the PRODUCT_DETAIL_LOADED value with "_fail" appended, so again only exact
	 * equality separates the two.
	 */
	public static final String PRODUCT_DETAIL_LOADED_FAIL="msg://product_detail_loaed_fail";

	/**
	 * The field name says "ITMES" but the value says "items"; code keeps working only while it
	 * uses the constant.
	 */
	public static final String GALLERY_ITMES_LOADED="msg://gallery_items_loaded";

	//商品规格
	public static final String PRODUCT_SPECIFS_LOADED="msg://product_specifs_loaded";

	//锁码
	public static final String SAVE_ORDER_RESULT_LOADED="msg://save_order_result_loaded";

	//重新计算运费
	public static final String ORDER_PRICE_RECOMPUTED="msg://order_price_recomputed";

	public static final String PAY_BALANCE_RESULT_LOADED="msg://pay_balance_loaded";
	public static final String PAY_DEPOSIT_RESULT_LOADED="msg://pay_deposit_loaded";

	/**
	 * Unlike most values here, this one has no "_loaded" suffix.
	 */
	public static final String SEARCH_SELLER_LOADED="msg://search_seller";
	//一级区域
	public static final String COUNTRYAREA_LOAED="msg://countryarea_loaed";
	/**
	 * The value "auto_complete_loaded" does not contain the "user" that the field name has.
	 */
	public static final String AUTO_COMPLETE_USER_LOADED="msg://auto_complete_loaded";

	//第三方单号
	public static final String GET_IS_THIRD_LOADED="msg://get_is_third_loaded";

	//案件对应商品
	public static final String PRODUCTS_OF_LIVE_FAILED="msg://products_of_live_failed";
	/**
	 * Loaded and refreshed are two values for the same list, so a first load and a refresh can be
	 * told apart by string.
	 */
	public static final String PRODUCTS_OF_LIVE_LOADED="msg://products_of_live_loaded";
	public static final String PRODUCTS_OF_LIVE_REFRESHED="msg://products_of_live_refreshed";
	/**
	 * This shares the "products_by_live" stem but is a distinct value from the products-of-live
	 * family.
	 */
	public static final String PRODUCTS_BY_LIVE_ORDER_DETAIL_INFO_LOADED="msg://products_by_live_order_detail_info_loaded";

	public static final String FEED_BACK_LOADED="msg://get_feed_back_loaded";

	//个人中心相关
	public static final String UPDATE_OR_RESET_OR_REGISTER_SUCC="msg://update_user_icon_and_name_succ";
	/**
	 * One value covers both success and failure, so the outcome cannot be read from the message
	 * name alone.
	 */
	public static final String GET_LIKE_STATUS_SUCC_FAIL="msg://get_like_status_succ_fail";
	public static final String UPDATE_USER_LOGO="msg://update_user_logo";
	/**
	 * Close time and coupons share one value, "order_close_time_and_coupons_loaded".
	 */
	public static final String ORDER_CLOSE_TIME_AND_COUPON_LOADED="msg://order_close_time_and_coupons_loaded";
	public static final String USER_ADDRESSES_LOADED="msg://user_addresses_loaded";
	public static final String MY_COUPONS_LOADED="msg://get_my_coupons";
	public static final String AVAILABLE_RED_MONEY_LOADED="msg://available_red_money_loaded";

	//个人中心-我的关注
	public static final String MY_FOLLOWERS_LOADED="msg://my_followers_loaded";
	public static final String MY_FOLLOWER_PRODUCTS_LOADED="msg://my_follower_products_loaded";
	/**
	 * The failure value is the loaded value with "_fail" appended.
	 */
	public static final String MY_FOLLOWER_PRODUCTS_LOADED_FAIL="msg://my_follower_products_loaded_fail";
	public static final String MY_FOLLOWER_PRODUCTS_IDS_LOADED="msg://my_follower_products_ids_loaded";
	/**
	 * The value ends in "_all_loaeded", not in the "_loaded_all" that the name suggests.
	 */
	public static final String MY_FOLLOWER_PRODUCTS_LOADED_ALL="msg://my_follower_products_all_loaeded";
	/**
	 * This sits among the follower values but carries the save-order product-detail value.
	 */
	public static final String SAVE_ORDER_PRODUCT_DETAIL_LOADED="msg://save_order_product_detail_loaded";

	//个人中心-我的关注-喜欢的商品
	public static final String NEWS_COMMENTS_LOADED="msg://news_product_comments_loaded";
	public static final String NEWS_COMMENTS_LOADED_FAIL="msg://news_product_comments_loaded_fail";
	/**
	 * One value here stands for both "all loaded" and "failed", ending the comment list either
	 * way.
	 */
	public static final String NEWS_COMMENTS_ALL_LOADED_OR_FAIL="msg://news_product_comments_all_loaded_or_fail";
	/**
	 * The value says "news_product_detail", a longer stem than the field name.
	 */
	public static final String NEWS_DETAIL_LOADED="msg://news_product_detail_loaed";
	public static final String PRODUCT_COMMENTS_LOADED="msg://product_comments_loaded";
	public static final String PRODUCT_COMMENTS_LOADED_FAIL="msg://product_comments_loaded_fail";
	/**
	 * This works the same as the news variant above: one value for both end-of-list and failure.
	 */
	public static final String PRODUCT_COMMENTS_ALL_LOADED_OR_FAIL="msg://product_comments_all_loaded_or_fail";
	public static final String ADD_CURR_PRODUCT_FAVORATES_LOADED="msg://add_curr_product_favorates_loaded";
	/**
	 * Add and remove use separate values, so a toggle produces one of two strings, never the same
	 * one.
	 */
	public static final String REMOVE_CURR_PRODUCT_FAVORATES_LOADED="msg://remove_curr_product_favorates_loaded";


	//我的关注-直播提醒
	public static final String ADD_LIVE_TO_FAVORATES="msg://add_live_to_favorates";
	public static final String REMOVE_LIVE_FROM_FAVORATES="msg://remove_live_from_favorates";

	//我的关注-简约模式MyFollowersProductsByLiveActivity
	public static final String ADD_PRODUCT_TO_FAVORATES_LIVEDETAIL="msg://add_product_to_favorates_productsbylive";
	/**
	 * The LIVEDETAIL field names map to values ending in "_productsbylive", not "livedetail".
	 */
	public static final String REMOVE_PRODUCT_FROM_FAVORATES_LIVEDETAIL="msg://remove_product_from_favorates_productsbylive";

	//我的关注-直播详情
	public static final String ADD_LIVE_TO_FAVORATES_LIVEDETAIL="msg://add_live_to_favorates_productsbylive";
	/**
	 * The add and remove live values share the "_productsbylive" ending with the product values
	 * above but differ in their "live" stem.
	 */
	public static final String REMOVE_LIVE_FROM_FAVORATES_LIVEDETAIL="msg://remove_live_from_favorates_productsbylive";


	//我的关注-商品详情(我的关注-案件中)
	public static final String REMOVE_MY_FOLLOWERS_PRODUCT_FAVORATES_LOADED="msg://remove_my_followers_product_favorates_loaded";
	/**
	 * The remove value is declared before the add value here, the reverse of the other pairs;
	 * order has no effect on the values.
	 */
	public static final String ADD_MY_FOLLOWERS_PRODUCT_FAVORATES_LOADED="msg://add_my_followers_product_favorates_loaded";


	//个人中心-我喜欢的-商品详情（我喜欢的-商品中）
	public static final String PRODUCT_DETAIL_FOLLOW_SELLER_SUCC_OR_FAIL="msg://product_detail_follow_seller_succ_or_fail";
	//个人中心-我的关注-商品详情(我的关注-商品中)
	public static final String FOLLOW_SELLER_SUCC_OR_FAIL_FOR_PRODUCT_BY_LIVE="msg://follow_seller_succ_or_fail_4product_by_live";
	/**
	 * The "4product_by_live" in the value stands where the field name says FOR_PRODUCT_BY_LIVE.
	 */
	public static final String CANCEL_FOLLOW_SUCC_OR_FAIL_FOR_PRODUCT_BY_LIVE="msg://cancel_follow_seller_succ_or_fail_4product_by_live";
	/**
	 * Follow and cancel-follow for product detail are separate values, like the by-live pair
	 * above.
	 */
	public static final String CANCEL_PRODUCT_DETAIL_FOLLOW_SUCC_OR_FAIL="msg://cancel_product_detail_follow_seller_succ_or_fail";

	//个人中心——我喜欢的
	public static final String HOME_FAVORITE_PRODUCT_LOADED="msg://home_favorite_product_loaded";
	/**
	 * Values like this one combine "loadedall" and "fail" into one message, apart from the plain
	 * FAIL value two lines below.
	 */
	public static final String HOME_FAVORITE_PRODUCT_LOADEDALL_OR_FAIL="msg://home_favorite_product_loadedall_or_fail";
	public static final String HOME_FAVORITE_PRODUCT_FAIL="msg://home_favorite_product_fail";
	/**
	 * The id-only loaded value and its loadedall_or_fail partner form a second, parallel family
	 * beside the full-item one.
	 */
	public static final String HOME_FAVORITE_PRODUCT_ID_LOADED="msg://home_favorite_product_id_loaded";
	public static final String HOME_FAVORITE_PRODUCT_ID_LOADEDALL_OR_FAIL="msg://home_favorite_product_id_loadedall_or_fail";
	public static final String HOME_FAVORITE_LIVE_LOADED="msg://home_favorite_live_loaded";
	public static final String HOME_FAVORITE_LIVE_LOADEDALL_OR_FAIL="msg://home_favorite_live_loadedall_or_fail";
	public static final String HOME_FAVORITE_LIVE_FAIL="msg://home_favorite_live_fail";
	public static final String HOME_FAVORITE_LIVE_ID_LOADED="msg://home_favorite_live_id_loaded";
	public static final String HOME_FAVORITE_LIVE_ID_LOADEDALL_OR_FAIL="msg://home_favorite_live_id_loadedall_or_fail";
	/**
	 * Strings are case-sensitive: "home_favorite_delete_Product_loaded" keeps its capital P, and
	 * an all-lowercase literal would be a different value.
	 */
	public static final String HOME_FAVORITE_DELETE_PRODUCT_LOADED="msg://home_favorite_delete_Product_loaded";
	public static final String HOME_FAVORITE_DELETE_PRODUCT_FAIL="msg://home_favorite_delete_Product_fail";
	/**
	 * The capital L in "Live" is part of the value, as with Product above.
	 */
	public static final String HOME_FAVORITE_DELETE_LIVE_LOADED="msg://home_favorite_delete_Live_loaded";
	public static final String HOME_FAVORITE_DELETE_LIVE_FAIL="msg://home_favorite_delete_Live_fail";
	//个人中心——我的关注
	public static final String HOME_FAVORITE_MY_FOLLOWER_LOADED="msg://home_favorite_my_follower_loaded";
	/**
	 * The follower family repeats the loaded, loadedall_or_fail, fail and id pattern used for
	 * products and lives.
	 */
	public static final String HOME_FAVORITE_MY_FOLLOWER_LOADEDALL_OR_FAIL="msg://home_favorite_my_follower_loadedall_or_fail";
	public static final String HOME_FAVORITE_MY_FOLLOWER_FAIL="msg://home_favorite_my_follower_fail";
	public static final String HOME_FAVORITE_MY_FOLLOWER_ID_LOADED="msg://home_favorite_my_follower_id_loaded";
	public static final String HOME_FAVORITE_MY_FOLLOWER_ID_LOADEDALL_OR_FAIL="msg://home_favorite_my_follower_id_loadedall_or_fail";
	/**
	 * The order-detail and receive values that follow are unrelated to the follower family despite
	 * being grouped after it.
	 */
	public static final String ORDER_DETAIL_INFO_LOADED="msg://order_detail_info_loaded";
	public static final String BUYER_ORDER_TO_DELAY_TO_RECV="msg://buyer_order_to_delay_to_recv";
	public static final String ORDER_DETAIL_DELAY_TO_RECVRESULT="msg://order_detail_delay_to_recvresult";
	public static final String ORDER_DETAIL_BUYER_ORDER_TO_RECV="msg://order_detail_buyer_order_to_recv";
	/**
	 * The value "buyer_order_to_recved" holds both outcomes; the succ and fail parts appear only
	 * in the field name.
	 */
	public static final String BUYER_ORDER_TO_RECVED_SUCC_OR_FAIL="msg://buyer_order_to_recved";

	public static final String BUYER_SHARE_ORDERS_FAIL="msg://buyer_share_order_fail";
	public static final String BUYER_SHARE_ORDERS_LOADED="msg://buyer_share_order_loaded";
	public static final String BUYER_SHARE_ORDERS_LOADEDALL_OR_FAIL="msg://buyer_share_order_loaded_all_or_fail";
	public static final String BUYER_PENDING_RECV_ORDERS_LOADED="msg://buyer_recv_order_loaded";
	public static final String BUYER_PENDING_RECV_ORDERS_FAIL="msg://buyer_recv_order_fail";
	public static final String BUYER_PENDING_RECV_ORDERS_LOADEDALL_OR_FAIL="msg://buyer_recv_order_loaded_all_or_fail";
	public static final String BUYER_PENDING_PAY_ORDERS_LOADED="msg://buyer_pay_order_loaded";
	public static final String BUYER_PENDING_PAY_ORDERS_FAIL="msg://buyer_pay_order_fail";
	public static final String BUYER_PENDING_PAY_ORDERS_LOADEDALL_OR_FAIL="msg://buyer_pay_order_loaded_all_or_fail";
	public static final String BUYER_ALL_ORDERS_LOADED="msg://buyer_all_order_loaded";
	public static final String BUYER_ALL_ORDERS_FAIL="msg://buyer_all_order_fail";
	/**
	 * Here the value uses "orders_loadedall", while the share, recv and pay families above spell
	 * it "order_loaded_all".
	 */
	public static final String BUYER_ALL_ORDERS_LOADEDALL_OR_FAIL="msg://buyer_all_orders_loadedall_or_fail";

	//买手秀相关
	//首页-我的秀
	public static final String MY_SHARE_ORDER_LIST="msg://my_share_order_list_loaeded";

	//首页-动态
	public static final String MY_SHARE_ORDER_LIST_DYNAMIC="msg://my_share_order_list_dynamic_loaeded";

	//买手秀—留言
	public static final String COMMENT_TO_ME_LOADED="msg://comment_to_me_loaded";
	/**
	 * The comment-to-me family has loaded, loadedall_or_fail and fail values, mirroring the
	 * my-send family below.
	 */
	public static final String COMMENT_TO_ME_LOADEDALL_OR_FAIL="msg://comment_to_me_loadedall_or_fail";
	public static final String COMMENT_TO_ME_FAIL="msg://comment_to_me_fail";

	//买手秀—我的留言
	public static final String COMMENT_ME_SEND_LOADED="msg://comment_me_send_loaded";
	public static final String COMMENT_ME_SEND_LOADEDALL_OR_FAIL="msg://comment_me_send_loadedall_or_fail";
	/**
	 * This value is kept distinct from COMMENT_TO_ME_FAIL by its "me_send" stem.
	 */
	public static final String COMMENT_ME_SEND_FAIL="msg://comment_me_send_fail";

	//买手秀—最新留言
	public static final String COMMENT_GET_NEWEST_ME_SEND_LOADED="msg://comment_get_newest_me_send_loaded";


	//验证手机验证码是否有效
	public static final String SEND_REGISTER_INVALIDATE_LOADED="msg://sned_register_invalidate_loaded";
	//验证我输入验证码和reset哪里发的验证码是否一致
	public static final String SEND_RESET_PASSWORD_VAILIDATECODE_LOADED="msg://send_reset_password_validatecode_loaded";
	//点击发送获取下验证码
	public static final String GET_VALIDATION_CODE="msg://get_validation_code";
	//注册发送下验证码
	public static final String SEND_REGISTER_VALIDATECODE_LOADED="msg://sned_register_validatecode_loaded";
	/**
	 * Several values in this group begin "sned_" while their field names say SEND; the value is
	 * what must match.
	 */
	public static final String SEND_RESET_PASSWORD_LOADED="msg://sned_reset_password_loaded";
	//发送验证手机是否需要注册的消息
	public static final String SEND_REGISTER_USERINFO_LOADED="msg://sned_register_userinfo_loaded";
	//发送验证手机是否需要重置密码的消息
	public static final String SEND_RESET_PASSWORD_INVALIDATE_LOADED="msg://sned_reset_password_invalidate_loaded";
	//修改交易密码之前要通知我的资产重新请求分钟才验证
	public static final String CHANG_TRADING_PASSWORD_LOADED="msg://chang_trading_password_loaded";
	//交易密码登录
	public static final String TRADING_PWD_LOGIN_LOADED="msg://trading_pwd_login_loaded";

	/**
	 * Deposit payment has its own account-info value, separate from the general
	 * ACCOUNT_INFO_LOADED.
	 */
	public static final String ACCOUNT_INFO_FOR_PAY_DEPOSIT_LOADED="msg://account_info_for_pay_deposit_loaded";

	//注册设置手机的交易密码成功后更新下我的资产的信息
	public static final String SET_PAY_PASSWORD_INVALIDATE_ACTIVITY_LOADED="msg://set_pay_password_invalidate_activity_loaded";



	/**
	 * There is no failure value for this lookup among the constants here.
	 */
	public static final String GET_BIND_MOBILE_BY_USERID_LOADED="msg://get_bind_mobile_by_userid_loaded";

	//对当前登录用户第三方登录后绑定手机号
	public static final String CREATE_THIRD_MOBILE_USER_LOADED="msg://create_third_mobile_user_loaded";

	/**
	 * This is the general account-info value; the deposit-specific one is distinct.
	 */
	public static final String ACCOUNT_INFO_LOADED="msg://account_info_loaded";

	public static final String BALANCE_INFO_BY_ORDERID_LOADED="msg://balance_info_by_orderid_loaded";

	/**
	 * The value marks completion with "_completed" rather than "_loaded".
	 */
	public static final String CREATE_SHOW_COMPLETED="msg://create_show_completed";

	/**
	 * Logout completion uses the same "_completed" form.
	 */
	public static final String USER_LOGOUT_COMPLETED="msg://user_logout_completed";

	/**
	 * Each of these four values covers both success and failure in one string.
	 */
	public static final String LIKEN_SUCC_OR_FAIL="msg://liken_succ_or_fail";
	public static final String LIKEN_SHARE_ORDER_SUCC_OR_FAIL="msg://liken_share_order_succ_or_fail";
	public static final String MAKE_ALWAYS_TOP_SUCC_OR_FAIL="msg://make_always_top_succ_or_fail";
	/**
	 * Make and cancel always-top are two separate values, each for both outcomes.
	 */
	public static final String CANCEL_ALWAYS_TOP_SUCC_OR_FAIL="msg://cancel_always_top_succ_or_fail";

	//关注/取消关注商户
	public static final String FOLLOW_SELLER_SUCC_OR_FAIL_SELLER_HOME = "msg://follow_seller_succ_or_fail_seller_home";
	/**
	 * Each follow/cancel pair is repeated per screen suffix, such as seller_home, search_seller
	 * and 4home_like, so each place has its own values.
	 */
	public static final String CANCEL_FOLLOW_SUCC_OR_FAIL_SELLER_HOME = "msg://cancel_follow_seller_succ_or_fail_seller_home";
	public static final String FOLLOW_SELLER_SUCC_OR_FAIL_SEARCH_SELLER = "msg://follow_seller_succ_or_fail_search_seller";
	/**
	 * The search-seller pair is kept separate from the seller-home pair only by suffix.
	 */
	public static final String CANCEL_FOLLOW_SUCC_OR_FAIL_SEARCH_SELLER = "msg://cancel_follow_seller_succ_or_fail_search_seller";
	public static final String FOLLOW_SELLER_SUCC_OR_FAIL_FOR_HOME_LIKE = "msg://follow_seller_succ_or_fail_4home_like";
	/**
	 * Like the other home-like values, this uses the "4home_like" spelling seen in the value.
	 */
	public static final String CANCEL_FOLLOW_SUCC_OR_FAIL_FOR_HOME_LIKE = "msg://cancel_follow_seller_succ_or_fail_4home_like";


    //Activity 标签
	public final static int SELLER_HOME_ACTIVITY = 0;
	/**
	 * These ints are a separate kind of constant from the strings above. They are 0, 1 and 2 and
	 * distinct, and as compile-time constants they can serve as switch case labels.
	 */
	public final static int PRODUCTS_BYLIVE_ACTIVITY = 1;
	/**
	 * A new tag needs a value unused among 0, 1 and 2, or two tags would compare equal.
	 */
	public final static int PRODUCT_DETAIL_ACTIVITY = 2;
}
