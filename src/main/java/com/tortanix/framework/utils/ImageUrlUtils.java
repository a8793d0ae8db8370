package com.tortanix.framework.utils;

import android.text.TextUtils;

import com.tortanix.framework.app.UserSession;

/**
 * Image addresses: share pictures by country, and the webp form of an image when the static
 * config asks for webp.
 */
public class ImageUrlUtils {
    private static final ImageUrlUtils instance = new ImageUrlUtils();

    public static ImageUrlUtils getInstance() {
        return instance;
    }

    /**
     * The large share picture (Weibo and others).
     */
    public static String buildLargeUrl(String countryId) {
        return String.format(ApiEndpoints.shareWeiboImageUrl, countryId);
    }

    /**
     * The mid-size share picture (WeChat).
     */
    public static String buildMidUrl(String countryId) {
        return String.format(ApiEndpoints.shareWeixinImageUrl, countryId);
    }

    /**
     * A .jpg/.jpeg/.png url with ".webp" added when webp is on; any other url as it is.
     */
    public String toWebpUrl(String url) {
        if (TextUtils.isEmpty(url) || !UserSession.getInstance().getStaticConfig().useWebp) {
            return url;
        }
        String lower = url.toLowerCase();
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
            return url + ".webp";
        }
        return url;
    }
}
