package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

/**
 * 清关信息列表请求结果回调
 */
public interface ListCallback {

    /**
     * 成功回调
     */
    void onSuccess(List<CustomInfo> list);

    /**
     * 失败回调
     */
    void onFailed(HttpError httpError);

    /**
     * 登陆凭证过期
     */
    void onExpire(String msg);
}
