/*
 * Front end for starting a share: each entry point wraps its data in a ShareContentProvider and
 * hands it to one ShareCenterManager created with the launcher's context. Product, live, topic,
 * raw-content and web shares go through share with type 1, while app shares use type 2. Before
 * each share, shareWithType passes on the listener and the fixed platform when they are set. Web
 * shares also set platform, source page and style on the manager first.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.live.model.LiveDataForShare;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.share.ShareCenterManager;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.web.handler.WebShareTextProvider;

import java.util.List;

/**
 * 分享启动类，此类代理分享业务
 *
 */
public class ShareLauncher {
    /**
     * Created once in the constructor and used by every share call of this launcher.
     */
    private ShareCenterManager shareCenter;
    private PlatformActionListener listener;
    private PlatformType platform;
    private Context context;

    public ShareLauncher(Context context) {
        this.context = context;
        shareCenter = new ShareCenterManager(this.context);
    }

    /**
     * Each recognised name marks that platform as hidden in the share manager; unknown names are
     * skipped and a null list does nothing. For example, ["moment", "qq"] hides only WeChat
     * Moments.
     */
    public void addPlatforms(List<String> restrictPlatform) {
        if (restrictPlatform != null) {
            for (String platformString : restrictPlatform) {
                switch (platformString) {
                    case "SinaWeibo":
                        shareCenter.addHiddenPlatform(PlatformType.SINA_WEIBO.platformName);
                        break;
                    case "weichat":
                        shareCenter.addHiddenPlatform(PlatformType.WECHAT.platformName);
                        break;
                    case "moment":
                        shareCenter.addHiddenPlatform(PlatformType.WECHAT_MOMENTS.platformName);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    public void shareProduct(ProductDetailEntity product) {
        // A null product is ignored without sharing; the other entry points do not check their
        // argument.
        if (product != null) {
            share(new ProductShareProvider(product));
        }
    }

    public void shareTopicCombine(ShareTopicCombineProvider.TopicCombineShareEntity topicCombineShareEntity) {
        share(new ShareTopicCombineProvider(topicCombineShareEntity));
    }

    public void shareApp(ShareAppProvider.ShareAppEntity shareAppEntity) {
        ShareAppProvider shareAppProvider = new ShareAppProvider(shareAppEntity);
        shareWithType(shareAppProvider, 2);
    }

    public void shareLive(LiveDataForShare liveData) {
        share(new LiveShareProvider(liveData));
    }

    public void share(ShareContentProvider contentProvider) {
        shareWithType(contentProvider, 1);
    }

    public void shareWithType(ShareContentProvider contentProvider, int type) {
        // Listener and platform are pushed to the manager only when non-null; otherwise the
        // manager is left as it is.
        if (listener != null) {
            shareCenter.setPlatformActionListener(listener);
        }
        if (platform != null) {
            shareCenter.setPlatform(platform.platformName);
        }
        shareCenter.share(contentProvider, type);
    }

    public void shareContent(String shareUrl, String title, String text, String picUrl) {
        ShareContentData contentData = new ShareContentData();
        contentData.setShareUrl(shareUrl);
        contentData.setPicUrl(picUrl);
        contentData.setText(text);
        contentData.setTitle(title);
        share(contentData);
    }

    public void shareWithBannerTip(String url, String picUrl) {
        // The same banner tip string serves as both title and text.
        String tipText = MimevioApplication.getInstance2().getString(R.string.share_banner_tip);
        shareContent(url, tipText, tipText,picUrl);
    }

    public void shareWebContent(WebShareTextProvider contentProvider) {
        // The manager is configured from the web provider first, then the provider itself is
        // shared with type 1 like any other content.
        shareCenter.setPlatform(contentProvider.getPlatformName());
        shareCenter.setSourcePage(contentProvider.getSourceTag());
        shareCenter.setShareStyle(contentProvider.getShareMode());
        share(contentProvider);
    }
}
