/*
 * Fetches remote app configuration and keeps it in static fields and preferences for the rest of
 * the app, and also supplies the bottom tab list and the fragment class for each tab key.
 * loadGlobalConfig caches the global config and then chains loadDiaryConfigs, which sets the
 * compensation, HTTPS and notification-tip flags and applies the HTTPS choice to the logger.
 * loadStaticConfig saves the static config for getKeeperConfig to read on a later cold start. When
 * the app version differs from the last one recorded, it also calls reportInstallInfo, which
 * records the version only after a successful report.
 */
package com.mimevio.shop.reconstract.global.manager;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.common.search.model.SearchCMDResult;
import com.mimevio.shop.reconstract.diary.model.ConfigBusiness;
import com.mimevio.shop.reconstract.diary.ui.fragment.DiaryFragment;
import com.mimevio.shop.reconstract.global.model.GlobalConfigEntity;
import com.mimevio.shop.reconstract.huodong.ActivityFragment;
import com.mimevio.shop.reconstract.juyanghuo.ui.OverseaProductsFragment;
import com.mimevio.shop.reconstract.live.ui.LiveFragment;
import com.mimevio.shop.reconstract.mine.model.ProductTag;
import com.mimevio.shop.reconstract.mine.ui.MineFragment;
import com.mimevio.shop.reconstract.nhome.category.fragment.CategoryTabFragment;
import com.mimevio.shop.reconstract.nhome.ui.HomeFragment;
import com.mimevio.shop.reconstract.settings.model.BottomTabDataItem;
import com.mimevio.shop.reconstract.web.manager.WebPreloadManager;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.model.StaticConfigEntity;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.ApiSigner;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.request.listener.ApiListener;
import com.tortanix.framework.utils.AppConfig;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.PackageUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.common.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 应用全局配置信息
 */
public class GlobalConfigManager {

	/**
	 * Each tab name is the key that getFragmentClass resolves to a fragment; the returned order is
	 * Home, Tao, Social, Discover, Me.
	 */
	public static List<BottomTabDataItem> createBottomTabs() {
		List<BottomTabDataItem> list = new ArrayList<BottomTabDataItem>();
		BottomTabDataItem item1 = new BottomTabDataItem("Home", "", R.drawable.icon_tab_home_69x69,
				R.drawable.icon_tab_home_sel_69x69);
		BottomTabDataItem item2 = new BottomTabDataItem("Tao", "", R.drawable.icon_tab_live_69x69,
				R.drawable.icon_tab_live_sel_69x69);
		BottomTabDataItem item3 = new BottomTabDataItem("Mall", "", R.drawable.icon_tab_temai_69x69,
				R.drawable.icon_tab_temai_sel_69x69);
		BottomTabDataItem item4 = new BottomTabDataItem("Activity", "", R.drawable.icon_tab_hot_46x46,
				R.drawable.icon_tab_hot_sel_46x46);
		BottomTabDataItem item5 = new BottomTabDataItem("Social", "", R.drawable.icon_tab_yanghuo_69x69,
				R.drawable.icon_tab_yanghuo_sel_69x69);
		BottomTabDataItem item6 = new BottomTabDataItem("Discover", "", R.drawable.icon_tab_discover,
				R.drawable.icon_tab_discover_sel);
		BottomTabDataItem item7 = new BottomTabDataItem("Me", "", R.drawable.icon_tab_mine_69x69,
				R.drawable.icon_tab_mine_sel_69x69);
		list.add(item1);
		list.add(item2);
		list.add(item5);
		list.add(item6);
		list.add(item7);
		return list;
	}

	/**
	 * Set only by loadDiaryConfigs when the server sends a non-empty value, so it stays false
	 * until such a response arrives.
	 */
	public static boolean notificationTipsEnabled;

	public static boolean isNotificationTipsEnabled() {
		return notificationTipsEnabled;
	}

	/**
	 * A new map is built on every call, so callers can change it without affecting others.
	 */
	public static Map<String, Class> getFragmentClassMap() {
		Map<String, Class> map = new HashMap<String, Class>();
		map.put("Home", HomeFragment.class);
		map.put("Tao", LiveFragment.class);
		map.put("Mall", OverseaProductsFragment.class);

		map.put("Activity", ActivityFragment.class);
		map.put("Social", DiaryFragment.class);
		map.put("Discover", CategoryTabFragment.class);

		map.put("Me", MineFragment.class);
		return map;
	}

