/*
 * Turns a stock-limit response into a ProductStockLimit that says how many of the requested
 * buyCount can be bought, and flags whether stock or the purchase limit is what falls short. It
 * then passes that object to the wrapped callback. Failures go to the wrapped callback after the
 * base handler runs.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimit;
import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimitDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.ProductStockLimitItemData;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

class StockLimitCallback extends BaseCallback {
    final BaseCallback callback;
    final int buyCount;
    final PayInteractor interactor;

    StockLimitCallback(PayInteractor interactor, int buyCount, BaseCallback callback) {
        this.interactor = interactor;
        this.buyCount = buyCount;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        ProductStockLimitDataResult result = (ProductStockLimitDataResult) object;

        // The response's three items map in order to stock, limit and the count already bought.
        ProductStockLimitItemData dataItem = result.Result;
        ProductStockLimit limit = new ProductStockLimit();

        limit.stock = dataItem.m_Item1;
        limit.limit = dataItem.m_Item2;
        limit.alreadyBuyCount = dataItem.m_Item3;


        if (limit.stock == 0) {
            limit.isStockUnEnough = true;
            limit.canBuyCount = 0;//库存=0, 可购买数为0

        } else if (limit.getMaxBuyLimitCount() == 0) {
            limit.islimitUnEnough = true;
            limit.canBuyCount = 0;//限购还可购买的数量为0, 则可购买数是0

        } else {
            // Example: remaining limit 3, stock 10, buyCount 5 give 3 with the limit flag; limit 3
            // and stock 2 give 2 with the stock flag; a tie flags stock; buyCount 2 passes
            // unchanged.
            int min = Math.min(limit.getMaxBuyLimitCount(), limit.stock);

            if (buyCount > min){//还可以买的数量, 比要求的购买数量还少
                limit.canBuyCount = min;
                if(limit.getMaxBuyLimitCount() < limit.stock){//min取的maxbuylimit
                    limit.islimitUnEnough = true;
                }else{//min取的库存
                    limit.isStockUnEnough = true;
                }
            } else {//满足要求
                limit.canBuyCount = buyCount;
            }
        }

        callback.onSuccess(limit);

    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);
        callback.onFailed(error);
    }
}
