/*
 * Static holder for the app's bottom-tab layout and for two remote configs, each cached in memory
 * and in preferences. The tab list and the map from tab key to fragment both change with
 * HomeLoadSequenceGetter's showHomeTab flag. The global config lives in memory only once
 * requestGlobalConfig succeeds. The static config is read lazily from preferences and is refreshed
 * there by getConfigList. getConfigList also sends a one-time ad tracking request until one
 * succeeds.
 */
package com.mimevio.shop.reconstract.global.manager;

import android.text.TextUtils;

import com.mimevio.shop.AppConfig;
import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.diary.ui.fragment.DiaryFragment;
import com.mimevio.shop.reconstract.global.model.GlobalConfigEntity;
import com.mimevio.shop.reconstract.huodong.ActivityFragment;
import com.mimevio.shop.reconstract.juyanghuo.ui.OverseaProductsFragment;
import com.mimevio.shop.reconstract.live.ui.LiveFragment;
import com.mimevio.shop.reconstract.mine.ui.MineFragment;
import com.mimevio.shop.reconstract.nhome.manager.HomeLoadSequenceGetter;
import com.mimevio.shop.reconstract.nhome.ui.HomeBossFragment;
import com.mimevio.shop.reconstract.settings.model.BottomTabDataItem;
import com.mimevio.shop.ui.msg.model.StaticConfigEntity;
import com.tortanix.framework.utils.DensityUtils;
import com.mimevio.shop.util.JsonUtil;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.okhttp.interceptor.RetryPolicyInterceptor;
import com.tortanix.framework.utils.PackageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * @Description: Config控制
 */
public class ConfigController {

    /**
     * Set only by a successful requestGlobalConfig; until then getGlobalConfigEntity hands out an
     * empty default.
     */
    private static GlobalConfigEntity globalConfigEntity;
    /**
     * Loaded once from preferences on first use and not reloaded in this process, even after
     * getConfigList stores newer data.
     */
    private static StaticConfigEntity staticConfigEntity;
    public static final String KEEPER_CONFIG = "SP_GLOBAL_KEEPER_CONFIG";
    public static final String GlobalConfig = "SP_GLOBAL_CONFIG";


    public static final String Tab_Key_Home = "Home";//首页
    public static final String Tab_Key_Live = "Tao";//新直播
    public static final String Tab_Key_Live_OLD = "Tao_Old";//老直播
    public static final String Tab_Key_Mall = "Mall"; //精选
    public static final String Tab_Key_Activity = "Activity"; //活动
    public static final String Tab_Key_Social = "Social"; //社区
    public static final String Tab_Key_Mine = "Me"; //我


    /**
     * Always returns five tabs. With showHomeTab true the order is Home, Tao, Mall, Social, Me;
     * with it false the order is Tao_Old, Mall, Activity, Social, Me.
     */
    public static List<BottomTabDataItem> getDefaultTabInfo() {
        List<BottomTabDataItem> tabInfos = new ArrayList<BottomTabDataItem>();
        BottomTabDataItem homeTab = new BottomTabDataItem(Tab_Key_Home,"首页",R.drawable.icon_tab_home_69x69,R.drawable.icon_tab_home_sel_69x69);
        BottomTabDataItem liveTab = new BottomTabDataItem(Tab_Key_Live,"直播",R.drawable.icon_tab_live_69x69,R.drawable.icon_tab_live_sel_69x69);
        BottomTabDataItem liveTab_OLD = new BottomTabDataItem(Tab_Key_Live_OLD,"直播",R.drawable.icon_tab_live_69x69,R.drawable.icon_tab_live_sel_69x69);
        BottomTabDataItem mallTab = new BottomTabDataItem(Tab_Key_Mall,"特卖",R.drawable.icon_tab_yanghuo_69x69,R.drawable.icon_tab_yanghuo_sel_69x69);
        BottomTabDataItem activityTab = new BottomTabDataItem(Tab_Key_Activity,"活动",R.drawable.icon_tab_hot_46x46,R.drawable.icon_tab_hot_sel_46x46);
        BottomTabDataItem socialTab = new BottomTabDataItem(Tab_Key_Social,"社区",R.drawable.icon_tab_diary_69x69,R.drawable.icon_tab_diary_sel_69x69);
        BottomTabDataItem mineTab = new BottomTabDataItem(Tab_Key_Mine,"我",R.drawable.icon_tab_mine_69x69,R.drawable.icon_tab_mine_sel_69x69);
        if(HomeLoadSequenceGetter.getInstance().showHomeTab()) {
            tabInfos.add(homeTab);
            tabInfos.add(liveTab);
        } else{
            tabInfos.add(liveTab_OLD);
        }
        tabInfos.add(mallTab);

        if(!HomeLoadSequenceGetter.getInstance().showHomeTab()){
            tabInfos.add(activityTab);
        }

        tabInfos.add(socialTab);

        tabInfos.add(mineTab);

        return tabInfos;
    }
    /**
     * Home and Activity are always mapped, even when the current tab list leaves them out; only
     * one of the two live keys is present.
     */
    public static Map<String,Class> getFragmentMap() {
        Map<String,Class> fragmentMap = new HashMap<String,Class>();
        fragmentMap.put(Tab_Key_Home,HomeBossFragment.class);
        if(HomeLoadSequenceGetter.getInstance().showHomeTab()) {
            fragmentMap.put(Tab_Key_Live, LiveFragment.class);
        }else{
            fragmentMap.put(Tab_Key_Live_OLD, LiveFragment.class);
        }

        fragmentMap.put(Tab_Key_Mall, OverseaProductsFragment.class);
        fragmentMap.put(Tab_Key_Activity, ActivityFragment.class);
        fragmentMap.put(Tab_Key_Social, DiaryFragment.class);
        fragmentMap.put(Tab_Key_Mine, MineFragment.class);
        return fragmentMap;
    }

