/*
 * Names under which system-level settings are saved, plus one numeric limit. Every member is a
 * string name except GRADE_SEND_RED_PACKAGE_TRY_NUM, which holds the count 5 itself.
 */
package com.mimevio.shop;

/**
 * 
 * 保存系统级设置名字
 * 
 */
public class SettingNames {

	// 用户名，整个系统使用途
	public static final String PHONE_NUMBER      = "PHONE_NUMBER";
	public final static  String PASSWORD         = "PASSWORD";

	// 用户离开时间
	public static final String LAST_ENTRY_TIME   = "LAST_ENTRY_TIME";

	// 提示刷新订单数据
	public static final String ORDER_SHOW_REMINDER  = "ORDER_SHOW_REMINDER";

	// 完成首次支付的用户列表
	public static final String COMPLETE_FIRST_PAY_USER_ID_LIST = "complete_first_pay_user_id_list";

	// 是否首次退款
	public final static String IS_FIRST_REFUND   = "is_first_refund";

	/**
	 * Lower-case names such as this one keep their case in the stored name.
	 */
	public final static String PAY_COUNTDOWN_TIP = "pay_countdown_tip";

	/**
	 * The three GRADE_ names share one prefix and are stored as separate entries.
	 */
	public final static String GRADE_PROGRAM_LAUCH_NUM = "GRADE_PROGRAM_LAUCH_NUM";
	public final static String GRADE_DO_NOT_HINT = "GRADE_DO_NOT_HINT";
	public final static String GRADE_HINT_DATE = "GRADE_HINT_DATE";

	// 记录选择的支付方式
	public static final String PAY_RECENTLY_PAYTYPE = "pay_recently_payType";
	
	public static final String GRADE_SEND_RED_PACKAGE_STATE = "GRADE_SEND_RED_PACKAGE_STATE";
	
	/**
	 * A count, not a setting name: the value 5 is used as it is.
	 */
	public static final int GRADE_SEND_RED_PACKAGE_TRY_NUM = 5;
	
	//获取GETUI客户端ID
	public final static String GETUI_PUSH_CLIENT_ID = "GETUI_PUSH_CLIENT_ID";
	
	// 我的斜面板开关状态保存
	public static final String MY_SLIP_SWITCH_NOTIFICATIONS = "MY_SLIP_SWITCH_NOTIFICATIONS";
	/**
	 * The three switch states are kept under three separate names, so each switch is saved on its
	 * own.
	 */
	public static final String MY_SLIP_SWITCH_VIBRATE       =  "MY_SLIP_SWITCH_VIBRATE";
	public static final String MY_SLIP_SWITCH_AUDIO         =   "MY_SLIP_SWITCH_AUDIO";
	
	
	public static final String IS_GUIDED	= "IS_GUIDED";
	public static final String HTTP_ZIP_STATUS	= "HTTP_ZIP_STATUS";
	
	public static final String ADDRESS_SLIDE_GUIDE_SHOWED = "ADDRESS_SLIDE_GUIDE_SHOWED";
	
	public static final String DEVICE_UNIQUE_ID = "DEVICE_UNIQUE_ID";
}
