/*
 * Base activity that registers a local broadcast receiver in onCreate for subclass actions plus
 * "401", "402" and a login-success action. Every broadcast goes to two overridable hooks. "401"
 * and "402" open the relogin dialog or call onSessionExpired, but only while the activity isn't
 * stopped. The stopped flag is cleared in onStart, onResume and onNewIntent, and set in onStop.
 * The class also manages two lazily built loading dialogs shown on the UI thread, and applies a
 * black status bar after setContentView. Page tracking lifecycle calls do something only after
 * beginPage.
 */
package com.tortanix.framework.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.tortanix.framework.app.App;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.ui.R;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.MemoryUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StatusBarUtil;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.Page;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    protected boolean stopped;

    protected YMTBaseBroadCastReceiver reloginReceiver;
    private Handler handler;
    protected LoadingDialog loadingDialog;
    private AlertDialog dotLoadingDialog;

    protected Page page;
    protected boolean pageTracking = false;
    protected boolean appStartPage = false;

    public boolean loggedIn = false;

    /**
     * Holds the activity through a WeakReference, so the receiver doesn't keep it alive. Once the
     * activity has been collected, broadcasts are silently ignored.
     */
    protected static class YMTBaseBroadCastReceiver extends BroadcastReceiver {
        WeakReference<BaseActivity> activityRef;

        public YMTBaseBroadCastReceiver(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Missing extras arrive as null in the hooks.
            String message = intent.getStringExtra("bc_intent_message");
            Serializable data = intent.getSerializableExtra("bc_intent_data");
            if (activityRef != null && activityRef.get() != null) {
                // Both hooks run for every registered action, including the three built-in ones,
                // before the built-in handling below.
                activityRef.get().onBroadcast(action, message, data);
                activityRef.get().onBroadcastIntent(action, intent);
                if (TextUtils.equals(intent.getAction(), "401")) {
                    // A "401" arriving while stopped is dropped, not queued for later.
                    if (!activityRef.get().stopped) {
                        activityRef.get().showReloginDialog();
                    }
                } else if (TextUtils.equals(intent.getAction(), "402")) {
                    if (!activityRef.get().stopped) {
                        activityRef.get().onSessionExpired();
                    }
                }
                if (TextUtils.equals(intent.getAction(), "ActionUser_Login_Success")) {
                    // Only this branch sets loggedIn. Nothing in this class sets it back to false.
                    activityRef.get().loggedIn = true;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().setCurrentActivity(this);
        reloginReceiver = new YMTBaseBroadCastReceiver(this);
        // Subclass actions are merged with the three actions this receiver always handles.
        LocalBroadcasts.registerActions(reloginReceiver, NumberUtils.concatArrays(getBroadcastActions(), new String[] {"401", "402", "ActionUser_Login_Success"}));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout is inflated again so the activity holds its root and can test whether it is a
        // DrawerLayout. This instance replaces the content set by the previous line.
        View rootView = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(rootView);

        // Any failure while coloring the status bar is printed and ignored, and the content view
        // stays set.
        try {
            // 有 drawer_layout 时,设置状态栏颜色
            if (rootView instanceof DrawerLayout) {
                StatusBarUtil.setDrawerStatusBarColor(BaseActivity.this, (DrawerLayout) rootView,
                        getResources().getColor(R.color.color_black), 0);
            } else {
                StatusBarUtil.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.color_black), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing false sets the layout through the superclass directly and skips the status bar
     * coloring done by the override above.
     */
    public void setContentViewCompat(int layoutResID, boolean legacyTileMode) {
        if (!legacyTileMode) {
            super.setContentView(layoutResID);
        } else {
            setContentView(layoutResID);
        }
    }

    public void setContentViewWithOptions(int layoutResID, boolean legacyTileMode, boolean fullscreen) {
        if (fullscreen) {
            // The fullscreen flag is applied before the content is attached.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentViewCompat(layoutResID, legacyTileMode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Logs MemoryUtils.getMemoryUsage() divided by 1024 with integer truncation; for example
        // 2,097,152 is logged as 2048K.
        LogUtils.info("onSaveInstanceState : " + (int) (MemoryUtils.getMemoryUsage() / 1024L) + "K");
        super.onSaveInstanceState(outState);
    }

    /**
     * Created on first use with the no-argument constructor, so it binds to the calling thread's
     * Looper. The first call must come from a thread that has one, normally the UI thread.
     */
    protected Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    protected void ensureLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
    }

    protected void showLoading() {
        showLoadingDialog(false, null);
    }

    protected void showLoadingMessage(String message, boolean cancelVisible) {
        setLoadingMessage(message);
        showLoadingDialog(cancelVisible, null);
    }

    /**
     * The single loadingDialog instance is reused, so each call overwrites the cancel visibility
     * and listener set by the previous one.
     */
    protected void showLoadingDialog(final boolean cancelVisible, final View.OnClickListener cancelListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ensureLoadingDialog();
                loadingDialog.setCancelVisible(cancelVisible);
                loadingDialog.setCancelListener(cancelListener);
                loadingDialog.show();
            }
        });
    }

    /**
     * Only updates the message text; the dialog is not shown here.
     */
    protected void showLoadingMessageRes(int resId) {
        ensureLoadingDialog();
        loadingDialog.setMessage(getString(resId));
    }

    protected void setLoadingMessage(String message) {
        ensureLoadingDialog();
        loadingDialog.setMessage(message);
    }

    public void cancelLoading() {
        // finish() calls this before super.finish(), so isFinishing() is still false there and the
        // cancel is posted.
        if (isFinishing()) return;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, because the dialog may have been dismissed or
                // never created by then.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        stopped = false;
        // Page tracking resumes before super.onResume, and pauses before super.onPause in onPause.
        resumePage();
        UmengEventUtil.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        stopped = false;
    }

    @Override
    protected void onPause() {
        pausePage();
        UmengEventUtil.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no hook fires for a destroyed
        // instance.
        System.gc();

        // unregister receiver
        LocalBroadcasts.unregister(reloginReceiver);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        LogUtils.info("onLowMemory : " + (int) (MemoryUtils.getMemoryUsage() / 1024L) + "K");
        super.onLowMemory();
        App.getInstance().onLowMemory();
    }

    /**
     * Empty by default. It runs for "402" broadcasts received while the activity isn't stopped.
     */
    protected void onSessionExpired() {

    }

    /**
     * One fragment instance is kept per activity, and its reloginShowing flag stops it from being
     * added a second time while shown.
     */
    ReloginDialogFragment reloginDialog;
    /**
     * Shows the dialog only if the account is logged in and UserSession's tags don't contain this
     * activity's class name, which exempts listed classes. commitAllowingStateLoss lets the add go
     * through even after state has been saved. The showing flag is set after the commit and is
     * cleared by the fragment's dismiss. Any exception is printed and swallowed.
     */
    private synchronized void showReloginDialog() {
        try {
            if (UserSession.getInstance().getAccountInfo().isLoggedIn()
                    && !UserSession.getInstance().getTags().contains(getClass().getName())) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                if (reloginDialog == null) {
                    reloginDialog = new ReloginDialogFragment();
                    reloginDialog.setCancelable(false);
                }
                if (!reloginDialog.isReloginShowing()) {
                    ft.add(reloginDialog, "ReloginDialogFragment");
                    ft.commitAllowingStateLoss();
                    reloginDialog.setReloginShowing(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDotLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once with a centered DotLoadingAnimView, not cancelable by the user, and
                // reused on later calls.
                if (dotLoadingDialog == null) {
                    final DotLoadingAnimView dotLoading = new DotLoadingAnimView(BaseActivity.this);
                    dotLoading.setGravity(Gravity.CENTER);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this,
                            R.style.dot_dialog);
                    builder.setTitle(null).setView(dotLoading).setCancelable(false);
                    dotLoadingDialog = builder.create();
                }
                dotLoadingDialog.show();
            }
        });
    }

    public void hideDotLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dotLoadingDialog != null && dotLoadingDialog.isShowing()) {
                    dotLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void finish() {
        // Both loading dialogs are hidden before the activity finishes.
        hideDotLoading();
        cancelLoading();
        super.finish();
    }

    protected void onBroadcast(String action, String message, Serializable data) {

    }

    protected void onBroadcastIntent(String action, Intent intent) {

    }

    /**
     * Read only once, in onCreate, so actions added later are never registered.
     */
    protected String[] getBroadcastActions() {
        return new String[] {};
    }

    public void showToast(String message) {
        AndroidUtils.showToastText(getBaseContext(), message);
    }

    private void setPageTracking(boolean pageTracking) {
        this.pageTracking = pageTracking;
    }

    public void setAppStartPage(boolean appStartPage) {
        this.appStartPage = appStartPage;
    }

    /**
     * 页面打点开始,每个页面有个id以及一个名字
     *
     */
    public void beginPage(String pageId, String pageName) {
        // appStartPage must be set before this call to get the app-start page kind. Tracking is
        // switched on here, before the page is created.
        setPageTracking(true);
        if (pageTracking) {
            if (appStartPage) {
                page = YLogger.newStartAppPage(pageId, pageName);
            } else {
                page = YLogger.newPage(pageId, pageName);
            }
        }
    }

    /**
     * 页面打点继续
     */
    public void resumePage() {
        // This and the pause and refresh methods do nothing until beginPage has created a page.
        if (pageTracking && page != null) {
            YLogger.startPage(page);
        }
    }

    /**
     * 页面打点停止
     */
    public void pausePage() {
        if (pageTracking && page != null) {
            YLogger.endPage(page);
        }
    }

    /**
     * 页面打点刷新
     */
    public void refreshPage() {
        if (pageTracking && page != null) {
            YLogger.refreshPage(page);
        }
    }
}
