package com.tortanix.tracker.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.model.CommonInfo;
import com.tortanix.tracker.utils.CommonUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ContextController extends BaseTrackController {
    public CommonInfo commonInfo;

    private int yidRetryTimes = 3;

    public ContextController(Context context, String appId) {
        super(context);
        init(appId);
    }

    public void init(String appId) {
        commonInfo = new CommonInfo();
        commonInfo.setAppId(appId);
        commonInfo.put("origin", "front_native");
        String yid = loadYid();
        if (!TextUtils.isEmpty(yid)) {
            commonInfo.put("yid", yid);
        }
    }

    public void setAppId(String appId) {
        commonInfo.setAppId(appId);
    }

    public void setUserId(String userId) {
        commonInfo.setUserId(userId);
    }

    public void requestYid() {
        requestYid(commonInfo.getUserId(), commonInfo.getCookieId(), commonInfo.getUserAgent());
    }

    public void requestYid(String userId, String cookieId, String userAgent) {
        yidRetryTimes = 3;
        doRequestYid(userId, cookieId, userAgent + YLogger.getInstance().systemController.getSystemInfo("device_model"));
    }

    /**
     * Retries after a failure reuse the caller's userAgent unchanged, so the device model is
     * appended only once. The shared counter allows at most three retries, four requests in all.
     */
    public void doRequestYid(final String userId, final String cookieId, final String userAgent) {
        YLogger.getInstance().systemController.systemInfo.fetchStaticSystemInfo(context);
        String imei = YLogger.getInstance().systemController.systemInfo.getInfoMap().get("imei");
        YLogger.getInstance().statisticController.statisticsService.requestYid(userId, cookieId, imei, userAgent, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YLogger.reportError("request yid failed.", e);
                CommonUtil.d("get yid failed: error=" + e.getMessage());
                if (yidRetryTimes > 0) {
                    yidRetryTimes = yidRetryTimes - 1;
                    doRequestYid(userId, cookieId, userAgent);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 200 reply sets the yid, and setYid still rejects any body that is not
                // exactly 36 characters. The body is closed for every code that reaches
                // onResponse.
                if (response.code() == 200) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        String yid = new String(response.body().bytes(), Charset.forName("utf8"));
                        CommonUtil.d("get yid success: yid=" + yid);
                        setYid(yid);
                    }
                }
                response.body().close();
            }
        });
    }

    public void putCommonKV(String name, String value) {
        commonInfo.put(name, value);
    }

    public void setUserAgent(String userAgent) {
        commonInfo.setUserAgent(userAgent);
    }

    public void setCookieId(String cookieId) {
        commonInfo.setCookieId(cookieId);
    }

    /**
     * A yid of the wrong length counts as corrupt: it is wiped from both memory and settings, and
     * an empty string is returned.
     */
    public String getYid() {
        String yid = commonInfo.getInfoMap().get("yid");
        if (TextUtils.isEmpty(yid) || yid.length() != 36) {
            Log.e("error yid", yid == null ? "" : yid);
            clearYid();
            yid = "";
        }
        return yid;
    }

    public void setYid(String yid) {
        if (!TextUtils.isEmpty(yid) && yid.length() == 36) {
            commonInfo.put("yid", yid);
            settings.set("yid", yid);
        } else {
            Log.e("error yid", yid);
        }
    }

    /**
     * Removes the yid from storage and from the in-memory map together, so a restart cannot bring
     * back a rejected value.
     */
    public void clearYid() {
        settings.remove("yid");
        commonInfo.getInfoMap().remove("yid");
    }

    /**
     * Runs during init; an invalid stored yid is cleared before CommonInfo can pick it up.
     */
    public String loadYid() {
        String yid = settings.getString("yid");
        if (TextUtils.isEmpty(yid) || yid.length() != 36) {
            Log.e("error yid", yid);
            clearYid();
            yid = "";
        }
        return yid;
    }

    public String getCookieId() {
        return commonInfo.getCookieId();
    }

    public String getUserId() {
        return commonInfo.getUserId();
    }

    public String getUserAgent() {
        return commonInfo.getUserAgent();
    }

    /**
     * Coordinates are stored as decimal strings under separate longitude and latitude keys.
     */
    public void setLatLng(double lat, double lng) {
        putCommonKV("longitude", String.valueOf(lng));
        putCommonKV("latitude", String.valueOf(lat));
    }

    public Map<String, String> getInfoMap(){
        return commonInfo.getInfoMap();
    }
}
