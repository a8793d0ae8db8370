package com.mimevio.shop;

/**
 * The class has only static fields and keeps no state.
 */
public class OutletNames {
	//用户注册容器
	public static final String REGISTER_MAIN_CONTAINER="outlet://register-container";
	//(忘记)重置用户登录密码容器
	public static final String RESET_MAIN_CONTAINER="outlet://reset-container";
	//首页容器
	public static final String HOME_CONTAINER="outlet://home-container";
	//我的关注容器
	public static final String HOME_FAVORATE_CONTAINER="outlet://home-favorate-container";
	/**
	 * The field is named SOHOW but its value is "home_show_container". These last two values use
	 * underscores, while the others use hyphens, so copy them exactly.
	 */
	public static final String HOME_SOHOW_CONTAINER="outlet://home_show_container";
	public static final String HOME_DISCOVER_CONTAINER="outlet://home_discover_container";
	//我的订单容器
	public static final String BUYER_ORDER_CONTAINER="outlet://buyer-orders-container";
	//吐槽中心容器
	public static final String COMMENT_CONTAINER="outlet://comment-container";

}
