/*
 * Sends follow and unfollow requests for a seller. Both public methods build the same JSON body
 * and differ only in the endpoint they pass to postSellerAction. The body holds the current user
 * id from AccountController and the seller id. The reply is parsed as a plain BaseResult and
 * reaches the caller through PassThroughCallback, which forwards the result object or the error as
 * it is.
 */
package com.mimevio.shop.reconstract.common.seller.manager;

import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import org.json.JSONObject;

/**
 * description: 卖家关注、取消关注
 */
public class SellerFollowManager {
    /**
     * 关注
     */
    public void followSeller(String sellerId, BaseCallback callback) {
        postSellerAction(sellerId, ApiEndpoints.attentionSellerUrl, callback);
    }

    /**
     * 取消关注
     */
    public void unfollowSeller(String sellerId, BaseCallback callback) {
        postSellerAction(sellerId, ApiEndpoints.cancelAttentionUrl, callback);
    }

    private void postSellerAction(String sellerId, String url, final BaseCallback callback) {
        JSONObject param = new JSONObject();
        try {
            // If building the body throws, the exception is dropped and the request is still
            // posted with whatever keys were added before it.
            param.put("UserId", AccountController.getInstance().getUserId());
            param.put("SellerId", sellerId);
        } catch (Exception e) {
        }

        // The headers argument is null, and the reply class is plain BaseResult, so callers
        // receive the wrapper object rather than an unwrapped payload.
        LegacyRequests.postJson(url, null, param, BaseResult.class,
                new PassThroughCallback(this, callback));
    }

    /**
     * Adapter that hands the caller only SellerInfoDataResult.Result. The cast in onSuccess needs
     * a request whose reply class is SellerInfoDataResult. On failure it runs BaseCallback's own
     * handling before forwarding the error.
     */
    static class SellerInfoCallback extends BaseCallback {
        final SellerFollowManager manager;
        final BaseCallback callback;

        SellerInfoCallback(final SellerFollowManager manager, final BaseCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object obj) {
            this.callback.onSuccess(((SellerInfoDataResult) obj).Result);
        }

        @Override
        public void onFailed(HttpError error) {
            super.onFailed(error);
            this.callback.onFailed(error);
        }
    }

    /**
     * Forwards success objects and errors straight to the wrapped callback. Unlike
     * SellerInfoCallback, it skips BaseCallback's own failure handling.
     */
    static class PassThroughCallback extends BaseCallback {
        final SellerFollowManager manager;
        final BaseCallback callback;

        PassThroughCallback(final SellerFollowManager manager, final BaseCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object obj) {
            this.callback.onSuccess(obj);
        }

        @Override
        public void onFailed(HttpError error) {
            this.callback.onFailed(error);
        }
    }
}
