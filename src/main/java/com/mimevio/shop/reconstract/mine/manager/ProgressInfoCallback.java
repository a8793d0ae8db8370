/*
 * Narrows a mission response for a wrapped callback: onSuccess casts it to MineMissionDataResult
 * and forwards only Result.ProgressInfo, while onFailed hands the error straight to the wrapped
 * callback without the base onFailed.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.mine.model.MineMissionDataItem;
import com.mimevio.shop.reconstract.mine.model.MineMissionDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

class ProgressInfoCallback extends BaseCallback {

    private BaseCallback callback;

    public ProgressInfoCallback(BaseCallback back) {
        this.callback = back;
    }

    @Override
    public void onSuccess(Object t) {
        MineMissionDataResult result = (MineMissionDataResult) t;
        MineMissionDataItem.ProgressInfo item = result.Result.ProgressInfo;

        callback.onSuccess(item);

    }

    @Override
    public void onFailed(HttpError error) {
        callback.onFailed(error);
    }
}
