/*
 * Issues the live-content HTTP calls through one shared instance: filter data, live lists, live
 * detail, activity add or delete, and coupon requests. Each public method builds its parameters or
 * JSON body and sends it through ApiRequests, which takes a version string, or through
 * LegacyRequests, which does not. Each request names the class its response is parsed into. An
 * anonymous callback then hands the parsed object or HttpError to the caller's BaseCallback. Most
 * of these adapters run the base-class handler before notifying the caller.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.model.CouponItems;
import com.mimevio.shop.reconstract.live.model.CouponResult;
import com.mimevio.shop.reconstract.live.model.FilterLiveParameter;
import com.mimevio.shop.reconstract.live.model.HotFilterDataResult;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.model.LiveFilterDataResult;
import com.mimevio.shop.reconstract.live.model.LiveListDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播内容请求
 *
 */
public class LiveRequestManager {
    /**
     * Filled in lazily by getInstance; nothing in this class sets it back to null.
     */
    public static LiveRequestManager instance = null;


    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static LiveRequestManager getInstance() {
        if (null == instance) {
            instance = new LiveRequestManager();
        }
        return instance;
    }


    /**
     * 获取热门筛选数据
     *
     * @param callback
     */
    public void fetchHotFilterData(final BaseCallback callback) {

        // Sends no parameters and parses the response as HotFilterDataResult, which is passed to
        // the caller unchanged.
        ApiRequests.request(ApiEndpoints.liveHotFilterUrl, "1.0.0", null, HotFilterDataResult.class, new LegacyCallback() {

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                // The base-class failure handling runs before the caller is told.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取筛选直播列表
     *
     * @param parameter
     * @param callback
     */
    public void fetchLiveList(final FilterLiveParameter parameter, final BaseCallback callback) {

        // The body comes from parameter.getParameter(), so parameter must not be null. The
        // response is parsed as LiveListDataResult.
        ApiRequests.postJson(ApiEndpoints.liveListUrl, "1.0.0", null, parameter.getParameter(), LiveListDataResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取直播历史页筛选数据
     *
     * @param parameter
     * @param callback
     */

    public void fetchLiveFilterData(final FilterLiveParameter parameter, final BaseCallback callback) {
        // Takes the same parameter shape as fetchLiveList but sends it to the filter endpoint and
        // parses the response as LiveFilterDataResult.
        ApiRequests.postJson(ApiEndpoints.liveFilterUrl, "1.0.0", null, parameter.getParameter(), LiveFilterDataResult.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });


    }


    /**
     * 获取直播详情
     *
     * @param liveid
     * @param callback
     */
    public void fetchLiveDetail(String liveid, final BaseCallback callback) {
        // The id is sent under the lowercase key liveid. This call uses version 3.0.0, where the
        // other ApiRequests calls here use 1.0.0.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("liveid", liveid);

        ApiRequests.request(ApiEndpoints.liveInfoUrl, "3.0.0", params, LiveDetailEntity.class, new LegacyCallback() {

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取用户活动状态
     *
     * @param activiId
     * @param callback
     */
    public void fetchUserActivity(String activiId, BaseCallback callback) {
        // Shares requestActivity with fetchActivityEnrollment; only the endpoint differs,
        // addFavoriteActivityUrl here.
        requestActivity(activiId, ApiEndpoints.addFavoriteActivityUrl, callback);
    }


    /**
     * 取消活动报名状态
     *
     * @param activityId
     * @param callback
     */
    public void fetchActivityEnrollment(String activityId, BaseCallback callback) {
        // Sends the same UserId and ActivityId body as fetchUserActivity, but to
        // deleteFavoriteActivityUrl.
        requestActivity(activityId, ApiEndpoints.deleteFavoriteActivityUrl, callback);
    }


    /**
     * The body pairs the logged-in user's id from AccountController with the activity id. Any
     * exception while filling it is dropped and the request is still sent with whatever fields
     * were set.
     */
    private void requestActivity(String activiId, String url, final BaseCallback callback) {

        JSONObject postDate = new JSONObject();
        try {
            postDate.put("UserId", AccountController.getInstance().getUserId());
            postDate.put("ActivityId", activiId);
        } catch (Exception e) {
        }
        // The response is parsed as a plain BaseResult. Neither outcome calls the base-class
        // handler before forwarding.
        LegacyRequests.postJson(url, null, postDate, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        });
    }


    /**
     * 通过Batch领取优惠券
     *
     * @param callback
     * @param batchCode
     */
    public void fetchCouponByBatch(final BaseCallback callback, String batchCode) {

        // new JSONObject() runs before put, so if put throws, obj already holds an empty object
        // and the request goes out without BatchCode.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("BatchCode", batchCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response is parsed as CouponResult, and both paths call the base-class handler
        // before the caller.
        LegacyRequests.postJson(ApiEndpoints.addCouponUrl, null, obj, CouponResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 领取优惠券(列表)
     *
     * @param sellerId
     * @param callback
     */
    public void fetchCouponItems(String sellerId, final BaseCallback callback) {

        // The seller id is sent under the lowercase key sellerid, and the response is parsed as
        // CouponItems.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("sellerid", sellerId);
        ApiRequests.request(ApiEndpoints.sellerCouponListUrl, "1.0.0", params, CouponItems.class, new LegacyCallback() {

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object result) {
                // Success also runs the base-class handler first, unlike most other LegacyCallback
                // adapters in this class.
                super.onSuccess(result);
                callback.onSuccess(result);
            }
        });

    }
}