	public static Class getFragmentClass(String key) {
		// Any key not in the map, including null, falls back to HomeFragment; for example "Shop"
		// yields HomeFragment.class.
		return getFragmentClassMap().keySet().contains(key) ? getFragmentClassMap().get(key) : HomeFragment.class;
	}

	private static GlobalConfigEntity globalConfig;

	/**
	 * Callers get an empty entity instead of null before the first load succeeds; a null success
	 * result clears the field, and the next call makes a fresh empty entity.
	 */
	public static GlobalConfigEntity getGlobalConfig() {
		if (globalConfig == null) {
			globalConfig = new GlobalConfigEntity();
		}
		return globalConfig;
	}

	public static void loadGlobalConfig() {
		init();
		ApiListener listener = new ApiListener(0);
		ApiRequests.requestWithListener(ApiEndpoints.globalConfigUrl, "1.0.0", null, GlobalConfigEntity.class,
				listener, new LegacyCallback() {
					@Override
					public void onSuccess(Object result) {
						// The field is assigned before the null check, so a null result replaces
						// any earlier config.
						globalConfig = (GlobalConfigEntity) result;
						if (globalConfig != null) {
							TimeUtils.setServerTimeFromMillis(globalConfig.serverTime);
							//保存到本地
							PreferenceUtil.putString("SP_GLOBAL_CONFIG",JsonUtils.toJson(globalConfig));
							WebPreloadManager.applyWhitelist(globalConfig);

							loadDiaryConfigs();
						}
					}

					@Override
					public void onFailed(HttpError error) {
						super.onFailed(error);
						// The business config still loads when the global config request fails; a
						// successful but null result skips it.
						loadDiaryConfigs();
					}
				});

	}

