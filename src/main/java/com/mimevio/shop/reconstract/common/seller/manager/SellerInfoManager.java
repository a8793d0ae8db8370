/*
 * Wraps the server calls about sellers: loading a seller's info by id, following or unfollowing a
 * seller, and toggling a thumb on a seller news item. Each public method builds its parameters and
 * passes them to YMTRequestUtil with the class the reply is parsed into. An anonymous callback
 * then relays the outcome to the caller's callback. Follow and unfollow share one private helper
 * that differs only in the URL it posts to. getInstance hands out one shared instance, created
 * lazily.
 */
package com.mimevio.shop.reconstract.common.seller.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取卖家数据
 * 
 */
public class SellerInfoManager {

    public static SellerInfoManager sellerInfoManager;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SellerInfoManager getInstance() {
        if (sellerInfoManager == null) {
            sellerInfoManager = new SellerInfoManager();
        }
        return sellerInfoManager;
    }

    /**
     * 根据SellerId获取SellerInfo
     * @param sellId
     */
    public void requestSellerInfo(String sellId, final YMTApiCallback callback) {
        // The seller id goes out as the query parameter SellerId.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("SellerId", sellId);

        // The reply is parsed as SellerInfoDataResult, and on success the caller gets only its
        // Result field, not the wrapper.
        YMTRequestUtil.get(UrlConstants.URL_GET_SELLER_INFO_BYID, paramsMap, SellerInfoDataResult.class,
                new YMTApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(((SellerInfoDataResult) data).Result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // The base failure handling runs first, and then the caller's callback is
                        // told.
                        super.onFailed(status);
                        callback.onFailed(status);
                    }

                });
    }

    /**
     * 加关注
     */
    public void followSeller(String relateUserId, YMTApiCallback callback) {
        doFollowOrCancelTask(relateUserId, UrlConstants.URL_follow_seller, callback);
    }

    /**
     * 取消关注
     */
    public void cancelFollowSeller(String relateUserId, YMTApiCallback callback) {
        doFollowOrCancelTask(relateUserId, UrlConstants.URL_cancel_follow_seller, callback);
    }

    /**
     * Builds a JSON body with the logged-in user's id and the seller id, then posts it to the URL
     * it was given. The parsed BaseResult goes to the caller unchanged.
     */
    private void doFollowOrCancelTask(String relateUserId, String followOrCancelUrl, final YMTApiCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is ignored and the request is still sent with whatever
        // fields were added before it.
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("SellerId", relateUserId);
        } catch (Exception e) {

        }

        YMTRequestUtil.post(followOrCancelUrl, null, jsonObject, BaseResult.class, new YMTApiCallback() {

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            // Unlike requestSellerInfo, the failure goes straight to the caller without calling
            // the base onFailed.
            @Override
            public void onFailed(YMTAPIStatus status) {
                callback.onFailed(status);
            }

        });
    }

    /**
     * 获赞/取消赞
     * 
     * @param sellerNewsId
     */
    public void doThumbOrCancelTask(String sellerNewsId, final YMTApiCallback callback) {
        // The same URL is used whether the thumb is being added or removed, and the body carries
        // no flag saying which.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("SellerNewsId", sellerNewsId);
        } catch (Exception e) {

        }

        YMTRequestUtil.post(UrlConstants.URL_SEND_OR_CANCEL_THUMB, null, jsonObject, BaseResult.class,
                new YMTApiCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        callback.onFailed(status);
                    }
                });
    }
}
