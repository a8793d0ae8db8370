package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.callback.HttpError;

/**
 * 清关信息操作结果回调接口
 */
public interface OperationCallback {

    /**
     * 成功回调
     */
    void onSuccess(Object object);

    /**
     * 失败回调
     */
    void onFailed(HttpError httpError);

    /**
     * 登陆凭证过期
     */
    void onExpire(String msg);
}
