/*
 * Builds share content for a live session from LiveDataForShare. Every platform gets the same text
 * naming seller and country. WECHAT gets a country-based title, and Moments gets that same
 * seller-and-country sentence as its title. The link is the live page plus the live id, and the
 * picture is built from the country id. appendShareParams then marks the link with the share flag
 * and the current user id, repeating ShareUtils' logic.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.tortanix.framework.utils.ImageUrlUtils;
import com.mimevio.shop.reconstract.live.model.LiveDataForShare;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;

public class ShareProductLiveProvider implements IShareContentProvider {

    private LiveDataForShare liveItem;

    final String ShareTitle = "【%s】扫货血拼现场！";
    final String WeChatShareLiveStr = "【%s】买手：【%s】正在进行扫货直播！帮参考下有什么好东西吧！";
    /**
     * Takes the seller name first and the country second; getTitle and getShareText both format it
     * in that order.
     */
    final String WeChatMomentsShareLiveStr = "种草啦！【%s】在【%s】开启了一场血拼扫货直播，快看看有什么想要的吧！";
    private String ActivityListShareUrl = "http://m.shop.example/live/page/index/";

    public ShareProductLiveProvider(LiveDataForShare item) {
        this.liveItem = item;
    }

    @Override
    public String getTitle(PlatformType type) {
        String title = "";
        switch (type) {
            case WECHAT:
                title = String.format(ShareTitle, liveItem.country);
                break;
            case WECHAT_MOMENTS:
                title = String.format(WeChatMomentsShareLiveStr, liveItem.sellerName, liveItem.country);
                break;
        }
        return title;
    }

    @Override
    public String getShareText(PlatformType type) {
        String shareText;
        switch (type) {
            case SINA_WEIBO:
			shareText = String.format(WeChatMomentsShareLiveStr, liveItem.sellerName, liveItem.country);
			break;
            case WECHAT:
			shareText = String.format(WeChatMomentsShareLiveStr, liveItem.sellerName, liveItem.country);
                break;
            case WECHAT_MOMENTS:
		shareText = String.format(WeChatMomentsShareLiveStr, liveItem.sellerName, liveItem.country);
                break;
            default:
		shareText = String.format(WeChatMomentsShareLiveStr, liveItem.sellerName, liveItem.country);
                break;
        }
        return shareText;
    }

    @Override
    public String getShareUrl(PlatformType type) {
        String url = ActivityListShareUrl + liveItem.liveId;
        return appendShareParams(url);
    }

    @Override
    public String getSharePicUrl(PlatformType type) {
        String sharePicUrl;
        // WeChat targets get the mid-size image URL; Sina Weibo and any other platform get the
        // large one.
        switch (type) {
            case WECHAT:
                sharePicUrl = ImageUrlUtils.buildMidUrl(liveItem.countryId);
                break;
            case WECHAT_MOMENTS:
                sharePicUrl = ImageUrlUtils.buildMidUrl(liveItem.countryId);
                break;
            case SINA_WEIBO:
                sharePicUrl = ImageUrlUtils.buildLargeUrl(liveItem.countryId);
                break;
            default:
                sharePicUrl = ImageUrlUtils.buildLargeUrl(liveItem.countryId);
                break;
        }
        return sharePicUrl;
    }

    public String appendShareParams(String shareUrl){
        // Null, empty or already-flagged URLs come back unchanged. Otherwise "?", or "&" if the
        // URL already has a query, joins "share=true", plus "&ShareUserId=" when the account has
        // an id; e.g. .../index/42 with id 7 becomes .../index/42?share=true&ShareUserId=7.
        if(TextUtils.isEmpty(shareUrl) || shareUrl.indexOf("share=true") > -1){
            return shareUrl;
        }

        String joinToken = "?";
        if(shareUrl.indexOf("?") > -1){
            joinToken = "&";
        }
        String shareUserId = AccountController.getInstance().mUserId;
        String appentPart = joinToken + "share=true";
        if(!TextUtils.isEmpty(shareUserId)){
            appentPart += "&ShareUserId=" + shareUserId;
        }
        return shareUrl + appentPart;
    }

}
