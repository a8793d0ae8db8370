/*
 * Lazily created process-wide singleton holding the application Context, a separately tracked
 * current Context and a default SharedUtil settings store. init must run first, or getContext and
 * getSettings return null; it stores the Context, builds the settings from it and also passes it
 * to AppUtil and HttpCacheDefine.
 */
package com.tortanix.framework.common;

import android.content.Context;

import com.tortanix.framework.http.model.HttpCacheDefine;
import com.tortanix.framework.utils.AppUtil;
import com.tortanix.framework.utils.SharedUtil;

public class AppContext {
    private Context context;
    private Context currentActitiy;//当前的Activity
    private static AppContext _instance = null;
    private SharedUtil defaultSettings;

    /**
     * Synchronized so two threads calling this first cannot each create their own instance.
     */
    public static synchronized AppContext getInstance() {
        if (_instance == null) {
            _instance = new AppContext();
        }
        return _instance;
    }

    /**
     * @param c
     * @return void
     * @Description 初始化Context类
     */
    public void init(Context c) {
        context = c;
        defaultSettings = SharedUtil.newInstance(c);
        AppUtil.init(c);
        HttpCacheDefine.getInstance().setContext(c);
    }

    /**
     * @return Context
     * @Description 获取Context
     */
    public Context getContext() {
        return context;
    }

    public void setCurrentActitiy(Context currentActitiy) {
        this.currentActitiy = currentActitiy;
    }

    public Context getCurrentActitiy() {
        return currentActitiy;
    }

    /**
     * 获取默认的共享设置
     *
     * @return SharedUtil
     */
    public SharedUtil getSettings() {
        return defaultSettings;
    }

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private AppContext() {
    }
}
