/*
 * Three outcome callbacks for a share: success, failure or cancel, none carrying detail.
 */
package com.mimevio.shop.services;

public interface IWeiXinShareCallBack {
    /**
     * 分享成功
     */
    void shareSuccess();

    /**
     * 分享失败
     */
    void shareFailed();

    /**
     * 分享取消
     */
    void shareCancel();
}
