/*
 * Wraps the overseas-channel requests in one shared instance. Each fetch method packs its
 * arguments into a string map and calls ApiRequests.request with a fixed endpoint, version "1.0.0"
 * and the response class to parse into. It then passes the outcome back through the caller's
 * callback. Most methods wrap that callback in a BaseCallback that runs the base handling first
 * and then forwards, skipping the caller when it is null. The guess-products request differs: it
 * uses a LegacyCallback, casts the result and forwards without a null check.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaDiscountGoodsDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaHotBrandDataItem;
import com.mimevio.shop.reconstract.nhome.model.OverseaOperationDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * 全球购相关接口
 */
public class HomeOverseaApi {
    /**
     * Built eagerly when the class loads, and the private constructor keeps it the only instance.
     * The class has no fields of its own, so no per-request state is shared between callers.
     */
    private final static HomeOverseaApi INSTANCE = new HomeOverseaApi();

    private HomeOverseaApi() {
    }

    public static HomeOverseaApi getInstance() {
        return INSTANCE;
    }

    /**
     * 首页焦点大图
     */
    public void fetchBanner(final String pageid, final BaseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("pageid", pageid);
        // The response is parsed into OverseaBannerDataItem, the same class fetchTopBanner uses;
        // the two methods differ only in endpoint.
        ApiRequests.request(ApiEndpoints.rollBannerUrl, "1.0.0", params, OverseaBannerDataItem.class, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                // super runs first, so the base callback's own handling finishes before the caller
                // sees the result. With a null callback the result is simply dropped after that
                // handling.
                super.onSuccess(object);
                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    /**
     * 获取折扣区数据
     */
    public void fetchOverseaPage(final String pageid, final int pageIndex, final BaseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("pageid", pageid);
        // Page numbers travel as decimal text, so pageIndex 3 is sent as "3".
        params.put("pageIndex", String.valueOf(pageIndex));
        // Responses parse into HomeOverseaDataItem, the same class the loader casts the
        // curated-topic response to, so both reach the item manager as one type.
        ApiRequests.request(ApiEndpoints.timeLimitForeignGroupUrl, "1.0.0", params, HomeOverseaDataItem.class, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    /**
     * 限量超值好货
     */
    public void fetchDiscountGoods(final String tabid, final String moduleType, final int pageIndex, final BaseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        // The tab id goes under the key "pageid", not "tabid" as in fetchGuessProducts.
        params.put("pageid", tabid);
        params.put("moduleType", moduleType);
        params.put("pageIndex", String.valueOf(pageIndex));
        ApiRequests.request(ApiEndpoints.discountProductUrl, "1.0.0", params, OverseaDiscountGoodsDataItem.class, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    /**
     * 局部分类
     */
    public void fetchCategories(final String pageid, final BaseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("pageid", pageid);
        // Parsed as OverseaOperationDataItem, whose categoryBig list is what the item manager lays
        // out.
        ApiRequests.request(ApiEndpoints.categoryListModuleUrl, "1.0.0", params, OverseaOperationDataItem.class, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    /**
     * 热门品牌
     */
    public void fetchHotBrands(final String pageid, final BaseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("pageid", pageid);
        ApiRequests.request(ApiEndpoints.brandListModuleUrl, "1.0.0", params, OverseaHotBrandDataItem.class, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    /**
     * 频道Banner
     */
    public void fetchTopBanner(final String pageid, final BaseCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("pageid", pageid);
        // Same request shape as fetchBanner, sent to the channel-banner endpoint.
        ApiRequests.request(ApiEndpoints.channelBannerUrl, "1.0.0", params, OverseaBannerDataItem.class, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                if (callback != null) callback.onSuccess(object);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    /**
     * 加载猜你喜欢
     */
    public void fetchGuessProducts(final String tabid, final int periodPageIndex, final String moduleType, final BaseCallback _callback) {
        final Map<String, String> params = new HashMap<>();
        // This endpoint takes a lowercase "pageindex" and a "tabid" key, unlike the "pageIndex"
        // and "pageid" keys of the other requests.
        params.put("pageindex", String.valueOf(periodPageIndex));
        params.put("tabid", tabid);
        params.put("moduleType", moduleType);

        // A LegacyCallback is used here instead of a BaseCallback. _callback must be non-null,
        // because both branches call it without a check.
        ApiRequests.request(ApiEndpoints.guessHomeTabProdUrl, "1.0.0", params, HomeGuessGlobalProductDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object object) {
                // Unlike onFailed below, success skips the base handling and passes the typed
                // object straight on. The cast throws ClassCastException if the result is of
                // another class.
                final HomeGuessGlobalProductDataItem obj = (HomeGuessGlobalProductDataItem) object;
                _callback.onSuccess(obj);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                _callback.onFailed(error);
            }
        });
    }

}
