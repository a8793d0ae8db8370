/*
 * Entry screen that decides where the app goes at launch. When it is not the task root, a plain
 * launcher start just closes it, and a view intent is forwarded to MainActivity with its URI
 * without showing the splash. Otherwise it shows the splash layout, starts push, config, cart and
 * web-info loading, and reads the battery level once. After 800 ms it opens the guide, a deep
 * link, the ad screen or the configured launch redirect. The web-page redirect keeps this screen
 * open until onActivityResult closes it.
 */
package com.mimevio.shop.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;

import com.igexin.sdk.PushManager;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.base.constants.BundleConstants;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.global.model.GlobalConfigEntity;
import com.mimevio.shop.reconstract.global.ui.AdActivity;
import com.mimevio.shop.reconstract.web.manager.WebAppInfoManager;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.util.NotificationPermissionChecker;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.tracker.YLogger;

/**
 * 系统入口
 */
public class SplashActivity extends BaseActivity {

    /**
     * The intent that started this screen, kept so that the delayed routing can check it for a
     * view action.
     */
    Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        // Not being task root means a task for the app already exists, and the checks below keep a
        // second splash from stacking onto it.
        if (!isTaskRoot()) {

            final String intentAction = launchIntent.getAction();
            // A repeat launcher start only finishes, which returns the user to the existing task.
            if (launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
            if (launchIntent != null && Intent.ACTION_VIEW.equals(launchIntent.getAction())) {
                Uri data = launchIntent.getData();
                if (data != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // The open_sub_page extra together with the URI hands the link to
                    // MainActivity, and the splash finishes even when there is no data.
                    intent.putExtra("open_sub_page", true);
                    intent.setData(data);
                    startActivity(intent);
                }
                finish();
                return;
            }
        }
        setContentViewCompat(R.layout.activity_splash, false);
        hideLoading();
        trackStart();
    }

    private void hideLoading() {

        UmengEventUtil.onEvent(this,"b_app_start");

        // 注册push
        PushManager.getInstance().initialize(this);

        // The battery-changed broadcast is sticky, so registering delivers the current level, and
        // the receiver unregisters itself after that first reading.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        initData();

        scheduleNextScreen();
    }

    private void trackStart() {
        setAppStartPage(true);
        beginPage("start_app", "start_app");
        EventLogger.logStart();
        EventLogger.printEvent(this.getClass().getName(), null);
        YLogger.putCommonKV("notice_enable", String.valueOf(NotificationPermissionChecker.isPostNotificationAllowed(this)));
    }

    private void initData() {
        GlobalConfigManager.loadGlobalConfig();
        CartManager.getInstance().loadCart(true);
        new WebAppInfoManager(getApplicationContext()).fillContextInfo();
    }

    /**
     * Last reading from the broadcast, and 0 when the level extra is missing.
     */
    private int batteryLevel;

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent batteryStatus) {
            try {
                // The raw EXTRA_LEVEL value goes to the static config without being scaled by
                // EXTRA_SCALE.
                batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                GlobalConfigManager.loadStaticConfig(batteryLevel);
                // The null check and reset keep unregisterReceiver from being called twice for
                // this receiver.
                if (batteryReceiver != null) {
                    unregisterReceiver(batteryReceiver);
                    batteryReceiver = null;
                }
            } catch (Exception e) {
            }
        }
    };

    private void scheduleNextScreen() {
        // 已看过的引导页版本低于当前版本时显示引导页
        final boolean showGuideView = PreferenceUtil.getInt2("latest_show_guide_version", 0) < 3400;
        // The ad check and redirect read the global configuration only when this runs, 800 ms
        // after initData started loading it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every branch except the redirect finishes this screen here, and
                // redirectToLaunchTarget decides on its own whether to finish.
                boolean shouldFinish = true;
                if (showGuideView) {
                    TitleBarHelper.startActivity(SplashActivity.this, GuideActivity.class);
                } else if (launchIntent != null && Intent.ACTION_VIEW.equals(launchIntent.getAction())) {
                    Uri data = launchIntent.getData();
                    if (data != null) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.putExtra("open_sub_page", true);
                        intent.setData(data);
                        startActivity(intent);
                    }
                } else if (GlobalConfigManager.getGlobalConfig().ad != null && GlobalConfigManager.getGlobalConfig().ad.cd > 0) {
                    // The ad screen opens only when the config has an ad whose cd is above 0.
                    TitleBarHelper.startActivity(SplashActivity.this, AdActivity.class);
                } else {
                    shouldFinish = false;
                    redirectToLaunchTarget();
                }
                if (shouldFinish) {
                    finish();
                }
            }
        }, 800L);
    }

    /**
     * 重定向到启动屏的目标
     */
    private void redirectToLaunchTarget() {
        //重定向
        GlobalConfigEntity.LaunchRedirect launchRedirect = GlobalConfigManager.getGlobalConfig().redirect;
        // Without a redirect in the config, the main screen opens directly.
        if (launchRedirect == null) {
            TitleBarHelper.startActivity(SplashActivity.this, MainActivity.class);
            SplashActivity.this.finish();
            return;
        }

        // Type 1 opens a main tab. Type 2 opens a web page for REQUEST_CODE_FOR_LAUNCH and keeps the
        // splash alive until it returns. Any other type opens the main screen.
        switch (launchRedirect.type) {
            case 1:
                openTab(launchRedirect.value);
                finish();
                break;
            case 2:
                Bundle bundle = new Bundle();
                // The web page opens with a fixed title, the redirect value as its URL and the
                // message flag set to false.
                bundle.putString("data://curr_web_app_title", "环球购");
                bundle.putString("data://curr_web_app_url", launchRedirect.value);
                bundle.putBoolean("data://is_show_msg", false);
                TitleBarHelper.startActivityForResult2(SplashActivity.this, WebViewActivity.class, BundleConstants.REQUEST_CODE_FOR_LAUNCH, bundle);
                break;
            default:
                TitleBarHelper.startActivity(SplashActivity.this, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for REQUEST_CODE_FOR_LAUNCH continues to the main screen, whatever the result
        // code.
        if (requestCode == BundleConstants.REQUEST_CODE_FOR_LAUNCH) {
            TitleBarHelper.startActivity(SplashActivity.this, MainActivity.class);
            SplashActivity.this.finish();
        }
    }

    private void openTab(String value) {
        Intent intent = new Intent(this, MainActivity.class);
        // The parsed number picks the tab name, so a value that parses to 3 sets Mall, and any
        // number outside 1 to 6 starts MainActivity with no tab_index extra.
        int tabIndex = NumberUtils.parseIntPart(value);
        switch (tabIndex) {
            case 1:
                intent.putExtra("tab_index", "Home");
                break;
            case 2:
                intent.putExtra("tab_index", "Tao");
                break;
            case 3:
                intent.putExtra("tab_index", "Mall");
                break;
            case 4:
                intent.putExtra("tab_index", "Social");
                break;
            case 5:
                intent.putExtra("tab_index", "Me");
                break;
            case 6:
                intent.putExtra("tab_index", "Discover");
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
