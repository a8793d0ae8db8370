/*
 * Supplies what the diary community page shares to each platform: a title for WeChat and WeChat
 * Moments, body text for Sina Weibo and WeChat, one fixed link for all, and an app icon copied
 * from assets. A platform not listed in a switch gets an empty string.
 */
package com.mimevio.shop.reconstract.diary;

import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareHelper;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.tortanix.framework.app.App;

/**
 * 日记分享内容提供
 */
public class DiaryShareProvider implements ShareContentProvider {

    @Override
    public String getTitle(PlatformType platformType) {
        String shareTitle = "";
        switch (platformType) {
            case WECHAT:
                shareTitle = "来#环球集市#社区，全球潮流零时差！";
                break;
            case WECHAT_MOMENTS:
                shareTitle = "来#环球集市#社区，全球潮流零时差！";
                break;
        }

        return shareTitle;
    }

    @Override
    public String getShareText(PlatformType platformType) {
        String shareTitle = "";
        switch (platformType) {
            case SINA_WEIBO:
                shareTitle = "来#环球集市#社区，全球潮流零时差！";
                break;
            case WECHAT:
                shareTitle = "购在全球，更多洋货！";
                break;
        }

        return shareTitle;
    }

    @Override
    public String getShareUrl(PlatformType platformType) {
        return  "https://m.shop.example/note/community";
    }

    @Override
    public String getSharePicUrl(PlatformType platformType) {
        String logoFilePath = "";

        try {

            // Returns a cached file path for the asset; if the copy throws, the exception is
            // dropped and the empty path is returned.
            logoFilePath = ShareHelper.copyAssetToCache(App.getInstance(), "ic_share_app_channel.png");

        } catch (Exception e) {

        }
        return logoFilePath;
    }
}
