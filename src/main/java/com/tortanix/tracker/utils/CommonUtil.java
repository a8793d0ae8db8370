package com.tortanix.tracker.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tortanix.tracker.YLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Logging switch and small helpers of the tracker.
 */
public class CommonUtil {
    private static final String TAG = "YLogger";
    public static boolean isDebug = false;

    /**
     * Takes the debug flag from YLogger.config.
     */
    public static void config() {
        isDebug = YLogger.config != null && YLogger.config.isDebug;
    }

    public static void Log(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static <T> T fromJsonToMap(String json, Type type) {
        if (json == null) return null;
        return new Gson().fromJson(json, type);
    }

    /**
     * Reads an asset file as UTF-8 text; null when it cannot be read.
     */
    public static String getAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e(e.getMessage());
            return null;
        }
    }
}
