/*
 * Names the string keys used to pass values between screens, the integer request codes and the
 * integer modes for order lists. EXTRA_USERID and EXTRA_ACCESSTOKEN are also the request parameter
 * names YMTRequestUtil sends, so their values matter to the server as well as to screens. As
 * compile-time constants, changed values reach other classes only after those classes are
 * recompiled.
 */
package com.mimevio.shop.reconstract.base.constants;

public class BundleConstants {

    /**
     * Keys for the ask-buyer comment screen; each value is its constant name in lower case, so
     * none collide.
     */
    public static final String LIVE_ASK_BUYER_COMMENT_OBJECT_TYPE = "live_ask_buyer_comment_object_type";
    public static final String LIVE_ASK_BUYER_COMMENT_COUNT = "live_ask_buyer_comment_count";
    public static final String LIVE_ASK_BUYER_IS_ACTIVITY_EXPIRED = "live_ask_buyer_is_activity_expired";
    public static final String LIVE_ASK_BUYER_IS_FROM_PRODUCT_LIST = "live_ask_buyer_is_from_product_list";

    public static final String LIVE_ASK_BUYER_SELLER_NAME = "live_ask_buyer_seller_name";
    public static final String LIVE_ASK_BUYER_SELLER_ID = "live_ask_buyer_seller_id";
    public static final String LIVE_ASK_BUYER_PRODUCT_ID = "live_ask_buyer_product_id";

    // 产品详情界面parent->child activity 的数据
    public static final String CUR_PRODUCT_FROM_LIVE_DETAIL_COMMENT = "cur_product_from_live_detail_comment";
    public static final String CUR_PRODUCT_FROM_LIVE_DETAIL = "cur_product_from_live_detail";
    public static final String EXTRA_TO_ORDER_TYPE = "extras://to_order_type";
    public static final String EXTRA_TO_ADDRESS_WITH_ITEM = "extras://to_address_with_item";
    public static final String EXTRA_TO_IS_CHOOSE_ADDRESS="extras://is_choose_address";
    public static final String CUR_PRODUCT_ID = "cur_product_id";
    public static final String CUR_PRODUCT_DATA = "cur_product_data";
    public static final String CUR_PRODUCT_TOTAL_SHOWS = "cur_product_total_shows";
    public static final String CUR_SIMILAR_PRODUCT_DATA = "cur_similar_product_data";
    public static final String CUR_PRODUCT_SHOULD_SHOW_COMMENT_LAYOUT = "cur_product_should_show_comment_layout";

    // 购物车跳转到其他界面时候使用
    public static final String EXTRA_TO_SAVE_ORDER_WITH_ITEM = "extras://to_save_order_with_item";
    public static final String EXTRA_TO_EDIT_ADDRESS_WITH_ITEM = "extra_to_edit_address_with_item";
    /**
     * The request codes defined here are 1000, 1001, 17, 6 and 7, all distinct; a new code must
     * avoid them so code branching on the code can tell each apart.
     */
    public static final int REQUEST_CODE_FOR_LAUNCH = 1000;
    public static final int REQUEST_CODE_MY_TASK = 1001;

    //添加/编辑地址的类型
    public static final String EXTRA_TO_ADD_ADDRESS_TYPE = "extra_to_add_address_type";

