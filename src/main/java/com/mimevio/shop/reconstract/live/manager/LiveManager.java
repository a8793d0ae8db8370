/*
 * Wraps the network calls behind the live-list and live-room screens. Each public method builds
 * query parameters or a JSON body, then sends the request through one of two helpers. The older
 * helper, YMTRequestUtil, gets results wrapped in BaseResult. The newer one, YMTAPIRequestUtil, is
 * pinned to version "1.0.0" and parses straight into an entity class. Every result or YMTAPIStatus
 * error is handed on to the caller's callback, in some cases after unwrapping the payload.
 * requestLivingActivityIds yields an ActivityIdsDataItem, whose Activities entries are the type
 * requestActivitiesByIds accepts; getLivingIds turns them into the id array it posts. The only
 * shared state is the lazily built singleton.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.live.model.ActivityIdsDataItem;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.CountryFilterDataItem;
import com.mimevio.shop.reconstract.live.model.CountryFilterDataResult;
import com.mimevio.shop.reconstract.live.model.CountryLivingIdResult;
import com.mimevio.shop.reconstract.live.model.CouponItems;
import com.mimevio.shop.reconstract.live.model.CouponResult;
import com.mimevio.shop.reconstract.live.model.IdsEntity;
import com.mimevio.shop.reconstract.live.model.LiveBannerDataItem;
import com.mimevio.shop.reconstract.live.model.LiveBannerDataResult;
import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.mimevio.shop.reconstract.live.model.LiveDataResult;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.model.SubBannerDataItem;
import com.mimevio.shop.reconstract.live.model.SubBannerDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播列表页的数据管理类
 */
public class LiveManager {

    /**
     * Shared instance, created by the first getInstance call; the class keeps no other fields, so
     * it carries no per-request state.
     */
    public static LiveManager mLivingManager = null;

    /**
     * Returns the shared instance, constructing it only while the field is still null.
     */
    public static LiveManager getInstance() {
        if (mLivingManager == null) {
            mLivingManager = new LiveManager();
        }
        return mLivingManager;
    }


