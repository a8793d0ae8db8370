/*
 * Resolves a local file path for the app-share picture and hands it to a BaseCallback.
 * fetchSharePic asks the business config endpoint for the sharePic key. A non-empty URL is
 * downloaded through DownloadHelper. A failed request, a missing config, an empty URL or a failed
 * download all fall back to copying a bundled asset into the external cache. Results arrive
 * asynchronously, as onSuccess with a path or onFailed(null), and the single instance keeps the
 * Context from its first creation.
 */
package com.mimevio.shop.reconstract.share;

import android.content.Context;
import android.text.TextUtils;

import com.mimevio.diary.diaryutils.DownloadHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 此类为调用分享APP api的发起类
 */
public class ShareAppManager {

    /**
     * Holds the one manager, together with the Context passed to whichever getInstance call
     * created it.
     */
    private static ShareAppManager instance;

    private ShareAppManager(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and do not replace its context, so the first
     * caller's Context is used for every download and asset copy.
     */
    public static ShareAppManager getInstance(Context context) {
        if (instance == null)
            instance = new ShareAppManager(context);
        return instance;
    }

    private Context context;

    /**
     * Sends the single key sharePic as keys[0] with API version 1.0.0 and parses the reply into
     * ShareAppResult; the caller's callback finally gets a local path through onSuccess or, from
     * the fallback, onFailed(null).
     */
    public void fetchSharePic(final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keys[0]", "sharePic");
        ApiRequests.request(ApiEndpoints.businessConfigListAltUrl, "1.0.0", params, ShareAppResult.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ShareAppResult shareAppResult = (ShareAppResult) result;
                        // A missing level at any depth (null result, null configs, empty URL) is
                        // handled the same as a failed request and goes to the bundled picture.
                        if (shareAppResult == null || shareAppResult.configs == null || TextUtils.isEmpty(shareAppResult.configs.sharePic)) {
                            copyDefaultPic(callback);
                        } else {
                            downloadPic(shareAppResult.configs.sharePic, callback);
                        }
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        copyDefaultPic(callback);
                    }
                });

    }

    /**
     * 从服务器下载图片，失败时使用默认图片
     */
    private void downloadPic(String url, final BaseCallback callback) {
        // The anonymous subclass passes the helper's result string straight to onSuccess and turns
        // a download error into the asset fallback, so a download error never reaches the caller
        // directly.
        DownloadHelper helper = new DownloadHelper(context) {
            @Override
            public void onResult(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onErr(String e) {
                copyDefaultPic(callback);
            }
        };
        helper.downloadPicFromUrl(url);
    }

    /**
     * When the context, its resources or its asset manager is null, this returns without calling
     * the callback at all.
     */
    private void copyDefaultPic(final BaseCallback callback) {
        if (context == null || context.getResources() == null || context.getResources().getAssets() == null)
            return;
        // The copy is cached under a fixed name, so after the first successful copy the asset is
        // not read again. No cache dir, or a failed copy, which ShareHelper removes, calls only
        // onFailed.
        String path = ShareHelper.copyAssetToCache(context, "share_app_pic.png");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            callback.onFailed(null);
            return;
        }
        callback.onSuccess(path);
    }



    /**
     * Response shape of the config request: configs.sharePic holds the picture URL that
     * fetchSharePic downloads.
     */
    private static class ShareAppResult extends NewBaseResult {
        public ShareAppEntity configs;
    }

    private static class ShareAppEntity implements Serializable {
        public String sharePic;
    }
}