	public static void loadDiaryConfigs() {
		Map<String, String> parameters = new HashMap<>();
		// Indexed key names make the server treat them as one keys array; each value comes back
		// under the same key in configs.
		parameters.put("keys[0]", "diaryLimtLength");
		parameters.put("keys[1]", "commentUrl");
		parameters.put("keys[2]", "compensationTens");
		parameters.put("keys[3]", "useHttps");
		parameters.put("keys[4]", "showNotificationTips");
		parameters.put("keys[5]", "sellerRegUrl");

		ApiRequests.request(ApiEndpoints.businessConfigListAltUrl, "1.0.0", parameters,
				ConfigBusiness.class, new LegacyCallback() {
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						Map<String, String> configs = ((ConfigBusiness) result).configs;
						String diaryLimit = configs.get("diaryLimtLength");
						String commentUrl = configs.get("commentUrl");
						String sellerRegUrl = configs.get("sellerRegUrl");
						// A flag is overwritten only when its value is non-empty; Boolean.valueOf
						// gives true only for "true" in any case, so "yes" sets false.
						if (!TextUtils.isEmpty(configs.get("compensationTens"))) {
							compensationEnabled = Boolean.valueOf(configs.get("compensationTens"));
						}
						if (!TextUtils.isEmpty(configs.get("useHttps"))) {
							httpsEnabled = Boolean.valueOf(configs.get("useHttps"));
						}
						// Runs on every success, even without a useHttps key, reusing the previous
						// flag, which starts false and so means http.
						applyHttpsSetting(httpsEnabled);
						if (!TextUtils.isEmpty(configs.get("showNotificationTips"))) {
							notificationTipsEnabled = Boolean.valueOf(configs.get("showNotificationTips"));
						}

						// Values are stored as received, so a key the server omits is written as
						// null.
						PreferenceUtil.putString("sp://diary//limit",diaryLimit);
						PreferenceUtil.putString("sp://comment//url",commentUrl);
						PreferenceUtil.putString("sp://selle_rreg//url",sellerRegUrl);
					}

					@Override
					public void onFailed(HttpError error) {
						super.onFailed(error);

					}
				});
	}

	/**
	 * 我的界面标签
	 * */
	public static void loadMineSettings(BaseCallback baseCallback) {
		Map<String, String> parameters = new HashMap<>();
		parameters.put("keys[0]", "");
		parameters.put("keys[1]", "");
		(new ApiClient.Builder(ApiEndpoints.businessConfigListAltUrl)).addQueryParams(parameters).setCallback(new BaseCallback() {
			@Override
			public void onSuccess(Object result) {
				ConfigBusiness data = (ConfigBusiness)result;
				// baseCallback is called only for non-null data and never on failure, so callers
				// must not wait for it.
				if (data != null) {
					Map<String, String> configs = data.configs;
					ProductTag productTag = new ProductTag();
					productTag.label = configs.get("");
					productTag.subtitle = configs.get("");
					baseCallback.onSuccess(productTag);
				}
			}

			@Override
			public void onFailed(HttpError error) {
				super.onFailed(error);

			}
		}).execute(ConfigBusiness.class);
	}

	private static StaticConfigEntity keeperConfig;

	public static String getKeeperId() {
		// Returns an empty string instead of null when no keeper id is configured.
		return TextUtils.isEmpty(getKeeperConfig().keeperId) ? "" : getKeeperConfig().keeperId;
	}

	public static String getSearchTips() {
		return getKeeperConfig().searchTips;
	}

	public static String getSearchWords() {
		return getKeeperConfig().searchWords;
	}

	/**
	 * Read from preferences once and then kept for the whole process, so config saved later by
	 * loadStaticConfig is not seen until the next cold start.
	 */
	public static StaticConfigEntity getKeeperConfig() {
		if (keeperConfig == null) {
			String json = PreferenceUtil.getString("SP_GLOBAL_KEEPER_CONFIG", "");
			if (TextUtils.isEmpty(json)) {
				keeperConfig = new StaticConfigEntity();
			} else {
				StaticConfigEntity entity = JsonUtils.fromJson(json, StaticConfigEntity.class);
				assert entity != null;
				keeperConfig = entity;
			}
		}
		return keeperConfig;
	}

	/**
	 * power is passed only to reportInstallInfo as the "power" parameter.
	 */
	public static void loadStaticConfig(final int power) {
		ApiListener listener = new ApiListener(0);

		ApiRequests.requestWithListener(ApiEndpoints.globalConfigListUrl, "1.0.0", null, StaticConfigEntity.class,
				listener, new LegacyCallback() {
					@Override
					public void onSuccess(Object data) {
						StaticConfigEntity result = (StaticConfigEntity) data;
						if (result != null) {
							PreferenceUtil.putString("SP_GLOBAL_KEEPER_CONFIG",JsonUtils.toJson(result));
							UserSession.getInstance().setStaticConfig(result);
						}
					}

					@Override
					public void onFailed(HttpError error) {
						super.onFailed(error);
					}
				});
		//验证本地版本与当前版本号
		String currentVersion = PackageUtils.getVersionName();
		String localVersion = PreferenceUtil.getString("previous_update_install_version", "");
		// For example, running "2.1" with "2.0" stored triggers a report; a first install has an
		// empty stored value and also reports.
		if (currentVersion != null && !currentVersion.equals(localVersion)) {
			GlobalConfigManager.reportInstallInfo(power);
		}
	}

	public static  void loadSearchCmds(final LegacyCallback legacyCallback){
		Map<String, String> parameters = new HashMap<>();
		parameters.put("keys[0]", "Cmd");

		ApiRequests.request(ApiEndpoints.businessConfigListAltUrl, "1.0.0", parameters,
				SearchCMDResult.class, new LegacyCallback() {
					@Override
					public void onSuccess(Object data) {
						SearchCMDResult result = (SearchCMDResult) data;
						Gson gson = new Gson();
						try {
							// The cmd field holds a JSON array whose entries are JSON strings, and
							// Gson parses each one into a SearchCMD.
							JSONArray array = new JSONArray(result.configs.cmd);
							for (int i = 0; i < array.length(); i++){
								SearchCMDResult.SearchCMD searchCMD = gson.fromJson(array.getString(i), SearchCMDResult.SearchCMD.class);
								result.searchCMDList.add(searchCMD);
							}
						} catch (JSONException e) {
							// On a parse error, the entries added before it stay in the list, and
							// the caller is still notified below.
							e.printStackTrace();
						}
						legacyCallback.onSuccess(result);
					}

					@Override
					public void onFailed(HttpError error) {
						super.onFailed(error);
					}
				});
	}

	public static boolean isCompensationEnabled() {
		return compensationEnabled;
	}

	/**
	 * Both flags default to false and are changed only by loadDiaryConfigs.
	 */
	public static boolean compensationEnabled;
	public static boolean httpsEnabled;

	public static void reportInstallInfo(int power) {
		Map<String, String> map = new HashMap<String, String>();
		// nullToEmpty keeps every device field non-null, so the map never sends null values.
		map.put("did", StringUtils.nullToEmpty(DensityUtils.getDeviceId(MimevioApplication.getInstance())));
		map.put("appid", "1");
		map.put("clienttype", "2");
		map.put("appversion", StringUtils.nullToEmpty(PackageUtils.getVersionName()));
		// Sends whether the main user guide was already shown, as the string "true" or "false".
		map.put("isupdate", String.valueOf(PreferenceUtil.getBoolean("has_shown_user_guide_main", false)));
		map.put("wifimac", StringUtils.nullToEmpty(DensityUtils.getWifiMac(MimevioApplication.getInstance())));
		map.put("power", String.valueOf(power));
		map.put("mac", StringUtils.nullToEmpty(DensityUtils.getMac(MimevioApplication.getInstance())));
		// Without a package suffix the configured channel becomes packageid; otherwise
		// addChannelParams takes it from the suffix.
		String suffix = DensityUtils.getPackageSuffix();
		if (TextUtils.isEmpty(suffix)) {
			map.put("packageid", StringUtils.nullToEmpty(AppConfig.getInstance().getChannel()));
		} else {
			addChannelParams(map);
		}
		requestWithCallback(ApiEndpoints.deviceActivationUrl, "", map, NewBaseResult.class,
				new LegacyCallback() {
					@Override
					public void onSuccess(Object result) {
						String currentVersion = PackageUtils.getVersionName();
						// The version is saved only on success, so a failed report is sent again
						// on the next loadStaticConfig call.
						PreferenceUtil.putString("previous_update_install_version", currentVersion);
					}
				});
	}

	/**
	 * Splits the suffix on dots and ignores the first part; "a.b.c.d" gives packageid=b, ccid=c,
	 * ckid=d, while "a.b" sets only packageid.
	 */
	public static void addChannelParams(Map<String, String> map) {
		String packageSuffix = DensityUtils.getPackageSuffix();
		String[] parts = packageSuffix.split("\\.");
		if (parts != null && parts.length > 0) {
			for (int i = 0; i < parts.length; i++) {
				if (i == 1) {
					map.put("packageid", parts[1]);
				} else if (i == 2) {
					map.put("ccid", parts[2]);
				} else if (i == 3) {
					map.put("ckid", parts[3]);
				}
			}
		}
	}

	public static <T, R extends BaseResult<T>> void requestWithCallback(String url, String version,
																		Map<String, String> params, Class<R> classType, final LegacyCallback callback) {
		// The signature is computed over both the base parameters and the request parameters;
		// baseParams are sent apart from params as the last argument.
		Map<String, String> baseParams = ApiSigner.baseParams(version);
		baseParams.put("", ApiSigner.sign(baseParams, params));
		baseParams.put("", ApiSigner.commonParams());

		RequestSender.getInstance().sendWithHeaders(url, params, new BaseCallback() {
			@Override
			public void onSuccess(Object o) {
				super.onSuccess(o);
				// Exceptions thrown by the caller's callback are caught and printed so they do not
				// propagate into RequestSender.
				try {
					callback.onResponse(o);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			@Override
			public void onFailed(HttpError error) {
				super.onFailed(error);
				try {
					callback.onFailed(error);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
		}, classType, baseParams);
	}

	/**
	 * The debug flag comes from the application meta-data key "debug_log"; any error while reading
	 * it leaves debug mode off.
	 */
	public static void applyHttpsSetting(boolean enabled) {
		boolean debugMode = false;
		try {
			Bundle metaData = AppConfig.getInstance().readMetaData(MimevioApplication.getInstance(), AppConfig.MetaType.Application);
			if (metaData != null) {
				debugMode = metaData.getBoolean("debug_log");
			}
		} catch (Exception ignored) {
		}
		String protocol = (enabled && !debugMode) ? "https://" : "http://";
		YLogger.config(new Config().logServer(protocol + "").abServer(protocol + "app.mall.example/ab/")
				.yidServer(protocol + "app.mall.example/yid/").debug(debugMode));
		// The requested flag is stored, not the protocol actually chosen, so in debug builds it
		// can say true while http is used.
		PreferenceUtil.putBoolean("sp://config//https",enabled);

	}

	public static void init() {
	}
}
