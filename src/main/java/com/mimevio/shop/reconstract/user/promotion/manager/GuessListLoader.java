/*
 * Adds paging state to CouponApi for the guess list: pageIndex starts at 0, loadFirstGuessPage
 * resets it, and each successful page advances it by one, so loadNextGuessPage requests the
 * following page. loadNewUserCoupon only casts and forwards the coupon result.
 */
package com.mimevio.shop.reconstract.user.promotion.manager;

import com.mimevio.shop.reconstract.user.promotion.model.NewUserCoupon;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

public class GuessListLoader {

	int pageSize = 20;
	int pageIndex = 0;

	public void loadNewUserCoupon(final int userType, final BaseCallback callback) {

		CouponApi.getNewUserCoupon(userType, new LegacyCallback() {

			@Override
			public void onSuccess(Object obj) {
				NewUserCoupon userCoupon =  ((NewUserCoupon)obj);
				callback.onSuccess(userCoupon);
			}

			@Override
			public void onFailed(HttpError error) {
				callback.onFailed(error);
			}
		});
	}

	/**
	 * 加载第一页猜你喜欢列表
	 * @param callback
	 */
	public void loadFirstGuessPage(final LegacyCallback callback) {
		pageIndex = 0;

		CouponApi.getGuessList(pageSize, pageIndex, new LegacyCallback() {

			@Override
			public void onSuccess(Object obj) {
				callback.onSuccess(obj);
				// Advanced only after the caller has handled the page, so a failure leaves the
				// index unchanged and the next call retries that page; e.g. the first page goes
				// out as pageindex 0 and the next as 1.
				pageIndex++;
			}

			@Override
			public void onFailed(HttpError error) {
				callback.onFailed(error);
			}
		});

	}

	/**
	 * 加载下一页猜你喜欢列表
	 * @param callback
	 */
	public void loadNextGuessPage(final LegacyCallback callback) {
		CouponApi.getGuessList(pageSize, pageIndex, new LegacyCallback() {

			@Override
			public void onSuccess(Object obj) {
				callback.onSuccess(obj);
				pageIndex++;
			}

			@Override
			public void onFailed(HttpError error) {
				callback.onFailed(error);
			}
		});
	}
	
}
