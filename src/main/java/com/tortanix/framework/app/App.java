/*
 * Application base that sets up logging and the user session at startup, weakly tracks the last
 * activity passed in, and offers helpers for a context, the version name, forced exit and a
 * fixed-width request header. onCreate fills a Settings2 with defaults and lets the subclass
 * adjust them through apply before opening the log with the result. The instance is published only
 * after logging starts, so getInstance returns null before onCreate.
 */
package com.tortanix.framework.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;

import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.AppConfig;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 应用程序封装
 *
 */
public abstract class App extends MultiDexApplication implements AppSetup {
    static App instance = null;
    protected boolean exiting = false;
    WeakReference<Activity> currentActivity = null;

    public static App getInstance() {
        return instance;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate() {
        super.onCreate();
        AppSetup.Settings2 settings = new AppSetup.Settings2();
        settings.logLevel = 3;
        settings.debugEnabled = true;
        settings.reportEnabled = true;
        settings.className = this.getClass().getName();
        settings.maxLogFiles = 5;
        apply(settings);
        LogUtils.init(new File(getFilesDir(), "log"), settings.className, settings.logLevel, settings.maxLogFiles);

        instance = this;
        UserSession.init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        LogUtils.close();
    }

    /**
     * 当前视图保存
     */
    public void setCurrentActivity(final Activity activity) {
        LogUtils.info("onActivityStarted : " + activity);
        // Held weakly so a destroyed activity can still be garbage collected; getCurrentActivity
        // then returns null.
        this.currentActivity = new WeakReference<>(activity);
    }

    /**
     * 当前视图
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 上下文
     */
    public Context getContext() {
        // Falls back to the application itself when no activity is tracked or it has been
        // collected.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            return activity;
        }
        return this;

    }

    public String getVersionName() {
        // "?" is returned when the package lookup fails.
        String versionName = "?";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logException(e);
        }
        return versionName;
    }

    public void onAttach(final Context context) {
    }

    public void onInit(final Context context) {
    }

    public void onRelease(final Context context) {
    }

    /**
     * 强制退出
     */
    public void forceExit() {
        LogUtils.error("Try to force exit!");
        // exiting is set before the activity is finished; System.exit(0) then ends the process
        // either way.
        this.exiting = true;
        if (getCurrentActivity() != null)
            getCurrentActivity().finish();
        System.exit(0);
    }

    /**
     * 获取应用内Header
     */
    public String getHeaderString() {
        String headerStr = "";

        // Each field is left-aligned and space-padded to a fixed width, 2+7+6+64+6+16 = 101
        // characters when no value is longer than its width; %-Ns never truncates, so a longer
        // value shifts every later field.
        headerStr += "01";
        headerStr += String.format("%-7s", "Android");
        headerStr += String.format("%-6s", Build.VERSION.RELEASE);
        headerStr += String.format("%-64s", ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        headerStr += String.format("%-6s", getVersionName());
        headerStr += String.format("%-16s", AppConfig.getInstance().getChannel());


        // Every space becomes '=', padding included; e.g. release "9" padded to "9     " ends up
        // as "9=====".
        headerStr = headerStr.replace(" ", "=");

        return headerStr;
    }
}
