/*
 * Serializable data holder for one sub-banner, whose share link is held URL-encoded and returned
 * decoded by getShareLink.
 */
package com.mimevio.shop.reconstract.live.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Description: 剁手模块
 */
public class SubBannerDataItem implements Serializable {

    public String BannerId;
    public String BannerName;
    public String PicUrl;
    public String LinkUrl;
    public int Type;
    public String Value;
    public int BannerState;
    public String ShareLink;

    /**
     * Returns an empty string when ShareLink is null or empty; otherwise it URL-decodes it as
     * UTF-8, so "a%20b" becomes "a b". If decoding throws, the initial empty string is returned.
     */
    public String getShareLink() {

        String sharelinkdata = "";
        if (TextUtils.isEmpty(ShareLink)) {
            sharelinkdata = "";
        } else {
            try {
                sharelinkdata =  URLDecoder.decode(ShareLink,"UTF-8");// 转码
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sharelinkdata;
    }

}
