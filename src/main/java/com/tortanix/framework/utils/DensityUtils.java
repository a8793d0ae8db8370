/*
 * Gathers device helpers: screen size and density conversion, device and Wi-Fi identifiers,
 * network type, whether the app is in front, and a channel name read from the installed APK.
 * Several methods take their context from App.getInstance() rather than a parameter. Two static
 * caches hold shared state: the screen width, fixed after the first positive read, and the channel
 * string, computed once per process.
 */
package com.tortanix.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tortanix.framework.app.App;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DensityUtils {

    /**
     * Returns the telephony device id straight from TelephonyManager, which the platform gates
     * behind the phone-state permission.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        if (context == null)
            return 800;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    private static int screenWidthCache = 0;

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        // The first positive width is cached for the life of the process, so later rotations or
        // display changes are not reflected; a null context returns 0 without caching.
        if (screenWidthCache > 0)
            return screenWidthCache;
        if (context == null)
            return 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidthCache = windowManager.getDefaultDisplay().getWidth();
        return screenWidthCache;
    }

    public static int getScreenWidth(){
        // Uses the application instance as context, so it shares the same width cache.
        return getScreenWidth(App.getInstance());
    }

    /**
     * 密度
     *@return float
     */
    public static float getDensity(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: at density 2.75, 10dp
        // is 27.5 + 0.5 = 28 pixels.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dipToPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dp(float dpValue) {
        return dp2px(dpValue);
    }

    public static int convertPx(float dpValue) {
        return dp2px(dpValue);
    }

    public static int toPx(float dpValue) {
        return dp2px(dpValue);
    }

    /**
     * Screen height over width.
     */
    public static float getScreenRate(Context context) {
        return (float) getScreenHeight(context) / getScreenWidth(context);
    }

    public static float getScale(Context context) {
        return getDensity(context);
    }

    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    /**
     * Home data is reloaded after a stop only when the app left the foreground.
     */
    public static boolean shouldSkipRefresh() {
        return isAppForeground();
    }

    public static int sp2px(float spValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, unlike density in dp2px.
        return (int) (spValue * scale + 0.5f);
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /**
     * 获取当前ip地址
     *
     * @param context
     * @return
     */
    public static String getIpAddress(Context context) {
        // Any failure returns an empty string; the integer from WifiInfo is turned into dotted
        // text by ipIntToString.
        String ipv4 = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wi = wifiManager.getConnectionInfo();
                if (wi != null) {
                    ipv4 = ipIntToString(wi.getIpAddress());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ipv4;
    }

    /**
     * 获取wifi mac地址(xx:xx:xx:xx:xx:xx)
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        String mac = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wi = wifiManager.getConnectionInfo();
                if (wi != null) {
                    mac = wi.getMacAddress();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mac;
    }

    /**
     * 得到当前连接的WiFi无线局域网的BSSID
     *
     * @param context
     * @return
     */
    public static String getWifiMac(Context context) {
        String bssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wi = wifiManager.getConnectionInfo();
                if (wi != null) {
                    bssid = wi.getBSSID();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bssid;
    }

    /**
     * 获取WIFI网络IP地址的内联格式
     *
     * @param ipAddress
     * @return
     */
    public static String ipIntToString(int ipAddress) {
        StringBuilder builder = new StringBuilder();
        builder.append(ipAddress & 0xFF).append(".");
        builder.append(ipAddress >> 8 & 0xFF).append(".");
        builder.append(ipAddress >> 16 & 0xFF).append(".");
        builder.append(ipAddress >> 24 & 0xFF);
        return builder.toString();
    }


    /**
     * True only when the top task's activity class name starts with this app's package name or
     * with one other fixed package prefix.
     */
    public static boolean isAppForeground() {
        Context context = App.getInstance();
        String packageName = context.getPackageName();
        String topActivityClassName = getTopActivityClassName(context);

        if (packageName != null) {
            if (topActivityClassName != null) {
                if (topActivityClassName.startsWith(packageName) || topActivityClassName.startsWith("com.vipshop.cart")) {
                    return true;
                }
            }
        }
        return false;
    }


    public static String getTopActivityClassName(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, and its top activity is read.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            return runningTaskInfo.get(0).topActivity.getClassName();
        }
        return null;
    }

    /**
     * 获取网络类型  wifi or 3G
     *
     * @return
     */
    public static String getNetworkType() {

        ConnectivityManager mConnectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }

        // Every non-Wi-Fi active network, whatever its kind, is reported as "3g"; no active
        // network gives an empty string.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else {
            return "3g";
        }
    }


    /**
     * null means not yet read; an empty string is a cached empty result, so the APK is scanned at
     * most once.
     */
    private static String channelCache = null;

    /**
     * Returns the name of the first APK entry starting with "META-INF/ymtb" if that name contains
     * a dot, otherwise an empty string; the zip is closed in finally.
     */
    public static String getPackageSuffix() {

        String channel = "";

        // 从apk包中获取
        ApplicationInfo appinfo = App.getInstance().getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String key = "META-INF/ymtb";
        ZipFile apkZip = null;

        try {

            apkZip = new ZipFile(sourceDir);

            Enumeration<?> entries = apkZip.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (apkZip != null)
                    apkZip.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 获取对应的渠道号
        String[] chanels = channel.split("\\.");
        // split never returns null, so this only checks that a dot is present.
        if (chanels != null && chanels.length >= 2) {
            return channel;
        }

        return "";

    }

    public static String getChannel() {

        if (channelCache == null) {
            String channelLog = getPackageSuffix();

            if (TextUtils.isEmpty(channelLog)) {
                channelCache = "";
            } else {
                String[] chanels = channelLog.split("\\.");

                if (chanels != null && chanels.length > 1) {
                    // The part after the first dot is the channel: an entry named
                    // "META-INF/ymtb.abc" gives "abc", and "META-INF/ymtb.a.b" gives "a".
                    channelCache = chanels[1];
                } else {
                    channelCache = "";
                }
            }
        }


        return channelCache;
    }


}
