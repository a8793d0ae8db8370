/*
 * Wraps each home-page endpoint in one method. Each method builds a parameter map, sends it
 * through either the legacy GET helper or the versioned API helper with the class the response
 * should be parsed into, and forwards success and failure to the caller's BaseCallback. The only
 * state the methods share is the singleton's fixed API version string, and several of them repeat
 * the same user and device identifiers. No method checks its callback for null, so a caller must
 * always pass one. No method keeps request state, so the methods can be called in any order.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import android.text.TextUtils;

import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBannerDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBargainDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeGuessGlobalProductDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeJoinFunDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOperationDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOverseaDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTabDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.model.HomeUserPrivilegeDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

public class HomeDataApi {

    private static HomeDataApi instance;
    /**
     * Sent as the version argument on versioned requests. The guess-products call is the exception
     * and passes its own literal instead.
     */
    private String apiVersion;

    private HomeDataApi() {
        this.apiVersion = "1.0.0";
    }

    /**
     * Created on the first call and shared afterwards. It holds no per-request data, so all
     * callers can use the same instance.
     */
    public static HomeDataApi getInstance() {
        if (instance == null) {
            instance = new HomeDataApi();
        }
        return instance;
    }


    /**
     * 获取首页banner数据
     *
     * @param callback 回调接口
     */
    public void getBanners(final BaseCallback callback) {
        // Besides the common user and device ids, the banner request adds network identifiers of
        // the device, a fixed OS id of "2", and the A/B special flag as "0" or "1". Reading that
        // flag also makes HomeAbConfig load its experiments if it has not done so yet.
        Map<String, String> params = new HashMap<>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("wifimac", DensityUtils.getWifiMac(MimevioApplication.getInstance()));
        params.put("mac", DensityUtils.getMacAddress(MimevioApplication.getInstance()));
        params.put("ip", DensityUtils.getIpAddress(MimevioApplication.getInstance()));
        params.put("imei", AndroidUtils.getImei());
        params.put("osid", "2");
        params.put("cookieid", AndroidUtils.getDeviceUuid());
        params.put("yid", YLogger.getYid());
        params.put("testversion", HomeAbConfig.getInstance().getSpecialFlag() + "");
        LegacyRequests.get(ApiEndpoints.homeBannerListAltUrl, params, HomeBannerDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The parsed result is handed on as Object without a cast, so the caller casts it
                // to HomeBannerDataItem.
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                // The base callback's own failure handling runs before the caller hears of the
                // error.
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取活动数据
     *
     * @param callback 回调接口
     */
    public void getActivities(final BaseCallback callback) {
        // The activity list is requested with no parameters at all.
        HashMap<String, String> params = new HashMap<>();
        LegacyRequests.get(ApiEndpoints.homeActivityListUrl, params, HomeActivityDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取操作位数据集合
     *
     * @param callback 回调接口
     */
    public void getOperations(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Only the device IMEI is sent, under the key "DeviceId".
        params.put("DeviceId", AndroidUtils.getImei());
        LegacyRequests.get(ApiEndpoints.homeOperationListUrl, params, HomeOperationDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取通用的首页列表模式的数据
     *
     * @param dataItemClz 数据类的泛型类型
     * @param hometype    load方式
     * @param callback    callback接口
     */
    protected void fetchHomeData(final Class dataItemClz, String hometype, final BaseCallback callback) {
        // Every call goes to the same topic endpoint with the same identity fields. Callers change
        // only the hometype value and the class the response is parsed into.
        Map<String, String> params = new HashMap<>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", AndroidUtils.getDeviceUuid());
        params.put("imei", AndroidUtils.getImei());
        params.put("yid", YLogger.getYid());
        params.put("hometype", hometype);
        LegacyRequests.get(ApiEndpoints.homeFeaturedTopicUrl, params, dataItemClz,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    // Unlike the other methods in this class, this one skips the base callback's
                    // onFailed, and the error goes straight to the caller.
                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }


    /**
     * 获取猜你喜欢的商品列表数据
     *
     * @param page     分页
     * @param callback 回调接口
     */
    public void getGuessProducts(int page, final BaseCallback callback) {
        Map<String, String> data = new HashMap<>();
        // The page number is sent as its decimal string exactly as the caller passes it; it is not
        // checked or offset here.
        data.put("pageindex", String.valueOf(page));
        ApiRequests.request(ApiEndpoints.guessHomeProdUrl, "1.0.0", data, HomeGuessGlobalProductDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast happens before forwarding, so a response of any other type fails here
                // with a ClassCastException rather than in the caller.
                HomeGuessGlobalProductDataItem dataItem = (HomeGuessGlobalProductDataItem) data;
                callback.onSuccess(dataItem);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取限时抢购数据
     *
     * @param callback 回调接口
     */
    public void getBossPanicBuy(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();

        // Uses the same four identity fields as the topic, live and diary requests, but sends no
        // hometype.
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", AndroidUtils.getDeviceUuid());
        params.put("imei", AndroidUtils.getImei());
        params.put("yid", YLogger.getYid());
        LegacyRequests.get(ApiEndpoints.homePanicBuyUrl, params, HomeBossPanicBuyDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                HomeBossPanicBuyDataItem dataItem = (HomeBossPanicBuyDataItem) data;
                callback.onSuccess(dataItem);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取直播数据
     *
     * @param callback 回调
     */
    public void getLiveData(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", AndroidUtils.getDeviceUuid());
        params.put("imei", AndroidUtils.getImei());
        params.put("yid", YLogger.getYid());
        //与主题商品列表使用同一类型
        params.put("hometype", HomeType.LIST_DETAIL.getTopicRequestType());
        LegacyRequests.get(ApiEndpoints.homeLiveUrl, params, HomeLiveDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                HomeLiveDataItem dataItem = (HomeLiveDataItem) data;
                callback.onSuccess(dataItem);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取主题数据
     *
     * @param callback 回调接口
     */
    public void getTopicData(final BaseCallback callback) {
        // Delegates to fetchHomeData, so on failure the base callback's onFailed is not run.
        fetchHomeData(HomeTopicDataItem.class, HomeType.LIST_DETAIL.getTopicRequestType(), callback);
    }


    /**
     * 获取美拍笔记数据
     *
     * @param callback 回调接口
     */
    public void getDiaryData(final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", AndroidUtils.getDeviceUuid());
        params.put("imei", AndroidUtils.getImei());
        params.put("yid", YLogger.getYid());
        // Sends the common identity fields only; the response is forwarded uncast as
        // HomeDiaryDataItem data.
        LegacyRequests.get(ApiEndpoints.homeWendyNoteUrl, params, HomeDiaryDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取首页tab接口
     *
     * @param callback 回调函数
     */
    public void getTabData(final BaseCallback callback) {
        // The map is empty, so the tab request carries only the shared API version.
        HashMap<String, String> params = new HashMap<>();
        ApiRequests.request(ApiEndpoints.homeNavUrl, apiVersion, params, HomeTabDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取 海外 tab接口数据
     *
     * @param callback 回调函数
     * @param index    页码
     * @param pageId   tab页id
     * @param type     网络指定类型
     */
    public void getOverseaData(final BaseCallback callback, int index, String pageId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("pageindex", String.valueOf(index));
        // A null or empty pageId or type is left out of the query instead of being sent as an
        // empty value.
        if (!TextUtils.isEmpty(pageId)) {
            map.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("moduleType", type);
        }

        String url = ApiEndpoints.foreignGroupUrl;
        // Type "5" switches to the group-module endpoint and keeps the same parameters and result
        // class. Any other value, including null, uses the foreign-group endpoint.
        if ("5".equals(type)) {
            //类型为5时使用组模块接口
            url = ApiEndpoints.homeForeignGroupModuleUrl;
        }
        ApiRequests.request(url, apiVersion, map, HomeOverseaDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 获取一起来玩橱窗数据
     *
     * @param callback 回调
     */
    public void getJoinFunData(final BaseCallback callback) {


        HashMap<String, String> map = new HashMap<>();
        // Like the bargain and newcomer requests, this sends an empty map with the shared API
        // version.
        ApiRequests.request(ApiEndpoints.joinFunUrl, this.apiVersion, map, HomeJoinFunDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取砍价数据 (首页)
     *
     * @param callback 回调接口
     */
    public void getBargainData(final BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        ApiRequests.request(ApiEndpoints.homeBargainUrl, apiVersion, map, HomeBargainDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }


    /**
     * 获取新人特权数据
     *
     * @param callback 回调接口
     */
    public void getUserPrivilegeData(final BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // The newcomer-privilege request has no parameters; its response is parsed as
        // HomeUserPrivilegeDataItem and forwarded uncast.
        ApiRequests.request(ApiEndpoints.newcomerUrl, apiVersion, map, HomeUserPrivilegeDataItem.class, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

}
