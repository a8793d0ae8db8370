/*
 * Lazily created singleton that builds GET requests for home-page sections and hands each parsed
 * result or failure to the caller's YMTApiCallback. Most requests send the same four identity
 * parameters: user id, device token as cookieid, unique id as imei, and the logger's yid. The
 * catalog and product requests instead use capitalised keys and fewer values. Each call gives
 * YMTRequestUtil.get a response class to parse into. On success the data is cast or passed
 * straight through; on failure the base handler runs first, then the status is forwarded. The
 * topic requests delegate to requestHomeTopic, inherited from HomeBaseManager.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.nhome.model.HomeBossHotPointDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossNoteDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeBossPanicBuyDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeDiaryDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeOldLiveBDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomePageLoadItem;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.model.a.HomeLiveData_A;
import com.mimevio.shop.reconstract.nhome.model.a.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryList;
import com.mimevio.shop.reconstract.nhome.model.catalog.CategoryProductList;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.tracker.YLogger;

import java.util.HashMap;
import java.util.Map;

public class HomeBossManager extends HomeBaseManager{

    /**
     * The single shared instance, set on the first getInstance call and reused afterwards.
     */
    private static HomeBossManager manager;
    private HomeBossManager(){
        super();
    }

    /**
     * The first call constructs the manager through the private constructor; later calls return
     * that same object.
     */
    public static HomeBossManager getInstance() {
        if (manager == null) {
            manager = new HomeBossManager();
        }
        return manager;
    }

    /**请求老板活动信息*/
    public void requestBossPanicBuyData(final YMTApiCallback callback){

        // A new map is built on every call, so parameters never carry over between requests.
        Map<String, String> params = new HashMap<String, String>();

        // Identity values are read at call time, so a login change affects the next request.
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // The response is parsed into HomeBossPanicBuyDataItem, and that class is what the cast in
        // onSuccess relies on.
        YMTRequestUtil.get(UrlConstants.URL_GET_BOSS_PANIC_BUY, params, HomeBossPanicBuyDataItem.class, new YMTNewApiCallback(){
            @Override
            public void onSuccess(Object data) {
                HomeBossPanicBuyDataItem panicBuyDataItem = (HomeBossPanicBuyDataItem) data;
                callback.onSuccess(panicBuyDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // The base YMTNewApiCallback handling runs before the caller's onFailed, so shared
                // failure handling happens first.
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**请求老板日记信息*/
    public void requestBossNoteData(final YMTApiCallback callback, int pageIndex){

        Map<String, String> params = new HashMap<String, String>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());
        // The page number is sent as a decimal string, so pageIndex 2 becomes "2".
        params.put("pageindex", pageIndex+"");

        // Paged by the caller: each page number is a separate request with its own callback.
        YMTRequestUtil.get(UrlConstants.URL_GET_BOSS_NOTE, params, HomeBossNoteDataItem.class, new YMTNewApiCallback() {

            @Override
            public void onSuccess(Object data) {
                HomeBossNoteDataItem bossNoteDataItem = (HomeBossNoteDataItem) data;
                callback.onSuccess(bossNoteDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**请求老板直播信息*/
    public void requestBossLiveData(final YMTApiCallback callback){

        Map<String, String> params = new HashMap<String, String>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());
        // The hometype value separates this B request from requestHomeLiveAData, which hits the
        // same URL with HomeType.A.
        params.put("hometype", HomeType.B.getTopicRequestType());

        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_LIVE, params, HomeLiveDataItem.class, new YMTNewApiCallback() {

            @Override
            public void onSuccess(Object data) {
                // The cast only narrows the type; the caller receives the same object it would get
                // from requestHomeLiveAData.
                HomeLiveDataItem liveDataItem = (HomeLiveDataItem) data;
                callback.onSuccess(liveDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {

                super.onFailed(status);
                callback.onFailed(status);

            }
        });
    }

    /**请求老板话题信息*/
    public void requestHomeBossTopicData(final YMTApiCallback callback){

        // Both topic methods pass HomeTopicDataItem and differ only in the HomeType they send.
        requestHomeTopic(HomeTopicDataItem.class, HomeType.B.getTopicRequestType(), callback);
    }

    public void requestHomeWendyTopicData(final YMTApiCallback callback){
        requestHomeTopic(HomeTopicDataItem.class, HomeType.A.getTopicRequestType(), callback);
    }

    /**请求老板Hot-Point*/
    public void requestBossHotPointData(final YMTApiCallback callback){

        Map<String, String> params = new HashMap<String, String>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        YMTRequestUtil.get(UrlConstants.URL_GET_BOSS_HOT_POINT, params, HomeBossHotPointDataItem.class, new YMTNewApiCallback(){
            @Override
            public void onSuccess(Object data) {
                HomeBossHotPointDataItem hotPointDataItem = (HomeBossHotPointDataItem) data;
                callback.onSuccess(hotPointDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**请求A版直播信息*/
    public void requestHomeLiveAData(final YMTApiCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());
        // Same endpoint and response class as requestBossLiveData; only the hometype value
        // differs.
        params.put("hometype", HomeType.A.getTopicRequestType());

        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_LIVE, params, HomeLiveDataItem.class, new YMTNewApiCallback() {

            @Override
            public void onSuccess(Object data) {
                // Passed through without a cast, so the caller must cast to HomeLiveDataItem
                // itself.
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**获取A版日记*/
    public void getDiary(final YMTApiCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // Response is parsed into HomeDiaryDataItem and forwarded unchanged.
        YMTRequestUtil.get(UrlConstants.URL_GET_WENDY_NOTE, params, HomeDiaryDataItem.class, new YMTNewApiCallback() {

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);

            }
        });
    }

    /**
     * Sends only CookieId and PageIndex, with capitalised keys, unlike the lowercase identity set
     * used above.
     */
    @Override
    public void requestGuessLikeProductDatas(final YMTApiCallback callback, int pageIndex) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("CookieId", GlobalUtil.getDeviceToken());
        // For example, pageIndex 3 produces PageIndex "3".
        params.put("PageIndex", pageIndex + "");

        YMTRequestUtil.get(UrlConstants.URL_GET_HOME_LIKE_PRODUCT_LIST, params, HomePageLoadItem.class, new YMTNewApiCallback(){

            @Override
            public void onSuccess(Object data) {
                HomePageLoadItem homeGuessLikeDataItem = (HomePageLoadItem) data;
                // Only the recommend field is forwarded, not the whole HomePageLoadItem, so the
                // caller sees null if that field is absent.
                callback.onSuccess(homeGuessLikeDataItem.recommend);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    @Override
    public void requestCategoryLists(final YMTApiCallback callback, int pageIndex) {

        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf gives the same text as the pageIndex + "" form used elsewhere.
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("CookieId", GlobalUtil.getDeviceToken());

        YMTRequestUtil.get(UrlConstants.URL_GET_CATEGORY_LIST, params, CategoryList.class, new YMTNewApiCallback(){
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    @Override
    public void requestProductsByCategory(final String categoryId, int pageIndex, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // categoryId is put into the map as given, without checks.
        params.put("CategoryId", categoryId);
        params.put("PageIndex", String.valueOf(pageIndex));

        // Response is parsed into CategoryProductList and passed through without a cast.
        YMTRequestUtil.get(UrlConstants.URL_GET_PRODUCT_LIST_BY_CATEGORY, params,CategoryProductList.class, new YMTNewApiCallback(){
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**请求老板直播过期信息*/
    public void requestOldLiveBData(final YMTApiCallback callback){
        Map<String, String> params = new HashMap<String, String>();

        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // The B variant of expired live data uses URL_GET_BOSS_LIVE and parses into
        // HomeOldLiveBDataItem.
        YMTRequestUtil.get(UrlConstants.URL_GET_BOSS_LIVE, params, HomeOldLiveBDataItem.class, new YMTNewApiCallback(){

            @Override
            public void onSuccess(Object data) {
                // Passed through uncast, so the caller casts to HomeOldLiveBDataItem.
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**请求A版过期直播信息*/
    public void requestOldLiveAData(final YMTApiCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", AccountController.getInstance().getUserId());
        params.put("cookieid", GlobalUtil.getDeviceToken());
        params.put("imei", GlobalUtil.getUniqueId());
        params.put("yid", YLogger.getYid());

        // Unlike the B variant, this uses a separate URL and parses into HomeLiveData_A rather
        // than a HomeType parameter.
        YMTRequestUtil.get(UrlConstants.URL_GET_WENDY_LIVE, params, HomeLiveData_A.class, new YMTNewApiCallback() {

            @Override
            public void onSuccess(Object data) {
                // The caller receives the parsed HomeLiveData_A uncast.
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // As in every request here, the caller's onFailed runs after the base handler.
                callback.onFailed(status);
            }
        });
    }
}