    public static Class getTargetFragment(final String key) {
        // An unknown key falls back to the home fragment. For example, when showHomeTab is true,
        // "Tao_Old" has no entry and maps to HomeBossFragment. The map is rebuilt twice on each
        // call.
        return getFragmentMap().keySet().contains(key)?getFragmentMap().get(key):HomeBossFragment.class;
    }


    public static GlobalConfigEntity getGlobalConfigEntity() {
        if (globalConfigEntity == null) {
            globalConfigEntity = new GlobalConfigEntity();
        }
        return globalConfigEntity;
    }

    // 获取全局通用配置
    public static void requestGlobalConfig(final YMTApiCallback callback) {
        RetryPolicyInterceptor retryPolicyInterceptor = new RetryPolicyInterceptor(0);
        YMTAPIRequestUtil.getWithPolicy(UrlConstants.URL_GET_GLOBAL_CONFIG, "1.0.0", null, GlobalConfigEntity.class, retryPolicyInterceptor, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // First caches the result in memory, then persists it as JSON, then forwards it to
                // the caller.
                globalConfigEntity = (GlobalConfigEntity) data;
                String globalConfig = JsonUtil.toJson(globalConfigEntity);
                PreferenceUtil.putString(GlobalConfig, globalConfig);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // Failures go to the caller; the cached value and the stored value stay as they
                // were.
                callback.onFailed(status);
            }
        });
    }

    // 获取微信闺蜜 默认客服
    public static String getKeeper() {
        // When the config has no keeper id, a fixed default id is returned.
        if (TextUtils.isEmpty(getConfigData().keeperId)) return "11532442";
        return getConfigData().keeperId;
    }

    public static String getSearchTips() {
        return getConfigData().searchTips;
    }

    public static StaticConfigEntity getConfigData() {
        if (staticConfigEntity == null) {
            // The cached JSON comes from a successful getConfigList. Any empty or missing value
            // gives a blank entity, so callers get null fields rather than a null object.
            String keeper = PreferenceUtil.getString3(KEEPER_CONFIG, "");
            if (!TextUtils.isEmpty(keeper)) {
                StaticConfigEntity entity = JsonUtil.fromJson(keeper, StaticConfigEntity.class);
                // The assert is usually disabled on Android, so a parse that returns null would be
                // cached and returned as null.
                assert entity != null;
                return staticConfigEntity = entity;
            } else {
                staticConfigEntity = new StaticConfigEntity();
            }
        }
        return staticConfigEntity;
    }

    public static void getConfigList() {
        RetryPolicyInterceptor retryPolicyInterceptor = new RetryPolicyInterceptor(0);
        YMTAPIRequestUtil.getWithPolicy(UrlConstants.URL_GET_CONFIG_LIST, "1.0.0", null, StaticConfigEntity.class, retryPolicyInterceptor, new YMTNewApiCallback() {
            @Override
            public void onSuccess(Object data) {
                StaticConfigEntity entity = (StaticConfigEntity) data;
                // The new data is only written to preferences; staticConfigEntity stays the same
                // until the next process reads it.
                if (entity != null) {
                    String json = JsonUtil.toJson(entity);
                    PreferenceUtil.putString(KEEPER_CONFIG, json);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
            }
        });
        // This runs right after the config request is sent, without waiting for its result. The
        // flag reads as true when it is absent, so tracking is attempted on each call until it
        // succeeds once.
        if (PreferenceUtil.getBoolean2("is_first_time_install", true))
            requestADTrack();
    }




    /**
     * Sends the device id, a fixed app id of "1", the version name and the channel to the ad
     * tracking endpoint.
     */
    public static void requestADTrack() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("did", DensityUtils.getImei(MimevioApplication.getInstance2()));
        params.put("AppId", "1");
        params.put("AppVersion", PackageUtils.getVersionName());
        params.put("PackageId", AppConfig.getInstance().getAppChannel());

        YMTRequestUtil.get(UrlConstants.URL_GET_AD_TRACK, params, BaseResult.class, new YMTApiCallback() {

            @Override
            public void onSuccess(Object object) {
                // The flag is cleared only on success, so a failed request is tried again on the
                // next getConfigList.
                PreferenceUtil.putBoolean("is_first_time_install", false);
            }

        });
    }
}
