/*
 * Adapts a caller's BaseCallback so that a parsed OrderDataItemResult arrives as only its Result
 * list. Failures reach the caller after the base handling has run.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import com.mimevio.shop.reconstract.cart.order.model.OrderDataItemResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

class ResultListCallback extends BaseCallback {

    final OrderApiManager orderApiManager;
    final BaseCallback callback;

    ResultListCallback(OrderApiManager orderApiManager, BaseCallback baseCallback) {
        this.orderApiManager = orderApiManager;
        this.callback = baseCallback;
    }

    @Override
    public void onSuccess(Object response) {
        // Both casts are unchecked at compile time. A response that is not an OrderDataItemResult
        // throws ClassCastException at runtime.
        List<Object> list = (List) ((OrderDataItemResult) response).Result;
        this.callback.onSuccess(list);
    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);
        this.callback.onFailed(error);
    }
}
