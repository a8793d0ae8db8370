/*
 * Closes the completion screen once an order-count request ends. On success it hides loading and,
 * when exactly one order is counted, shows the rating prompt before finishing. On failure it runs
 * the base handling and then finishes.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import com.mimevio.shop.reconstract.cart.order.model.OrderListCountDataItem;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

class OrderCountCallback extends BaseCallback {
    final PayDepositSuccActivity activity;
    OrderCountCallback(PayDepositSuccActivity paySuccActivity) {
        activity=paySuccActivity;
    }
 
    @Override
    public void onSuccess(Object obj) {
        activity.cancelLoading();
        OrderListCountDataItem orderListCountDataItem = (OrderListCountDataItem) obj;
        if (orderListCountDataItem.orderCount == 1) {
            // 只有一单的时候弹框
            TitleBarHelper.promptGrade(activity, 1);
        }

        activity.finish();

    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);

        activity.finish();
    }

};
