package com.mimevio.shop.ui.msg;

import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

/**
 * 请求回调：失败与无结果都转为带消息的onFailed
 */
public class DataCallBack extends YMTApiCallback {

    @Override
    public void onFailed(YMTAPIStatus status) {
        super.onFailed(status);
        onFailed(status == null ? "" : status.Msg);
    }

    @Override
    public void onNoResult() {
        super.onNoResult();
        onFailed("");
    }

    public void onFailed(String msg) {
    }
}
