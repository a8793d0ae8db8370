/*
 * Issues the home page's GET requests: banners, activity entries, the floating operation panel,
 * home topics by type, paged guess-you-like products, the category list and the products in one
 * category. Each method builds a new parameter map, calls YMTRequestUtil.get with a URL constant
 * and a model class, and relays the parsed result or the failure status to the caller's
 * YMTApiCallback. The class has no fields and shares no state between requests, so its methods can
 * be called in any order. requestHomeTopic is protected and takes its model class and home type
 * from the caller.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeAllGuessLikeDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomePageLoadItem;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryList;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryProductList;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.utils.DensityUtils;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 默认分类的base管理类
 */
public class HomeBaseManager {
    /**
     * 获取Banner广告列表
     */
    public void requestBannerData(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        // The Wi-Fi MAC, MAC and IP are read from the application context on each call, along with
        // the usual user id, device token, unique id and tracker yid.
        params.put("wifimac", DensityUtils.getWifiMac(MimevioApplication.getInstance2()));
        params.put("mac", DensityUtils.getMacAddress(MimevioApplication.getInstance2()));
        params.put("ip", DensityUtils.getIpAddress(MimevioApplication.getInstance2()));
        params.put("imei", GlobalUtil.getUniqueId());
        // The OS id is sent as the fixed text "2".
        params.put("osid", 2 + "");
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("yid", YLogger.getYid());

        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_BANNER_LIST, params, HomeBannerDataItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                         callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        // The base callback's failure handler runs first, then the caller receives
                        // the same status.
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取活动入口列表数据
     */
    public void requestActivityData(final YMTApiCallback callback) {
        // No parameters are sent; the map is left empty rather than null.
        Map<String, String> params = new HashMap<String, String>();
        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_ACTIVITY_LIST, params, HomeActivityDataItem.class,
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
     * 获取右側悬浮组件的数据 热销，运营，话题
     */
    public void requestOperationData(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The only parameter is the unique device id, under the key DeviceId.
        params.put("DeviceId", GlobalUtil.getUniqueId());
        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_OPERATION_LIST, params, HomeOperationDataItem.class,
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
     * 按hometype请求首页专题数据
     */
    protected void requestHomeTopic(final Class clz, String homeType, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());
        // homeType is put in as the caller passed it; HashMap accepts a null here and stores it as
        // a null value.
        params.put("hometype", homeType);

         // clz chooses the model the response is parsed into, so one URL serves several topic
         // types. A failure goes straight to the caller without the super.onFailed call that the
         // other requests make.
         YMTRequestUtil.get(UrlConstants.URL_GET_HOME_TOPIC, params, clz, new YMTNewApiCallback() {
             @Override
             public void onSuccess(Object response) {
                 callback.onSuccess(response);
             }

             @Override
             public void onFailed(YMTAPIStatus status) {
                 callback.onFailed(status);
             }
         });
    }

    /**
     * 分页请求猜你喜欢商品数据
     * 
     */
    public void requestHomeRecommendViewDatas(int currentPage, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // This request and the ones below use capitalized keys such as CookieId and PageIndex,
        // unlike the lowercase keys above; keep each key as written.
        params.put("CookieId", GlobalUtil.getDeviceToken());
        params.put("IMEI", GlobalUtil.getUniqueId());
		params.put("PageIndex", String.valueOf(currentPage));
		params.put("yid", YLogger.getYid());
        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_LIKE_PRODUCT_LIST, params, HomeAllGuessLikeDataItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object respsonse) {
                        // The cast only fixes the type; the same object is handed on unchanged.
                        HomeAllGuessLikeDataItem dataItem = (HomeAllGuessLikeDataItem) respsonse;
                        callback.onSuccess(dataItem);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 猜喜详情数据
     *
     */
    public void requestGuessLikeProductDatas(final YMTApiCallback callback, final int index) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("CookieId", GlobalUtil.getDeviceToken());
        // Unlike requestHomeRecommendViewDatas, this sends no IMEI or yid, and it takes the
        // callback first and the page index second.
        params.put("PageIndex", index + "");

        // Uses the same URL as requestHomeRecommendViewDatas, but the response is parsed into
        // HomePageLoadItem and only its recommend field reaches the caller.
        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_LIKE_PRODUCT_LIST, params, HomePageLoadItem.class,
                new YMTNewApiCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        HomePageLoadItem homeGuessLikeDataItem = (HomePageLoadItem) response;
                        callback.onSuccess(homeGuessLikeDataItem.recommend);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 获取分类列表<br/>
     */
    public void requestCategoryLists(final YMTApiCallback callback, int page) {
        Map<String, String> params = new HashMap<String, String>();
        // The page number becomes decimal text, so 3 becomes "3".
        params.put("PageIndex", String.valueOf(page));
		params.put("CookieId", GlobalUtil.getDeviceToken());

        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_LIST, params, CategoryList.class, new YMTNewApiCallback() {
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
     * 根据具体分类获取产品列表<br/>如：CategoryId=50&PageIndex=1<br/>
     */
    public void requestProductsByCategory(String categoryId, int page, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // categoryId and the page are passed through without any check.
        params.put("CategoryId", categoryId);
        params.put("PageIndex", String.valueOf(page));


        YMTRequestUtil.get(UrlConstants.URL_GET_PRODUCT_LIST_BY_CATEGORY, params, CategoryProductList.class,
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
