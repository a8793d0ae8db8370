/*
 * Share provider whose text and title can be overridden per platform. A Moments string and a Sina
 * string set by the page replace the inherited values when non-empty; other platforms always use
 * the base provider.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.share.manager.ShareUsualProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;

/**
 * 分享.
 */
public class WebShareProvider extends ShareUsualProvider {
    /**
     * Empty by default, which means the inherited text and title are used.
     */
    private String moment = "";
    private String sina = "";

    public void setMoment(String moment) {
        this.moment = moment;
    }

    public void setSina(String sina) {
        this.sina = sina;
    }

    @Override
    public String getShareText(PlatformType shareMedia) {
        // Moments and Sina each use their own text when non-empty, otherwise the default text.
        String shareText = "";
        switch (shareMedia) {
            case WECHAT_MOMENTS:
                if (!TextUtils.isEmpty(this.moment)) {
                    shareText = this.moment;
                    break;
                }
                shareText = super.getShareText(shareMedia);
                break;
            case SINA_WEIBO:
                if (!TextUtils.isEmpty(sina)) {
                    shareText = sina;
                    break;
                }
            default:
                shareText = super.getShareText(shareMedia);
                break;
        }
        return shareText;
    }

    @Override
    public String getTitle(PlatformType shareMedia) {
        String title = "";
        switch (shareMedia) {
            case WECHAT_MOMENTS:
                if (!TextUtils.isEmpty(this.moment)) {
                    // Moments titles longer than 34 characters are cut, so a 40-character string
                    // becomes its first 34 characters plus "..."; strings of 34 or fewer pass
                    // unchanged.
                    int WXTextTitleMaxNum = 34;
                    title = this.moment;
                    if (!TextUtils.isEmpty(moment) && moment.length() > WXTextTitleMaxNum) {
                        title = moment.substring(0, WXTextTitleMaxNum) + "...";
                    }
                    return title;
                }
                break;
            case SINA_WEIBO:
                // A non-empty Sina string is used as the whole title, untruncated; an empty one
                // drops to the inherited title.
                if (!TextUtils.isEmpty(sina)) {
                    return sina;
                }
                break;
            default:
                break;
        }
        return super.getTitle(shareMedia);
    }


}
