/*
 * Request codes for screens whose result must come back to the caller. The four values, 255, 44,
 * 242 and 1001, are all distinct.
 */
package com.mimevio.shop;

/**
 * 
 * 保存应需要回传处理的请求码
 * 
 */
public class ReqCodes {
	/**
	 * 从详情页到登陆页
	 */
	public static final int REQ_CODE_LOGIN_FROM_PRODUCT_DETAIL = 255;
	/**
	 * 积分页面
	 */
	public static final int REQ_CODE_GRADE_ACTIVITY = 44;

	/**
	 * 登录返回请求码
	 */
	public static final int REQ_CODE_LOGIN_FOR_FOLLOW = 242;

	public final static int REQ_CODE_PAYPAL_ACTIVITY = 1001;
}
