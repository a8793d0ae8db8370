/*
 * Reads the app's version name from PackageManager and memoizes it in the static versionName
 * field; init only stores a Context in appContext. getVersionName supplies the App singleton as
 * context, and loadVersionName treats an empty versionName as not yet loaded.
 */
package com.tortanix.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tortanix.framework.app.App;
import com.tortanix.framework.log.LogUtils;

public class PackageUtils {

    private static Context appContext;
    public static int versionCode = 0;
    public static String versionName = "";

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName() {
        return loadVersionName(App.getInstance());
    }

    /**
     * 获取版本名称
     * 
     * @param ctx
     */
    public static String loadVersionName(Context ctx) {
        String tmpVerName = "";
        // Once a non-empty name is cached, later calls return it without querying PackageManager,
        // whatever Context they pass.
        if (!versionName.equals("")) {
            tmpVerName = versionName;
        } else {
            try {
                String pkName = getPackageName(ctx);
                versionName = ctx.getPackageManager().getPackageInfo(pkName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.error("PackageUtils", (Object) e.getMessage());
            }

            tmpVerName = versionName;
        }
        return tmpVerName;
    }

    /**
     * 获取包名
     * 
     * @param ctx
     */
    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }
}
