package com.mimevio.shop.services;

/**
 * 微信授权回调
 *
 */
public interface IWeixinAuthorizationCallback {

    /**
     * 授权程序
     * @param result
     */
    void OnSuccess(String result);

    /**
     * 错误程序
     * @param message
     */
    void OnError(String message);
}
