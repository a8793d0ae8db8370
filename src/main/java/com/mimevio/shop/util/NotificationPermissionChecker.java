/*
 * Reports whether the app may post notifications. It does this by reflecting on AppOpsManager and
 * checking the mode of the notification op for this app's uid and package.
 */
package com.mimevio.shop.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionChecker {
    public static boolean isPostNotificationAllowed(Context context) {
        // On API 19 and below the check is skipped and the answer is always true.
        if (Build.VERSION.SDK_INT <= 19) {

            return true;
        }

        try {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            ApplicationInfo info = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = info.uid;
            Class appOpsClazz;

            appOpsClazz = Class.forName(AppOpsManager.class.getName());

            Method checkOpNoThrowMethod = appOpsClazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field op = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");
            // The op number comes from a static field, so the argument passed to get is ignored.
            int value = (int) op.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(opsManager, Integer.valueOf(value), Integer.valueOf(uid), pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ex) {

        }

        // Any failure of the service lookup or of the reflection lands here, so an error counts as
        // allowed.
        return true;
    }
}
