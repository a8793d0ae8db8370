/*
 * Adapts a diary-list response for a wrapped callback: onSuccess casts the response to
 * MineDiaryDataResult and passes on only its Result list, while onFailed runs the base failure
 * handling first and then hands the same error to the wrapped callback.
 */
package com.mimevio.shop.reconstract.mine.manager;

import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.MineDiaryDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

class DiaryListCallback extends BaseCallback {

    BaseCallback callback;

    public DiaryListCallback(BaseCallback back) {
        this.callback = back;
    }

    @Override
    public void onSuccess(Object t) {
        MineDiaryDataResult result = (MineDiaryDataResult) t;

        List<DiaryDataItem> list = result.Result;
        this.callback.onSuccess(list);
    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);

        this.callback.onFailed(error);
    }
}