    /**
     * Order, sub-order and seller ids travel under separate keys; sender and reader must use the
     * same constant.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_SUB_ORDER_ID = "extra_sub_order_id";
    public static final String EXTRA_SELLER_ID = "extra_seller_id";

    public static final String EXTRA_ORDER_SELLER_COUNTRY_ID = "extra_order_seller_country_id";
    public static final String EXTRA_ORDER_SELLER_COUNTRY_NAME = "extra_order_seller_country_name";

    //提交订单页
    public static final String EXTRA_SAVEORDER_MESSAGE = "extra_saveorder_message";
    public static final String EXTRA_SAVEORDER_PRODUCT_LIST = "extra_saveorder_product_list";
    public static final String EXTRA_SAVEORDER_CHOICE_PARAMETER = "extra_saveorder_choice_parameter";
    public static final String EXTRA_SAVEORDER_CHOICE_COUPON = "extra_saveorder_choice_coupon";

    //passport
    public static final String EXTRA_USERNAME = "Username";
    /**
     * Username and password keys sit with the account keys; unlike UserId and AccessToken, neither
     * is added by YMTRequestUtil.
     */
    public static final String EXTRA_PASSWORD = "password";
    /**
     * YMTRequestUtil also writes UserId and AccessToken as request parameters for a logged-in
     * account, so renaming these values changes what the server receives.
     */
    public static final String EXTRA_USERID = "UserId";
    public static final String EXTRA_ACCESSTOKEN = "AccessToken";
    public static final String EXTRA_FANS_USER_ID = "fans_user_id";
    public static final String EXTRA_FOLLOW_USER_ID = "follow_user_id";

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_SEARCH_TARGET_TYPE = "search_target_type";
    public static final String EXTRA_TD_FIRST_PAY_PARM = "extra_td_first_pay_parm";
    /**
     * Unlike the lower-case keys around it, the value is ACTIVITY_ID in capitals; string keys are
     * case-sensitive, so the exact string must be used.
     */
    public static final String EXTRA_ACTIVITY_ID = "ACTIVITY_ID";
    public static final String EXTRA_FROM_TYPE="extra_from_type";

    //是否需要在输入框显示搜索关键词
    public static final String EXTRA_SEARCH_TARGET_NEED_SHOW_KEYWORD_OR_NOT = "extra_search_target_need_show_keyword_or_not";
    //搜索的关键词
    public static final String EXTRA_SEARCH_TARGET_KEYWORD = "search_target_keywords";
    //是否需要绑定Email了
    public static final String EXTRA_IS_NEED_BIND_EMAIL = "extra_is_need_bind_email";
    //跳到账号安全绑定界面的相关数据的两个key
    public static final String EXTRA_TO_ACCOUNT_SECURITY_BIND_FRAGMENT_ENTITY = "extra_to_account_security_bind_fragment_entity";
    public static final String EXTRA_TO_ACCOUNT_SECURITY_BIND_FRAGMENT_VIEW_TYPE = "extra_to_account_security_bind_fragment_view_type";
    /**
     * The value reads ..._bind_fragment_type rather than echoing OPERATION_TYPE, so search by the
     * value when tracing where it is read.
     */
    public static final String EXTRA_TO_ACCOUNT_SECURITY_OPERATION_TYPE = "extra_to_account_security_bind_fragment_type";
    public static final String EXTRA_TO_ACCOUNT_SECURITY_VERIFY_RESULT_ENTITY = "extra_to_account_security_verify_result_entity";
    //发送邮件后成功页显示邮件的key
    public static final String EXTRA_TO_ACCOUNT_SECURITY_SEND_SUCCESS_EMAIL = "extra_to_account_security_send_success_email";
    //检查是否需要密码验证的type
    public static final String EXTRA_TO_CHECK_VERIFY_TYPE = "extra_to_check_verify_type";
    //跳转登录时候需要的只是bean
    public static final String EXTRA_TO_CHECK_LOGIN_CHECK_ENTITY = "extra_to_check_login_check_entity";
    //跳转绑定界面时候需要的值
    public static final String EXTRA_TO_THIRD_BIND_ACTIVITY = "extra_to_third_bind_activity";
    //跳转支付宝授权界面时，是否为登录时请求的
    public static final String EXTRA_TO_ALIPAY_AUTH_WEBVIEW_IS_FOR_LOGIN = "extra_to_alipay_auth_webview_is_for_login";
    //从选择地址页面点击添加后，是有item传入还是没item
    public static final String EXTRA_TO_ADDRESS_FROM_SELECT = "extra_to_address_from_select";
    //登录成功后，立马登陆的action
    public static final String EXTRA_ACTION_FOR_LOGIN = "extra_action_for_login";

    //paypal支付结果
    public static final String EXTRA_PAYPAL_PAY_RESULT = "extra_paypal_pay_result";

