/*
 * Issues the GET requests behind the diamond category screen: activity banners and topics,
 * operation slots, big categories, paged small categories, paged brands, and a topic list taken
 * from HomeBossManager. Each request method builds a fresh parameter map and hands it, with a URL
 * constant and a response model class, to YMTRequestUtil.get. It then relays the outcome to the
 * caller's YMTApiCallback through a YMTNewApiCallback wrapper. The only shared state is the lazily
 * created singleton; no results are kept here, so callers such as CategoryNetLoader own all paging
 * and parsing.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBigDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBrandDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryOperationDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategorySmallDateItem;
import com.mimevio.shop.reconstract.nhome.manager.HomeBossManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 钻石分类相关数据获取
 */
public class CategoryManager {

    /**
     * Created on the first getInstance call and reused after that; the class keeps no per-request
     * state, so one instance serves every caller.
     */
    private static CategoryManager manager;

    public static CategoryManager getInstance() {
        if (manager == null) {
            manager = new CategoryManager();
        }
        return manager;
    }

    /**
     * 获取钻石分类的banner以及专题列表
     */
    public void requestCategoryActivity(final YMTApiCallback callback) {
        // The four identity parameters (user id, device token as cookieid, unique id as imei,
        // tracker yid) are read again on each call, so each request carries the values current at
        // that moment.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // The response is parsed into CategoryActivityDataItem and reaches the caller as a plain
        // Object, which the caller casts back to that type.
        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_ACTIVITY, params, CategoryActivityDataItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // The base callback's failure handler runs first, then the caller receives
                        // the same status object unchanged.
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取钻石分类的运营位
     */
    public void requestCategoryOperation(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // Sends the same identity parameters as the activity request; only the URL and the model
        // class (CategoryOperationDataItem) differ.
        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_OPERATION, params, CategoryOperationDataItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取钻石分类的大分类列表
     */
    public void requestCategoryBig(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // No pageindex is sent here, unlike the small-category and brand requests.
        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_BIG, params, CategoryBigDataItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }


    /**
     * 获取钻石分类的小分类列表
     */
    public void requestCategorySmall(final YMTApiCallback callback, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());
        // The page goes out as decimal text, so page 2 becomes "2"; the caller supplies and
        // advances the number, and no range check is made here.
        params.put("pageindex", page + "");

        // The parsed CategorySmallDateItem carries the page count that CategoryNetLoader reads to
        // decide whether to request another page.
        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_SMALL, params, CategorySmallDateItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 猜你喜欢专题数据获取
     */
    public void requestCategoryTopic(final YMTApiCallback callback) {
        // No request is built here; the callback passes straight through to HomeBossManager, so
        // the response type is whatever that method delivers.
        HomeBossManager.getInstance().requestHomeBossTopicData(callback);
    }

    /**
     * 获取钻石分类的品牌列表
     */
    public void requestCategoryBrand(final YMTApiCallback callback, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());
        // Brand paging uses the same pageindex text form as the small-category request, and the
        // page counter lives with the caller.
        params.put("pageindex", page + "");

        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_BRAND, params, CategoryBrandDataItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }
}
