package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.callback.MessageCallback;

/**
 * 上传清关信息
 */
public interface CustomInfoApi {

    /**
     * 上传清关信息
     *
     * @param customInfo
     */
    void upload(MessageCallback callback, CustomInfo customInfo);

    /**
     * 删除清关信息
     */
    void remove(MessageCallback callback, CustomInfo customInfo);

    /**
     * 中断上传
     */
    void reportUploadEvent(CustomInfo customInfo);
}
