/*
 * Holds four caller-set strings (URL, text, picture, title) and serves them to the share flow
 * through the IShareContentProvider getters, choosing the title per platform. The getters read the
 * fields directly, so the setters must run first. YMTShareManager.toShareContent fills all four
 * fields and then hands the provider on.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareUtils;
import com.mimevio.shop.reconstract.share.model.PlatformType;

/**
 * 提供简单分享
 */
public class ShareUsualProvider implements IShareContentProvider {

    private String shareUrl;
    private String shareText;
    private String sharePic;
    private String shareTitle;

    /**
     * 设置分享标题
     * 
     * @param shareTitle
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
    
    /**
     * 设置分享链接
     * 
     * @param url
     */
    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    /**
     * 设置分享文本
     * 
     * @param shareText
     */
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * 设置分享图片
     * 
     * @param sharedPic
     */
    public void setSharePic(String sharedPic) {
        this.sharePic = sharedPic;
    }

    @Override
    public String getShareText(PlatformType platformEmun) {
        return this.shareText;
    }

    @Override
    public String getShareUrl(PlatformType platformEmun) {
        this.shareUrl =  ShareUtils.appendShareParams(this.shareUrl);
        return this.shareUrl;
    }

    @Override
    public String getSharePicUrl(PlatformType platformEmun) {
        return this.sharePic;
    }

    @Override
    public String getTitle(PlatformType platformEmun) {
        String title = "";
        // A null platform makes this switch throw NullPointerException. Weibo gets an empty title,
        // Moments gets the share text, and every other platform gets the title from setShareTitle.
        switch (platformEmun) {
            case SINA_WEIBO:
                break;
            case WECHAT_MOMENTS:
                
                // Text longer than 34 characters is cut to its first 34 plus "...", so a
                // 40-character text becomes 37 characters. Shorter, empty or null text is returned
                // unchanged.
                title = !TextUtils.isEmpty(this.shareText) && this.shareText.length()>34 ? this.shareText.substring(0, 34)+"...":this.shareText;
                break;
            default:
                title = this.shareTitle;
                break;
        }

        return title;
    }

}
