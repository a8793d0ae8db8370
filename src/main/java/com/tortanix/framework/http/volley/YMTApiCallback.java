/*
 * Base IYMTApiCallback whose handlers are empty for subclasses to override; onResponse reads the
 * object as a BaseResult and calls exactly one of onNoResult, onSuccess or onFailed.
 */
package com.tortanix.framework.http.volley;

import com.tortanix.framework.http.model.BaseResult;

public class YMTApiCallback implements IYMTApiCallback {

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailed(YMTAPIStatus status) {

    }

    @Override
    public void onNetWorkError(YMTAPIStatus status) {

    }

    @Override
    public void onResponse(Object o) {
        // An argument that is not a BaseResult throws ClassCastException here.
        BaseResult res = (BaseResult) o;
        if (res == null) {
            onNoResult();
        } else if (res.Status == 200) {
            onSuccess(o);
        } else {
            YMTAPIStatus status = new YMTAPIStatus(res.Status, res.Msg);
            onFailed(status);
        }
    }

    //返回的结果为空的处理
    public void onNoResult() {

    }

    public void onProgress(float progress, long totalSize) {

    }


}