    //支付宝账号绑定的requestcode
    public static final int REQUEST_CODE_ALIPAY_ACCOUNT_BIND = 17;
    //支付宝登录的requestcode
    public static final int REQUEST_CODE_ALIPAY_LOGIN = 6;
    //注册成功后登录的requestcode
    public static final int REQUEST_REGISTER_SUCCESS_LOGIN = 7;

    //有没有后台打开的子界面了。
    public static final String SHOULD_SUB_PAGE_URI="sub_page_uri";
    /**
     * Pairs with SHOULD_SUB_PAGE_URI above, whose value is sub_page_uri; neither value carries the
     * should_ of the names.
     */
    public static final String SHOULD_OPEN_SUB_PAGE = "open_sub_page";


    public static final String EXTRA_TO_COLLECTED_PAGE_TOTAL_NUMBER = "extra_to_collected_page_total_number";
    public static final String EXTRA_TO_COLLECTED_PAGE_TYPE="extra_to_collected_page_type";
    //详情界面直接选择相应的tab
    public static final String EXTRA_TO_COLLECTED_PAGE_WITH_SELECT = "extar_to_collected_page_with_select";
    public static final String EXTRA_TO_COLLECTED_PAGE_WITH_TOPIC_ID = "extra_to_collected_page_with_topic_id";


    //问答话题combine界面参数
    public static final String TOPIC_COMBINE_TYPE = "topic_combine_type";
    /**
     * The topic combine keys share the topic_combine_ prefix, except TARGET_PRODUCT_ID;
     * TOPIC_COMBINE_PAGE_PRODUCT_ID's value drops the page_ from its name.
     */
    public static final String TOPIC_COMBINE_TOPIC_ID = "topic_combine_topic_id";
    public static final String TOPIC_COMBINE_PAGE_TYPE = "topic_combine_page_type";
    //商品id
    public static final String TARGET_PRODUCT_ID = "target_product_id";
    public static final String TOPIC_COMBINE_PAGE_PRODUCT_ID = "topic_combine_product_id";
    public static final String TOPIC_COMBINE_TOPIC_TITLE="topic_combine_topic_title";
    public static final String TOPIC_COMBINE_TOPIC_SHARE_CONTENT="topic_combine_topic_share_content";
    public static final String TOPIC_COMBINE_TOPIC_SHARE_LINK="topic_combine_topic_share_link";
    public static final String TOPIC_COMBINE_TOPIC_SHARE_TITLE="topic_combine_topic_share_title";
    public static final String TOPIC_COMBINE_TOPIC_SHARE_PIC_URL ="topic_combine_topic_share_pic_url";
    //选择的SKU规格
    public static final String CHOICED_SKU_GENRES="choiced_sku_genres";
    /**
     * The value reads choiced_sku_is_from and does not mirror DIALOG_FROM in the name.
     */
    public static final String CHOICED_SKU_DIALOG_FROM ="choiced_sku_is_from";

    public static final String IS_REPLAY="is_replay";
    public static final String CUR_LIVE_ID="cur_live_id";
    public static final String CUR_LIVE_DATA_ITEM="cur_live_data_item";

    //各个状态订单的uimode
    public static final int ORDER_STATE_ALL = 0;
    /**
     * Order modes run from 0 for all through 4 here, then ORDER_RETURN 5 and ORDER_OPEN_WEBVIEW 6;
     * code switching on them relies on each value being distinct.
     */
    public static final int ORDER_STATE_PENDING_PAY = 1;
    public static final int ORDER_STATE_WAIT = 2;
    public static final int ORDER_STATE_PENDING_RECV = 3;
    public static final int ORDER_STATE_PENDING_RATE = 4;
    public static final int ORDER_RETURN = 5;//退换货
    public static final int ORDER_OPEN_WEBVIEW = 6;//去活动

    //给个ge推打开地址
    public static final String GE_TUI_DA_KAI_LV_NATIVE_POINT="ge_tui_da_kai_lv_native_point";

}
