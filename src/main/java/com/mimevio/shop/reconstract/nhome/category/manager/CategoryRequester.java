/*
 * Wraps each category endpoint in one method. Each method fills a parameter map and calls
 * ApiRequests.request with an ApiEndpoints URL, the string "1.0.0", the map and a response class.
 * It adapts the caller's BaseCallback through a LegacyCallback. Successful results are forwarded
 * unchanged, so callers cast them back to the class passed here, as CategoryPageLoader does for
 * the small and topic responses. On failure, LegacyCallback's own onFailed runs first and then the
 * caller's. All callers share the one instance returned by getInstance, which holds no other
 * state.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBigDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBrandDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryDetailDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryOperationDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategorySmallDateItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryTopicDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品分类页请求管理
 */
public class CategoryRequester {

    private static CategoryRequester instance;

    /** 单例化 */
    public static CategoryRequester getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (instance == null) {
            instance = new CategoryRequester();
        }
        return instance;
    }

    /**
     * 加载活动层数据
     * @param callback 数据回调
     */
    public void loadActivity(final BaseCallback callback) {
        // The activity request sends an empty parameter map; loadOperation and loadBig do the
        // same.
        Map<String, String> params = new HashMap<>();
        ApiRequests.request(ApiEndpoints.assortmentActivityInfoUrl, "1.0.0", params, CategoryActivityDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                // super.onFailed runs before the caller's callback, so LegacyCallback's default
                // failure handling happens first and the caller then receives the same HttpError.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载推荐层数据
     * @param callback 数据回调
     */
    public void loadOperation(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        ApiRequests.request(ApiEndpoints.assortmentOperationListUrl, "1.0.0", params, CategoryOperationDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载大分类层数据
     * @param callback 数据回调
     */
    public void loadBig(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        ApiRequests.request(ApiEndpoints.assortmentBigListUrl, "1.0.0", params, CategoryBigDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载一级分类数据
     * @param callback 数据回调
     * @param pageIndex 分页参数
     */
    public void loadSmall(final BaseCallback callback, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string under "pageindex", so page 2 becomes "2".
        // CategoryPageLoader passes its smallPage counter here, which starts at 1.
        params.put("pageindex", "" + pageIndex);
        ApiRequests.request(ApiEndpoints.assortmentSmallListUrl, "1.0.0", params, CategorySmallDateItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载推荐分类数据
     * @param callback 数据回调
     * @param pageIndex 分页参数
     */
    public void loadTopic(int pageIndex, final BaseCallback callback) {
        // Unlike loadSmall and loadBrand, this method takes the page index before the callback.
        // String.valueOf gives the same text as "" + pageIndex does there.
        Map<String, String> params = new HashMap<>();
        params.put("pageindex", String.valueOf(pageIndex));
        ApiRequests.request(ApiEndpoints.assortmentTopicListUrl, "1.0.0", params, CategoryTopicDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载品牌分类数据
     * @param callback 数据回调
     * @param pageIndex 分页参数
     */
    public void loadBrand(final BaseCallback callback, int pageIndex) {
        // Sends the same "pageindex" parameter as loadSmall but expects CategoryBrandDataItem,
        // whose brand.pages carries the page total.
        Map<String, String> params = new HashMap<>();
        params.put("pageindex", "" + pageIndex);
        ApiRequests.request(ApiEndpoints.assortmentBrandListUrl, "1.0.0", params, CategoryBrandDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 加载二级分类数据
     * @param callback 数据回调
     * @param pageId 页面id
     */
    public void loadDetail(final BaseCallback callback, String pageId) {
        Map<String, String> params = new HashMap<>();
        // Second-level categories are requested by a page id rather than a page number, and pageId
        // is put into the map as given.
        params.put("pageid", pageId);
        ApiRequests.request(ApiEndpoints.assortmentSecondCategoryListUrl, "1.0.0", params, CategoryDetailDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

}