    /**
     * Every value is converted with String.valueOf, so showOnlyFollower true is sent as "true",
     * and a null FilterType or CountryId is sent as the text "null".
     */
    public void requestCountryGroupList(String FilterType, String CountryId, boolean showOnlyFollower, final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("OnlyFollow", String.valueOf(showOnlyFollower));
        params.put("FilterType", String.valueOf(FilterType));
        params.put("CountryId", String.valueOf(CountryId));

        YMTRequestUtil.get(UrlConstants.URL_GET_COUNTRY_GROUP_LIST, params, CountryFilterDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast relies on CountryFilterDataResult being a BaseResult of country items;
                // the caller receives only the list in Result, not the wrapper.
                BaseResult<List<CountryFilterDataItem>> result = (BaseResult<List<CountryFilterDataItem>>) data;
                List<CountryFilterDataItem> countryDataItems = result.Result;
                callback.onSuccess(countryDataItems);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                // The base callback's own failure handling runs first, then the same error is
                // passed to the caller unchanged.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    //获取直播id
    public void requestLivingActivityIds(int countryId, boolean onlyFollow, int filterType, final YMTApiCallback callback) {
        // The numeric arguments go out as decimal text, for example countryId 3 becomes "3" and
        // filterType 0 becomes "0".
        Map<String, String> params = new HashMap<>();
        params.put("CountryId", String.valueOf(countryId));
        params.put("OnlyFollow", String.valueOf(onlyFollow));
        params.put("FilterType", String.valueOf(filterType));
        YMTRequestUtil.get(UrlConstants.URL_GET_LIST_INPROGRESS_ACTIVITY_IDS, params, CountryLivingIdResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The caller gets the ActivityIdsDataItem from Result rather than the whole
                // CountryLivingIdResult.
                ActivityIdsDataItem idsDataItem = ((CountryLivingIdResult) result).Result;
                callback.onSuccess(idsDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    //id获取直播信息
    public void requestActivitiesByIds(List<ActivityIdsDataItem.Activities> activities, final YMTApiCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Userid is only added for a logged-in account, so anonymous requests post a body
            // without it.
            if (AccountController.getInstance().isLoggedIn()) {
                jsonObject.put("Userid", AccountController.getInstance().getUserId());
            }
            // getLivingIds never returns null, so activityIds is always present, as an empty array
            // when the list is null or empty.
            jsonObject.put("activityIds", getLivingIds(activities));
            // The product count is fixed at ten and is sent as the string "10", not as a JSON
            // number.
            jsonObject.put("ProductNum", String.valueOf(10));
        } catch (Exception e) {
        }
        // Any exception thrown while filling the body is ignored above, and the request is still
        // posted with whatever fields were added.
        YMTRequestUtil.post(UrlConstants.URL_POST_LIST_INPROGRESS_ACTIVITY_BY_IDS, null, jsonObject, LiveDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                LiveDataResult dataResult = (LiveDataResult) result;
                // Unwraps two levels, Result and then its Activities list, so the caller receives
                // a List of LiveDataItem.
                List<LiveDataItem> livingDataItems = dataResult.Result.Activities;
                callback.onSuccess(livingDataItems);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取直播大Banner数据集合
     *
     * @param callback
     */
    public void requestBannerDatas(final YMTApiCallback callback) {
        // This request sends no parameters; the caller receives the banner list taken out of
        // Result.
        YMTRequestUtil.get(UrlConstants.URL_GET_NEW_BANNER_LISTS, null, LiveBannerDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                BaseResult<List<LiveBannerDataItem>> result = (BaseResult<List<LiveBannerDataItem>>) data;
                List<LiveBannerDataItem> bannerDataItems = result.Result;
                callback.onSuccess(bannerDataItems);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取直播小Banner数据集合
     *
     * @param callback
     */
    public void requestSubBannerDatas(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Asks for four images, sent as the string "4"; the caller receives the list from Result.
        params.put("ImgNum", String.valueOf(4));
        YMTRequestUtil.get(UrlConstants.URL_SUB_BANNER, params, SubBannerDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                BaseResult<List<SubBannerDataItem>> result = (BaseResult<List<SubBannerDataItem>>) data;
                List<SubBannerDataItem> bannerDataItems = result.Result;
                callback.onSuccess(bannerDataItems);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 请求直播详情
     *
     * @param liveId
     * @param callback
     */
    public void requestLiveDetailInfo(String liveId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        // Uses the newer helper with API version "1.0.0"; the parsed LiveDetailEntity is handed on
        // without unwrapping.
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_LIVE_DETAIL, "1.0.0", params, LiveDetailEntity.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 请求直播关联商品Id集合
     */
    public void requestLiveProductIds(String liveId, BrandInfo brandInfo, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        // The comment count is fixed at three.
        params.put("commentnum", String.valueOf(3));
        // The brand filter is added only for a non-null brandInfo with a positive type. For
        // example, type 2 adds brandtype "2" plus the brand name, while type 0 sends just liveid
        // and commentnum.
        if (brandInfo != null && brandInfo.type > 0) {
            params.put("brandtype", String.valueOf(brandInfo.type));
            params.put("brandname", brandInfo.name);
        }
        YMTAPIRequestUtil.get(UrlConstants.URL_LIST_PRODUCT_IDS, "1.0.0", params, IdsEntity.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object result) {
                IdsEntity idsEntity = (IdsEntity) result;
                // Copying the Arrays.asList view into a new ArrayList gives the caller a list it
                // can grow or shrink. A response without ids is reported as a failure with status
                // 400 and a fixed message, not as an empty success.
                if (idsEntity.ids != null) {//这一步主要是为了把数组转化为 ArrayList
                    List<String> idList = new ArrayList<String>(Arrays.asList(idsEntity.ids));
                    callback.onSuccess(idList);
                } else {
                    callback.onFailed(new YMTAPIStatus(400, "数据错误"));
                }
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                // Unlike the older-style methods, this failure path skips super.onFailed and hands
                // the error straight to the caller.
                callback.onFailed(error);
            }
        });
    }

    /**
     * Fetches the live room's hot products; the parsed LiveHotProducts object is passed through
     * whole, and failures skip the base handler.
     */
    public void requestLiveProductByLiveId(String liveId, final YMTApiCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        YMTAPIRequestUtil.get(UrlConstants.URL_GET_LIVE_HOT_PRODUCTS, "1.0.0", params, LiveHotProducts.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Fetches a seller's profile for the live room; the parsed SellerInfoEntity is passed through
     * unchanged.
     */
    public void requestLiveSellerInfo(String sellerId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerid", sellerId);
        YMTAPIRequestUtil.get(UrlConstants.URL_LIVE_SELLER_INFO, "1.0.0", params, SellerInfoEntity.class, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * 关注直播
     *
     * @param activityId
     * @param callback
     */
    public void collectLiveById(String activityId, final YMTApiCallback callback) {
        // Follow and unfollow share one request builder and differ only in the endpoint URL passed
        // to it.
        doCollectOrCancelTask(activityId, UrlConstants.URL_ADD_FAVORITE_ACTIVITY, callback);
    }

    public void cancelCollectLiveById(String activityId, final YMTApiCallback callback) {
        doCollectOrCancelTask(activityId, UrlConstants.URL_DEL_FAVORITE_ACTIVITY, callback);
    }

    /**
     * UserId is read from AccountController without a login check, unlike requestActivitiesByIds.
     * The response is parsed as a plain BaseResult and forwarded whole, and neither branch calls
     * the base callback.
     */
    private void doCollectOrCancelTask(String activityId, String url, final YMTApiCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("ActivityId", activityId);
        } catch (Exception e) {
        }
        YMTRequestUtil.post(url, null, jsonObject, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                callback.onFailed(error);
            }
        });
    }

    /**
     * Collects each entry's ActivityId in list order, keeping duplicates. A null or empty list
     * yields an empty JSONArray, never null.
     */
    public JSONArray getLivingIds(List<ActivityIdsDataItem.Activities> activityIds) {
        JSONArray idArrays = new JSONArray();
        if (activityIds != null && activityIds.size() > 0) {
            for (ActivityIdsDataItem.Activities item : activityIds) {
                idArrays.put(item.ActivityId);
            }
        }
        return idArrays;
    }

    /**
     * 选中直播间领取优惠券
     *
     * @param batchCode
     */
    public void getSellerCoupon(final YMTApiCallback callback, String batchCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BatchCode", batchCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_GET_SELLER_COUPON, null, jsonObject, CouponResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // The base success handling runs before the whole CouponResult is handed to the
                // caller.
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取直播优惠券
     *
     * @param sellerId
     * @param callback
     */
    public void getSellerCouponList(String sellerId, final YMTApiCallback callback) {
        // Lists a seller's coupons through the newer helper. Both branches run the base handler
        // first and then pass the parsed CouponItems or the error straight through.
        Map<String, String> params = new HashMap<>();
        params.put("sellerid", sellerId);
        YMTAPIRequestUtil.get(UrlConstants.URL_SELLER_COUPONS, "1.0.0", params, CouponItems.class, new YMTNewApiCallback() {
            @Override
            public void onFailed(YMTAPIStatus error) {
                super.onFailed(error);
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }
        });
    }
}
