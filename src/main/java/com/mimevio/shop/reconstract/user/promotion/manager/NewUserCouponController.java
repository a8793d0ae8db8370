/*
 * Relays new-user coupon requests to NewUserCouponManager and keeps the paging state for the
 * promotion product list. Callers' callbacks receive results and failures unchanged.
 * loadPromotionProducts starts again from page 0, and loadMorePromotionProduct asks for whatever
 * page pageindex points at. Each successful page moves pageindex on by one, so a refresh must run
 * before load-more calls.
 */
package com.mimevio.shop.reconstract.user.promotion.manager;

import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.user.promotion.model.NewUserCoupon;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class NewUserCouponController {

    /**
     * Fixed page size of 20 items, sent with every product-list request.
     */
    int pagesize=20;
    /**
     * Zero-based index of the next page to request. For example, a successful refresh loads page 0
     * and leaves this at 1, and two successful load-more calls then fetch pages 1 and 2 and leave
     * it at 3.
     */
    int pageindex=0;

    public void getNewUserCouponInfo(final YMTApiCallback callback){
        NewUserCouponManager.getNewUserCouponInfo(new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                NewUserCoupon newUserCoupon=(NewUserCoupon)data;
                callback.onSuccess(newUserCoupon);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    public void loadPromotionProducts(final YMTNewApiCallback callback){
        // Resetting before the request makes a refresh always fetch the first page, whatever
        // earlier load-more calls did.
        pageindex=0;
        NewUserCouponManager.getPromotionProdList(pagesize, pageindex, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
                // The index advances only after the caller's onSuccess returns, so inside that
                // callback it still holds the page just loaded. A failure leaves it unchanged, so
                // retrying asks for the same page.
                pageindex+=1;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }

    public void loadMorePromotionProduct(final YMTNewApiCallback callback){
        NewUserCouponManager.getPromotionProdList(pagesize, pageindex, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
                // Same rule as the refresh path: only a success moves to the next page, so a
                // failed load-more can be retried without skipping a page.
                pageindex+=1;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }
        });
    }
}
