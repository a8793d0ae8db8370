package com.tortanix.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tortanix.framework.app.App;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Device ids, toasts, the soft keyboard and a few view and list helpers.
 */
public class AndroidUtils {
    public static final int NET_TYPE_NO = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;

    private static String deviceUuid;

    // ---- device

    /**
     * A random id made on first use and kept in the preferences, so it lasts for the install.
     */
    public static synchronized String getDeviceUuid() {
        if (deviceUuid == null) {
            deviceUuid = PreferenceUtil.getString3("DEVICE_UUID", null);
            if (deviceUuid == null) {
                deviceUuid = UUID.randomUUID().toString();
                PreferenceUtil.putString("DEVICE_UUID", deviceUuid);
            }
        }
        return deviceUuid;
    }

    /**
     * The telephony device id, or "" where the platform does not give it.
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The telephony device id, else the Android id.
     */
    public static String getDeviceId2() {
        String id = getImei();
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /**
     * An id built from the telephony id and the Android id, stable for the device.
     */
    public static String getDeviceUniqueId() {
        String androidId = "" + Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return new UUID(androidId.hashCode(), getImei().hashCode()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * NET_TYPE_NO without a usable network, NET_TYPE_WIFI on Wi-Fi, else NET_TYPE_MOBILE.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return NET_TYPE_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_TYPE_WIFI : NET_TYPE_MOBILE;
    }

    // ---- toasts

    public static void showToastText(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastFromResource(Context context, int resId) {
        if (context != null) {
            showToastText(context, context.getString(resId));
        }
    }

    public static void showLongToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showAppToast(String text) {
        showToastText(App.getInstance(), text);
    }

    public static void showAppToast(Context context, String text) {
        showToastText(context, text);
    }

    public static void showToast(String text) {
        showAppToast(text);
    }

    public static void showAppToastResource(int resId) {
        showToastFromResource(App.getInstance(), resId);
    }

    /**
     * A centred toast; success picks the tick or the cross in front of the text.
     */
    public static void showIconToast(String text, boolean success) {
        if (TextUtils.isEmpty(text)) return;
        Toast toast = Toast.makeText(App.getInstance(), (success ? "\u2714 " : "\u2716 ") + text, Toast.LENGTH_SHORT);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    // ---- keyboard

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when a shown keyboard was hidden.
     */
    public static boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when v is an input field and the touch falls outside it.
     */
    public static boolean isTouchOutside(View v, MotionEvent event) {
        if (!(v instanceof EditText)) return false;
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        float x = event.getX(), y = event.getY();
        return !(x > leftTop[0] && x < leftTop[0] + v.getWidth() && y > leftTop[1] && y < leftTop[1] + v.getHeight());
    }

    // ---- like / thumb icons: the selected state of the icon shows "liked"

    public static void setLikeState(ImageView view, boolean liked) {
        view.setSelected(liked);
    }

    /**
     * Turning on by a click also pops the icon.
     */
    public static void setLikeStateAnimated(ImageView view, boolean liked, boolean clicked) {
        view.setSelected(liked);
        if (liked && clicked) {
            view.setScaleX(1.4f);
            view.setScaleY(1.4f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    public static void setThumbState(boolean thumbed, ImageView view, boolean clicked) {
        setLikeStateAnimated(view, thumbed, clicked);
    }

    // ---- lists

    /**
     * Drops null and empty-list items; null gives an empty list.
     */
    public static <T> List<T> removeEmptyItems(List<T> list) {
        List<T> result = list == null ? new ArrayList<T>() : list;
        for (int i = result.size() - 1; i >= 0; i--) {
            T item = result.get(i);
            if (item == null || (item instanceof Collection && ((Collection) item).isEmpty())) {
                result.remove(i);
            }
        }
        return result;
    }
}
