/*
 * Reads the home page A/B experiment parameters once and turns them into the home section order
 * and the request tags that HomeNetLoader walks. The constructor parses the sequence parameter as
 * a JSON array of integers and maps each integer to the HomeViewType with the same view type. It
 * stores that view type and its adapter type at the same index, and counts the early sections that
 * form the first request group. The shared instance is built on first access, so later readers see
 * the values fixed at that moment.
 */
package com.mimevio.shop.reconstract.nhome.manager;

import com.mimevio.shop.reconstract.nhome.model.HomeViewType;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.abtest.AbService;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeLoadSequenceGetter {

    private static final String queueKey = "viewsequence";

    private static final String homeKey = "userclienttype";
    private static final String defaultUserClientType = "userhome";
    private static final String expName = "android_apphomepage_v2"; // 首页AB测试名字

    private static final String pageTypeKey = "pagetype";
    private static final String defaultPageType = "app_home_page_none";    // 首页AB测试组，默认是原方案

    private static final String defaultQueueA = "[1001,1011,1012,1013,1002,1003,1004,1010]";

    private static final String defaultRequestQueueTest = "[1001,1011,1012,1014,1005,1006,1007,1008,1009,1010]";    // 首页AB测试B组 - 拉取的几类数据
    /**
     * Fallback for the sequence parameter, so this list sets the home order when the experiment
     * supplies none.
     */
    private static String defaultQueueB = "[1001,1011,1012,1014,1005,1006,1007,1008,1009,1010]"; // 首页AB测试B组 - 展示顺序

    private static final String defaultProductDetail = "1001"; // 默认为老详情页面
    private static final String defaultNewProductDetail = "1002";//默认为新详情页面
    private static final String productDetailExpName = "android_productdetail_v1";//详情页AB测试名字

    private static HomeLoadSequenceGetter instance;
    private String userClientType;

    private HomeViewType[] viewTypes;
    private int[] requestQueue;
    private String currentHomePageType;
    /**
     * Starts at 3 and grows by one for each of the first three sections whose adapter type is 0, 1
     * or 2; for example adapter types 0, 1, 3 in those positions give 5.
     */
    private int requestCount = 3;
    private String userProductDetailType;

    private HomeLoadSequenceGetter() {


        userClientType = AbService.getExperimentParam(expName, homeKey, defaultUserClientType);

        String value = AbService.getExperimentParam(expName, queueKey, defaultQueueB);
        currentHomePageType = AbService.getExperimentParam(expName, pageTypeKey, defaultPageType);

        userProductDetailType = AbService.getExperimentParam(productDetailExpName,pageTypeKey,defaultNewProductDetail);

        YLogger.putCommonKV("homepage_ab_test", currentHomePageType);
        try {

            // If the value is not a valid JSON array of integers, the exception is caught and
            // viewTypes and requestQueue stay null.
            JSONArray jsonArray = new JSONArray(value);

            viewTypes = new HomeViewType[jsonArray.length()];
            requestQueue = new int[jsonArray.length()];

            HomeViewType currentViewType;
            for (int i = 0; i < jsonArray.length(); i++) {
                int valueInt = jsonArray.getInt(i);
                // Linear search over every enum constant; a value with no match leaves
                // viewTypes[i] null and requestQueue[i] at 0.
                for (int j = 0; j < HomeViewType.values().length; j++) {
                    currentViewType = HomeViewType.values()[j];
                    if (currentViewType.getViewType() == valueInt) {
                        viewTypes[i] = currentViewType;
                        //ViewType值与Adapter的取值不相等
                        requestQueue[i] = currentViewType.getAdapterType();

                        if (i < 3 && (requestQueue[i] == 0 || requestQueue[i] == 2 || requestQueue[i] == 1)) {
                            requestCount++;
                        }
                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, so experiment
     * values are read only once.
     */
    public static HomeLoadSequenceGetter getInstance() {

        if (instance == null) {
            instance = new HomeLoadSequenceGetter();
        }

        return instance;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int[] getRequestQueue() {
        return requestQueue;
    }

    public HomeViewType[] getCurrentHomeViewTypes() {
        return viewTypes;
    }

    public HomeViewType getFirstViewTypeInHome() {

        // Falls back to BANNER when parsing failed or the sequence is empty.
        if (getCurrentHomeViewTypes() != null && getCurrentHomeViewTypes().length > 0) {
            return getCurrentHomeViewTypes()[0];
        } else {
            return HomeViewType.BANNER;//默认为轮播条
        }
    }

    public String getCurrentHomePageType() {
        return currentHomePageType;
    }

    public boolean showHomeTab() {

        // True when the experiment's client type equals the default value or is missing.
        return userClientType != null ? userClientType.equals(defaultUserClientType) : true;
    }

    /**
     * 是否显示新的详情页面
     */
    public boolean showNewProductDetail() {
        // The default passed in is the new-detail value, so without an experiment value this
        // returns true.
        return userProductDetailType != null ? userProductDetailType.equals(defaultNewProductDetail) : true;
    }
}
