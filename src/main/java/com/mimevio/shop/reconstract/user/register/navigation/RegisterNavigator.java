/*
 * Moves between registration screens; each method takes a RegisterUserModel, so data gathered on
 * earlier pages can be handed on to the next page.
 */
package com.mimevio.shop.reconstract.user.register.navigation;

import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;

public interface RegisterNavigator {

	/**
	 * 导航到获取验证码页面
	 * 
	 * @param model
	 */
	public void goToGetSMSVCodePage(RegisterUserModel model);

	/**
	 * 导航到输入手机验证码页面
	 * 
	 * @param model
	 */
	public void goToValidateCodePage(RegisterUserModel model);

	/**
	 * 导航到输入个人资料页面
	 * 
	 * @param model
	 */
	public void goToInputUserInfoPage(RegisterUserModel model);
}
