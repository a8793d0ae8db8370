/*
 * Listener with one method, told which TPMFragmentEnum sub-page to show.
 */
package com.mimevio.shop.reconstract.user.tradepassword.manager;

import com.mimevio.shop.reconstract.user.tradepassword.model.TPMFragmentEnum;

/**
 * 用于交易密码中心入口页面(交易密码管理)，用户点击和管理所有子页面切换显示
 */
public interface ITPMFragmentOnDisplayListenner {

    public void onFragmentDisplay(TPMFragmentEnum displayModel);

}
