package com.mimevio.shop;

/**
 * 
 * 数据传递名字定义类
 * 
 */
public class DataNames {

	// 帐户信息（默认帐户）,
	public final static String ACCOUNT_DEFAULT_INFO  = "data://account//default//info";
	// 余额帐户ID
	public final static String ACCOUNT_BALANCE_ID    = "data://account//balance//id";
	// 余额帐户CODE
	public final static String ACCOUNT_BALANCE_ACCOUNT_CODE = "data://account//balance//account";
	// 余额修改结果
	public final static String ACCOUNT_BALANCE_RESULT = "data://account//result";
	// 提现帐户列表
	public final static String DRAW_ACCOUNT_LIST     = "data://account//list";
	// 待新增帐户选中的值
	public final static String ACCOUNT_BALANCE_NEW_ACCOUNT = "data://account//new//account";
	/**
	 * The doubled slashes in the account keys are part of the text, not path separators.
	 */
	public final static String ACCOUNT_FRAGMENT_SHOW = "data://account//fragment";

	// 当前APP使用场景
	public final static String CURR_PAGE_TYPE       = "data://curr_page_type";
	public final static String CURR_IS_HOBBY        = "data://is_hobby";
	
	// ygj相关数据NANES
	public final static String CURR_SELLER_ID       = "data://curr_seller_id";
	public final static String CURR_PRODUCT_ID      = "data://curr_product_id";
	/**
	 * The request-code key is only a string name, and the value stored under it is whatever code
	 * the caller chooses.
	 */
	public final static String CURR_REQUEST_CODE    = "data://curr_request_code";
	/**
	 * Contact id and contact source are separate keys, so either one can be set without the other.
	 */
	public final static String CURR_CONTACT_ID      = "data://curr_contact_id";
	public final static String CURR_CONTACT_SOURCE  = "data://curr_contact_source";
	/**
	 * 直播引导
	 */
	public final static String LIVE_GUIDE_VIEW = "data://live_guide";
	// 客服相关数据
	public final static String CURR_ENABLE_CACHE    = "data://curr_enable_cache";
	/**
	 * Grouped with CURR_ENABLE_CACHE under the customer-service keys.
	 */
	public final static String CURR_APPEND_PARAMS   = "data://curr_append_params";
	
	// 聊天列表序列化
	public final static String CURR_SERIAL_ORDER  = "data://curr_serial_order"; //: 储存Order
	/**
	 * Unlike its neighbours, this key is not final, and the semicolon at its end belongs to the
	 * key itself.
	 */
	public static String CURR_SERIAL_ORDER_NEW  = "data://curr_serial_order_new;"; //: 储存Order
	public final static String CURR_SERIAL_PRODUCT= "data://curr_serial_product"; //: 储存Product
	public final static String CURR_SHOW_DIARY      = "data://is_show_diary";
	public final static String CURR_SHOW_MSG        = "data://is_show_msg";
	public final static String CURR_SHOW_SHARE      = "data://is_show_share";
	public final static String CURR_SHOW_YGJ      = "data://is_show_ygj";
	
	// 日记序列化
	// 草稿箱日记
	public final static String DIARY_OBJ        = "data://DIARY_OBJ";
	public final static String DIARY_ORDER_OBJ  = "data://DIARY_ORDER_OBJ";
	public final static String DIARY_ID         = "data://DIARY_ID";
	public final static String DIARY_ACTIVITY_OBJ = "data://DIARY_ACTIVITY_OBJ";
	public final static String DIARY_IMAGE_OBJ  = "data://DIARY_IMAGE_OBJ";
	public final static String DIARY_URL        = "data://DIARY_URL";
	public final static String DIARY_VERSION = "data://DIARY_VERSION";
	/**
	 * This key also ends with a semicolon, which must be part of any lookup.
	 */
	public final static String DIARY_IMAGE_LIST = "data://diary//image//list;";
	public final static String DIARY_REPLY_COMMENT_ID = "data://DIARY_REPLY_COMMENT_ID";
	public final static String DIARY_REPLY_NAME = "data://DIARY_REPLY_NAME";

	public final static String CURR_WEBAPP_URL   = "data://curr_web_app_url";//要加载的WEBAPP的url
	public final static String CURR_WEBAPP_TITLE   = "data://curr_web_app_title";//要加载的WEBAPP的title

	//个人中心-当前用户在WEBAPP中展示分享按钮需要的数据
	public final static String CURR_WEBAPP_SHARE_PIC   = "data://curr_web_app_share_pic";
	public final static String CURR_WEBAPP_SHARE_CONTENT   = "data://curr_web_app_share_content";

	//大家晒－评论用户名
	public final static String CURR_WEBAPP_COMMENT_AUTHOR   = "data://curr_webapp_comment_author";
	/**
	 * The comment author, content, id and type keys form one group with the bottom-bar key and
	 * share the curr_webapp_ prefix.
	 */
	public final static String CURR_WEBAPP_COMMENT_CONTENT   = "data://curr_webapp_comment_content";
	public final static String CURR_WEBAPP_COMMENT_ID   = "data://curr_webapp_comment_id";
	public final static String CURR_WEBAPP_COMMENT_TYPE   = "data://curr_webapp_comment_type";
	public final static String CURR_WEBAPP_BOTTOM_BAR   = "data://curr_webapp_bottom_bar";

	public final static String DIARY_DESC = "data://diary_desc";
	/**
	 * Distinct from DIARY_DESC, so both keys can be carried in the same intent.
	 */
	public final static String DIARY_RELEVANCE_PRODUCT = "data://diary_relevance_product";
	//设置支付密码时，发送验证码的方式
	public final static String SET_PAY_PASSWORD_SENDTYPE = "data://set_pay_password_send_type";
	//设置支付密码时，用戶手機號碼
	public final static String SET_PAY_PASSWORD_PHONE_NUMBER = "data://set_pay_password_phone_number";
	//大家晒－展示评论输入框
	public final static String SHOW_COMMENT_PANEL   = "data://SHOW_COMMENT_PANEL";
	
}
