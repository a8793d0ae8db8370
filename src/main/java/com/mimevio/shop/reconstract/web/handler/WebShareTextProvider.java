/*
 * Supplies share text and titles for web pages by platform. WeChat Moments and Sina Weibo use the
 * texts the page set when those texts are non-empty, and every other case uses the inherited share
 * data. No platform is fixed, since getPlatformName returns null.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.share.manager.ShareContentData;
import com.mimevio.shop.reconstract.share.model.PlatformType;

public class WebShareTextProvider extends ShareContentData {

    private String momentsText = "";
    private String weiboText = "";
    private boolean fromWeb;

    public void setMomentsText(String momentsText) {
        this.momentsText = momentsText;
    }

    public void setWeiboText(String weiboText) {
        this.weiboText = weiboText;
    }

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    /**
     * 网页分享不固定平台, 由用户在分享面板中选择
     */
    public String getPlatformName() {
        return null;
    }

    @Override
    public String getShareText(PlatformType platformType) {
        String text = "";
        // Each case breaks with its text when non-empty; otherwise it uses the default share text.
        switch (platformType) {
            case WECHAT_MOMENTS:
                if (!TextUtils.isEmpty(momentsText)) {
                    text = momentsText;
                    break;
                }
                text = super.getShareText(platformType);
                break;
            // When weiboText is empty, this case has no break and falls through to default, so it
            // gets the inherited text.
            case SINA_WEIBO:
                if (!TextUtils.isEmpty(weiboText)) {
                    text = weiboText;
                    break;
                }
            default:
                text = super.getShareText(platformType);
        }
        return text;
    }

    /**
     * 获取分享标题
     *
     * @param platformType
     *            分享平台类型
     */
    @Override
    public String getTitle(PlatformType platformType) {
        switch (platformType) {
            case WECHAT_MOMENTS:
                if (!TextUtils.isEmpty(momentsText)) {
                    if (!TextUtils.isEmpty(momentsText)
                            && momentsText.length() > 34) {
                        return momentsText.substring(0, 34) + "...";
                    }
                    return momentsText;
                }
                break;
            case SINA_WEIBO:
                if (!TextUtils.isEmpty(weiboText)) {
                    return weiboText;
                }
                break;
            default:
                break;
        }
        // Reached by empty page texts and by every other platform.
        return super.getTitle(platformType);
    }

}
