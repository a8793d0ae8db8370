package com.tortanix.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;

/**
 * Colours the status bar; alpha (0-255) darkens the colour towards black.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(darken(color, alpha));
        }
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /**
     * With a drawer the bar colour is drawn by the drawer layout behind the status bar.
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        drawerLayout.setFitsSystemWindows(true);
        drawerLayout.setStatusBarBackgroundColor(darken(color, alpha));
    }

    public static void setDrawerStatusBarColor(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        setColorForDrawerLayout(activity, drawerLayout, color, alpha);
    }

    private static int darken(int color, int alpha) {
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
    }
}
