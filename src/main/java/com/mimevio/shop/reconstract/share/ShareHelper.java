package com.mimevio.shop.reconstract.share;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 分享的一些帮助函数
 */
public class ShareHelper {

    /**
     * Adds "share=true", plus the user id when logged in, using "?" or "&" depending on whether
     * the URL already has a query. For example, "a?x=1" becomes "a?x=1&share=true&ShareUserId=42".
     * A URL already containing the flag, or an empty URL, is returned unchanged.
     */
    public static String appendShareFlag(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("share=true")) {
            String chars = "?";
            if (url.contains("?"))
                chars = "&";
            String userId = AccountController.getInstance().userId;
            url += (chars + "share=true");
            if (!TextUtils.isEmpty(userId))
                url += "&ShareUserId=" + userId;
        }
        return url;
    }


    /**
     * Copies the asset once into the external cache dir and returns the target path, or "" when
     * there is no such dir. A failed copy is removed, so the path may point to a missing file but
     * not to a partial one.
     */
    public static String copyAssetToCache(Context context, String picName) {
        AssetManager assetManager = context.getResources().getAssets();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return "";
        }
        File file = new File(cacheDir.getPath() + "/" + picName);
        if (!file.exists()) {
            try (InputStream in = assetManager.open(picName);
                 FileOutputStream fOut = new FileOutputStream(file)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    fOut.write(buf, 0, len);
                }
                fOut.flush();
            } catch (Exception e) {
                file.delete();
            }
        }
        return file.getPath();
    }
}
