/*
 * Application subclass that sets up process-wide services at startup and answers hooks it
 * overrides from App. onCreate keeps the instance in a static field and initializes AppConfig
 * first, since the crash handler, logging, channel lookup and apply() all read it. It then runs
 * the init helpers one after another. The crash handler becomes the default uncaught handler only
 * outside debug builds. onInit, onRelease and onAttach send the user to a MainActivity tab or to
 * login, and onLowMemory empties the memory caches of both image libraries.
 */
package com.mimevio.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.mimevio.diary.video.upload.VideoUploader;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.base.utils.LaunchActivityNames;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.activity.SplashActivity;
import com.tortanix.framework.app.App;
import com.tortanix.framework.app.AppSetup;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.crash.UncaughtExceptionHandler;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.AppConfig;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.ImageOptions;
import com.mimevio.shop.reconstract.base.BDLocationClient;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.web.model.YmtSdkContext;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.abtest.AbService;
import com.tortanix.tracker.common.Config;

import java.io.File;

public class MimevioApplication extends App {

    /**
     * Copied into settings.reportEnabled by apply(). It defaults to false and nothing in this
     * class sets it.
     */
    public static boolean debugMode = false;

    /**
     * Assigned in onCreate and returned by getInstance2(), so it is null before onCreate runs,
     * including during attachBaseContext.
     */
    private static MimevioApplication instance2;
    /**
     * Created on the first getIconTypeface call and reused afterwards.
     */
    private Typeface iconTypeface;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by
        // everything that runs later in startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance2 = this;
        // Must come before the crash handler and the init helpers below, because they read debug
        // state, channel and manifest metadata from AppConfig.
        AppConfig.getInstance().init(getApplicationContext());
        // 启动异常捕捉器
        HttpCacheDefine.getInstance().setContext(this);
        // The handler is built in every build and told the debug state, but it is only installed
        // in non-debug builds.
        UncaughtExceptionHandler crashHandler = new UncaughtExceptionHandler(getApplicationContext(), AppConfig.getInstance().isDebug());
        // SplashActivity is passed to the crash handler as its launch activity.
        crashHandler.setLaunchActivity(SplashActivity.class);

        // In debug builds the thread's default handler is left unchanged.
        if (!AppConfig.getInstance().isDebug()) {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }

        FileDownloader.init(this);
        BDLocationClient.getInstance().build();
        initCaches();
        initLogging();
        initTalkingData();
        initImageLoader();
        VideoUploader.initAuth();
        //在应用开始的时候设置一下
        UserSession.getInstance().setTags(LaunchActivityNames.activityNames);

    }

    public static MimevioApplication getInstance2(){
        return instance2;
    }

    @Override
    public void apply(AppSetup.Settings2 settings) {
        // In debug builds the log level is DEBUG. Otherwise it is ASSERT, which filters out every
        // lower level. Reporting follows the static debugMode flag, not AppConfig.
        settings.debugEnabled = AppConfig.getInstance().isDebug();
        settings.reportEnabled = debugMode;
        settings.logLevel = AppConfig.getInstance().isDebug() ? Log.DEBUG : Log.ASSERT;
        settings.className = "log";
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both Universal Image Loader and Glide are in use, so both memory caches are cleared.
        // Their disk caches are left alone.
        ImageLoader.getInstance().clearMemoryCache();
        Glide.get(this).clearMemory();
    }

    public Typeface getIconTypeface() {
        // The first call loads iconfont.ttf from assets, and later calls return the same Typeface.
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(getResources().getAssets(), "iconfont.ttf");
        }
        return iconTypeface;
    }

    /**
     * 初始化图片缓存
     */
    private void initImageLoader() {
        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LRULimitedMemoryCache(8 * 1024 * 1024))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(ImageOptions.defaultOptions);

        // The memory cache is LRU-limited to 8 MB (8 * 1024 * 1024 = 8,388,608 bytes) and the disk
        // cache to 50 MB, with MD5-named files. LIFO means the most recently queued image loads
        // first, and only one size of each image is kept in memory.
        ImageLoader.getInstance().init(configBuilder.build());
    }

    /**
     * 初始化缓存相关
     */
    private void initCaches() {
        // 清除升级包
        FileHelper.deleteFile(File.separator + "ymt" + File.separator + "YmtNew.apk");

        SearchLauncher.clearHotwords();

    }

    private void initLogging() {
        try {
            // Reads the application meta-data from the manifest. The boolean "debug_log" sets
            // YLogger's debug mode, and a missing key gives false through Bundle.getBoolean. Any
            // exception is swallowed, so the YLogger.init below still runs.
            Bundle bundle = AppConfig.getInstance().readMetaData(getInstance2(), AppConfig.MetaType.Application);
            if (null != bundle) {
                boolean isOnline = bundle.getBoolean("debug_log");
                Config config = new Config();
                config.debug(isOnline);
                YLogger.config(config);
            }
        } catch (Exception exp) {
        }

        // Identifies the logger with the current user id from AccountController, the device UUID
        // and getHeaderString().
        YLogger.init(this, "1", AccountController.getInstance().getUserId(), AndroidUtils.getDeviceUuid(),getHeaderString());

        try {
            // A failure here is only printed, so startup goes on without A/B data.
            AbService.init(this, AccountController.getInstance().getUserId(), AndroidUtils.getDeviceUuid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gives the SDK context an EventLogger as its logger factory.
        YmtSdkContext.getInstance().setLoggerFactory(new EventLogger());

        //公共变量设置
        YLogger.putCommonKV("homepage_ab_test", "hp_livelist");
        YLogger.putCommonKV("packageid", AppConfig.getInstance().getChannel());
        YLogger.putCommonKV("homepage_ab_test", "app_home_page");


    }

    private void initTalkingData() {
        //初始化统计接口
        String channel = AppConfig.getInstance().getChannel();
        // Tags TalkingData CPA tracking with the build channel, or with "official" when
        // StringUtils.isBlank(channel) is true.
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APP_ID", StringUtils.isBlank(channel) ? "official" : channel);
    }

    @Override
    public void onInit(Context context) {
        // currentTabTag is a static string, so the null check guards equals. On "Me", MainActivity
        // is reopened with "tab_index" = "Home", which its selectTabFromIntent reads. Then the
        // session is logged out and login opened.
        if (MainActivity.currentTabTag != null
                && MainActivity.currentTabTag.equals("Me")) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("tab_index", "Home");
            context.startActivity(intent);
        }

        AccountController.getInstance().logout2();
        AccountController.getInstance().gotoLogin(context, false);

    }

    @Override
    public void onRelease(Context context) {
        super.onRelease(context);

        // Reopens MainActivity on the "Social" tab through the same "tab_index" extra.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab_index", "Social");
        context.startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Opens login with the same false flag that onInit and the Me tab click use.
        AccountController.getInstance().gotoLogin(context, false);
    }
}
