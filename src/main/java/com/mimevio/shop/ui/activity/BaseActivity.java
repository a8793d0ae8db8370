/*
 * Shared base for the app's screens, built on the framework base activity. In onCreate it keeps a
 * self reference and takes the current account from the account controller. When instance state is
 * restored it reloads the account from preferences. It reports each pause to the event utility,
 * logs the memory figure when state is saved and on low memory, builds one title bar helper per
 * screen on demand, and reloads the global configuration when the session expires.
 */
package com.mimevio.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.Account;
import com.mimevio.shop.util.TitleBarHelper;
import com.tortanix.framework.app.App;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.MemoryUtils;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 扩展Base activity
 *
 */
public abstract class BaseActivity extends com.tortanix.framework.ui.base.BaseActivity {
    
    /**
     * Holds this same instance once onCreate has run, and is null before that.
     */
    protected Activity activity;

    private TitleBarHelper helper;
    /**
     * Taken once in onCreate and not reassigned here, even after the controller reloads from
     * preferences during restore.
     */
    private Account account;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        activity = this;
        account = AccountController.getInstance().getAccount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The memory figure is divided by 1024 and cast to int before the K suffix is added, so
        // 5,242,880 is logged as 5120K.
        LogUtils.debug("onSaveInstanceState : " + (int) (MemoryUtils.getMemorySize() / 1024L) + "K");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.debug("onRestoreInstanceState");
        // Restore and account reload share one try, so a failure in either is logged instead of
        // thrown, and a failed restore skips the reload.
        try {
            super.onRestoreInstanceState(savedInstanceState);
            AccountController.getInstance().loadFromPreferences();
        } catch (Exception ex) {
            LogUtils.error(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
    	// pausePage runs before the event report and before the framework's own onPause.
    	pausePage();
        UmengEventUtil.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        LogUtils.debug("onLowMemory : " + (int) (MemoryUtils.getMemorySize() / 1024L) + "K");
        super.onLowMemory();
        // After the framework handler runs, the app-wide low-memory hook is also called.
        App.getInstance().onLowMemory();
    }

    /**
     * Creates the helper on the first call and returns that same helper on every later call.
     */
    protected TitleBarHelper getHelper() {
        if (helper == null) {
            helper = TitleBarHelper.of(this);
        }
        return helper;
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    protected void onSessionExpired() {
        GlobalConfigManager.loadGlobalConfig();
    }
}
