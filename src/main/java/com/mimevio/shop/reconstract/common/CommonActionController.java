/*
 * Single entry point for social actions shared across screens: following sellers, collecting
 * products, topics and M2C products, liking diary notes and giving a seller news item a thumb.
 * Most methods hand their arguments straight to a seller, live, collect or product manager along
 * with the caller's callback. Liking notes is done here instead, by posting a JSON body and
 * unwrapping the reply. The instance is created lazily on the first getInstance call and kept in a
 * static field, and its managers are fixed when it is built.
 */
package com.mimevio.shop.reconstract.common;

import android.content.Context;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.seller.manager.SellerInfoManager;
import com.mimevio.shop.reconstract.diary.model.DiaryCollectModel;
import com.mimevio.shop.reconstract.live.manager.LiveManager;
import com.mimevio.shop.reconstract.live.manager.ProductManager;
import com.mimevio.shop.reconstract.mine.collect.manager.CollectManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommonActionController {

    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    public static CommonActionController mCommonActionController = null;
    /**
     * A private SellerInfoManager for follow actions, separate from the shared instance
     * thumbSeller uses.
     */
    SellerInfoManager mSellerInfoManager = new SellerInfoManager();
    LiveManager mLiveManager = new LiveManager();
    /**
     * The collect and product managers are the shared instances, captured once at construction.
     */
    CollectManager mCollectManager = CollectManager.getInstance();
    ProductManager mProductManager = ProductManager.getInstance();

    private CommonActionController() {

    }

    public static CommonActionController getInstance() {
        // Creates the instance on first use; later calls return the same object.
        if (mCommonActionController == null) {
            mCommonActionController = new CommonActionController();
        }
        return mCommonActionController;
    }

    public void followSeller(String relateUserId, YMTApiCallback callback) {
        mSellerInfoManager.followSeller(relateUserId, callback);
    }

    public void cancelFollowSeller(String relateUserId, YMTApiCallback callback) {
        mSellerInfoManager.cancelFollowSeller(relateUserId, callback);
    }


    public void addProductToCollection(String productId, String sellerId, YMTApiCallback callback) {
        mCollectManager.addProductToCollectedList(productId, sellerId, callback);
    }

    public void removeProductFromCollection(String productId, YMTApiCallback callback) {
        // The collect manager removes by list, so the one id is wrapped in a single-element list.
        List<String> ids = new ArrayList<>();
        ids.add(productId);
        mCollectManager.removeProductFromCollectedList(ids, callback);
    }

    /**
     * 收藏话题
     *
     * @param activityId
     * @param callback
     */
    public void collectLive(String activityId, YMTApiCallback callback) {
        mLiveManager.collectLiveById(activityId, callback);
    }

    /**
     * 取消收藏话题
     *
     * @param activityId
     * @param callback
     */
    public void cancelFavoriteLive(String activityId, YMTApiCallback callback) {
        mLiveManager.cancelCollectLiveById(activityId, callback);
    }

    /**
     * 收藏海淘
     *
     * @param productId
     * @param callback
     */
    public void collectProduct(String productId, YMTApiCallback callback) {
        mProductManager.collectProductById(productId, callback);
    }

    /**
     * 取消收藏海淘
     *
     * @param productId
     * @param callback
     */
    public void cancelFavoriteProduct(String productId, YMTApiCallback callback) {
        String[] ids = {productId};
        mProductManager.cancelCollectProductById(productId, callback);
    }

    /**
     * 收藏精品馆
     *
     * @param productId
     * @param callback
     */
    public void collectM2CProduct(String productId, YMTApiCallback callback) {
        mProductManager.collectM2CProductById(productId, callback);
    }

    /**
     * 取消收藏精产馆
     *
     * @param productId
     * @param callback
     */
    public void cancelFavoriteM2CProduct(String productId, YMTApiCallback callback) {
        mProductManager.cancelCollectM2CProductById(productId, callback);
    }


    /**
     * 喜欢
     *
     * @param diaryId
     * @param noteVersion
     */
    public void addMyFavoriteNote(String diaryId, String noteVersion, YMTApiCallback callback) {
        doAddOrCancelTask(UrlConstants.URL_ADD_MY_FAVORITE_NOTE, diaryId, noteVersion, callback);
    }

    /**
     * 取消 喜欢记录
     *
     * @param diaryId
     * @param noteVersion
     */
    public void cancelMyFavoriteNote(String diaryId, String noteVersion, YMTApiCallback callback) {
        doAddOrCancelTask(UrlConstants.URL_CANCEL_MY_FAVORITE_NOTE, diaryId, noteVersion, callback);
    }

    /**
     * Shared by like and unlike; only the URL differs. The body carries the current user id, the
     * note id under DailyId, the note version and IncludeCount set to true.
     */
    private void doAddOrCancelTask(String url, String diaryId, String noteVersion, final YMTApiCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("DailyId", diaryId);
            jsonObject.put("NoteVersion", noteVersion);
            jsonObject.put("IncludeCount", true);
        } catch (Exception e) {

        }

        // The reply is parsed into DiaryCollectModel, and only its Result goes to the caller. A
        // missing model or Result is turned into a 500 failure with a fixed message.
        YMTRequestUtil.post(url, null, jsonObject, DiaryCollectModel.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object object) {
                DiaryCollectModel diaryCollect = (DiaryCollectModel) object;
                if (diaryCollect != null && diaryCollect.Result != null) {
                    callback.onSuccess(diaryCollect.Result);
                } else {
                    // Calls this wrapper's own onFailed, so the caller sees one failure path for
                    // both server errors and empty replies.
                    onFailed(new YMTAPIStatus(500, "喜欢失败"));
                }
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 给服务号点赞
     *
     * @param mContext
     */
    public void thumbSeller(Context mContext, final String sellerNewsId, final YMTApiCallback callback) {
        if (AccountController.getInstance().isLogin()) {
            // Uses the shared SellerInfoManager instance rather than the mSellerInfoManager field.
            SellerInfoManager.getInstance().doThumbOrCancelTask(sellerNewsId, new YMTApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Runs the base callback behaviour first, then forwards the same data to the
                    // caller; failures are forwarded the same way.
                    super.onSuccess(data);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
                    callback.onFailed(status);
                }
            });
        } else {
            // Without a login the user is sent to sign in and the callback is never called, so
            // callers get no result for this attempt.
            AccountController.getInstance().goLogin(mContext, false);
        }
    }
}
