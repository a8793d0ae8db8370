/*
 * Builds the share content for a live broadcast from a LiveDataForShare kept for the provider's
 * lifetime, and answers each ShareContentProvider call per platform. The link is the configured
 * live URL plus the live id. It goes through appendShareParams, which adds the share flag and,
 * when a user is logged in, the sharer's id. The picture is a size-specific image built from the
 * country id. Text and title are filled from the format templates with seller name and country.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.live.model.LiveDataForShare;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.utils.ImageUrlUtils;

public class LiveShareProvider implements ShareContentProvider {
    private LiveDataForShare liveData;
    /**
     * Each template is filled by String.format: this one takes the country, and liveTemplate takes
     * seller name then country.
     */
    final String         titleTemplate =   "【%s】扫货血拼现场！";
    final String         buyerTemplate =   "【%s】买手：【%s】正在进行扫货直播！帮参考下有什么好东西吧！";
    final String         liveTemplate  =   "种草啦！【%s】在【%s】开启了一场血拼扫货直播，快看看有什么想要的吧！";
    
    public LiveShareProvider(LiveDataForShare liveData){
        this.liveData = liveData;
    }

    @Override
    public String getShareUrl(PlatformType platform) {
        return appendShareParams(UrlConfig.liveUrl + liveData.liveId);
    }

    @Override
    public String getSharePicUrl(PlatformType platform) {
        // Weibo and any unlisted platform get the large image; both WeChat targets get the
        // mid-size one.
        switch (platform) {
            case SINA_WEIBO:
                return ImageUrlUtils.buildLargeUrl(liveData.countryId);
            case WECHAT:
            case WECHAT_MOMENTS:
                return ImageUrlUtils.buildMidUrl(liveData.countryId);
            default:
                return ImageUrlUtils.buildLargeUrl(liveData.countryId);
        }
    }

    @Override
    public String getShareText(PlatformType platform) {
        String shareText = "";
        // Every branch formats the same template with the same arguments, so the share text is
        // identical on all platforms.
        switch (platform) {
            case SINA_WEIBO:
                shareText =  String.format(liveTemplate, liveData.sellerName,liveData.country );
                break;
            case WECHAT:
                shareText =  String.format(liveTemplate, liveData.sellerName,liveData.country );
                break;
            case WECHAT_MOMENTS:
                shareText =  String.format(liveTemplate, liveData.sellerName,liveData.country );
                break;
            default:
                shareText =  String.format(liveTemplate, liveData.sellerName,liveData.country );
                break;
        }
        return shareText;
    }

    @Override
    public String getTitle(PlatformType platform) {
        String shareText = "";
        // Weibo and unlisted platforms get an empty title, WeChat gets the short country title,
        // and Moments gets the full sentence also used as share text.
        switch (platform) {
            case SINA_WEIBO:
                break;
            case WECHAT:
                shareText =  String.format(titleTemplate, liveData.country );
                break;
            case WECHAT_MOMENTS:
                shareText =  String.format(liveTemplate, liveData.sellerName,liveData.country );
                break;
            default:
                break;
        }
        return shareText;
    }
    
    /**
     * 追加分享需要的参数
     */
    public String appendShareParams(String url) {
        // Null or empty input is returned as it is, so nothing is appended to an empty URL.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // URL已经包含分享标记
        if (url.contains("share=true")) {
            return url;
        }
        String newUrl = url;
        char appendLetter = '?';
        // Picks the separator: "/live/5" becomes "/live/5?share=true", while "/live/5?a=1" becomes
        // "/live/5?a=1&share=true".
        if (newUrl.contains("?")) {
            appendLetter = '&';
        }
        newUrl += appendLetter + "share=true";
        
        // The user id is read at call time: with id 42 the result gains "&ShareUserId=42", and
        // with no logged-in user nothing more is added.
        String userId = AccountController.getInstance().userId;
        newUrl += (!TextUtils.isEmpty(userId) ? ("&ShareUserId=" + userId) : "");
        return newUrl;
    }
}
