/*
 * Serves as the entry point for sharing: the share methods wrap their input in an
 * IShareContentProvider, directly or via toShareContent, and funnel it into toShare. toShare
 * forwards it to the ShareCenterManager created in the constructor. The action listener and target
 * platform are only stored by their setters and pushed to the ShareCenterManager at toShare time,
 * so they must be set before a share starts. Hidden platforms, by contrast, are passed through at
 * once. One instance can run several shares, and its settings carry over between them.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.diary.model.Diary;
import com.mimevio.shop.reconstract.live.model.LiveDataForShare;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.ShareCenterManager;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;

import java.util.List;

/**
 * 分享管理类
 *
 */
public class YMTShareManager {

    private Context mContext;

    private ShareCenterManager shareCenter;

    private PlatformActionListener platformActionListener;

    private PlatformType platformType;


    public YMTShareManager(Context context) {
        this.mContext = context;
        shareCenter = new ShareCenterManager(this.mContext);
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public void addHidePlatform(PlatformType hidePlat) {
        shareCenter.addHidePlatform(hidePlat.platformName);
    }

    /**
     * Maps the three accepted keys "SinaWeibo", "moment" and "weichat" to Weibo, Moments and
     * WeChat, and ignores any other key. A null list does nothing, but a null element throws
     * NullPointerException on equals.
     */
    public void addHidePlatforms(List<String> hides) {
        if (hides != null) {
            for (String string : hides) {
                if (string.equals("SinaWeibo")) {
                    shareCenter.addHidePlatform(PlatformType.SINA_WEIBO.platformName);
                } else if (string.equals("moment")) {
                    shareCenter.addHidePlatform(PlatformType.WECHAT_MOMENTS.platformName);
                } else if (string.equals("weichat")) {
                    shareCenter.addHidePlatform(PlatformType.WECHAT.platformName);
                }
            }
        }
    }

    public void setSharePlatform(PlatformType platformType) {
        this.platformType = platformType;
    }

    /**
     * 分享商品
     *
     * @param product
     */
    public void toShareProduct(ProductDetailEntity product) {
        // A null product is ignored and no share starts.
        if (product != null) {
            IShareContentProvider shareContentProvider;
            // C2C products get the C2C provider; any other type returned by ProductType.getType
            // falls to the M2C provider.
            switch (ProductType.getType(product.productType)) {
                case C2C:
                    shareContentProvider = new ShareC2CProductProvider(product);
                    break;

                default:
                    shareContentProvider = new ShareM2CProductProvider(product);
                    break;
            }

            this.toShare(shareContentProvider);
        }
    }

    /**
     * 分享话题组合页
     *
     * @param entity
     *
     */
    public void toShareTopicCombine(ShareTopicCombineProvider.TopicCombineShareEntity entity) {
        IShareContentProvider shareContentProvider = new ShareTopicCombineProvider(entity);

        this.toShare(shareContentProvider);
    }

    /**
     * 我采集的商品
     *
     * @param product
     */
    public void toShareProductSimple(MyCollectDataItem product) {
        IShareContentProvider shareContentProvider;
        // Unlike toShareProduct there is no null check, so a null item throws when its productType
        // is read.
        switch (ProductType.getType(product.productType)) {
            case C2C:
                shareContentProvider = new SimpleShareC2CProductProvider(product);
                break;

            default:
                shareContentProvider = new SimpleShareM2CProductProvider(product);
                break;
        }

        this.toShare(shareContentProvider);
    }

    /**
     * 分享直播商品
     *
     * @param liveDataForShare
     */
    public void toShareProductLive(LiveDataForShare liveDataForShare) {
        IShareContentProvider shareContentProvider = new ShareProductLiveProvider(liveDataForShare);

        this.toShare(shareContentProvider);
    }

    /**
     * 分享点评
     *
     * @param diary
     * @param shareUrl
     */
    public void toShareDiary(Diary diary, String shareUrl) {
        if (diary != null) {
            ShareDiaryProvider shareContentProvider = new ShareDiaryProvider(diary);
            // The URL is supplied apart from the diary and set on the provider before sharing.
            shareContentProvider.setShareUrl(shareUrl);

            this.toShare(shareContentProvider);
        }
    }

    /**
     * banner分享
     *
     * @param shareUrl
     * @param imageUrl
     */
    public void toShareBanner(String shareUrl, String imageUrl) {
        // One string resource serves as both title and text, read through the application instance
        // rather than mContext.
        String content = MimevioApplication.getInstance2().getString(R.string.share_banner_tip);

        this.toShareContent(shareUrl, content, content, imageUrl);
    }

    /**
     * 普通内容分享
     *
     * @param shareUrl 分享链接
     * @param shareTitle 分享标题
     * @param shareText 分享文本
     * @param sharePic 分享图片
     */
    public void toShareContent(String shareUrl, String shareTitle, String shareText, String sharePic) {
        ShareUsualProvider shareContentProvider = new ShareUsualProvider();
        shareContentProvider.setShareUrl(shareUrl);
        shareContentProvider.setSharePic(sharePic);
        shareContentProvider.setShareText(shareText);
        shareContentProvider.setShareTitle(shareTitle);

        this.toShare(shareContentProvider);
    }

    /**
     * 普通内容分享 分享标题使用分享文本代替
     */
    public void toShareContent(String shareUrl, String shareText, String sharePic) {
        // Passes the text twice, so the title and the text are identical.
        this.toShareContent(shareUrl, shareText, shareText, sharePic);
    }

    public void toShare(IShareContentProvider shareContentProvider) {

        // Null values are skipped rather than passed on, so setting the listener or platform back
        // to null does not clear what an earlier toShare already gave the ShareCenterManager.
        if (platformActionListener != null) {
            shareCenter.setPlatformActionListener(platformActionListener);
        }

        if (platformType != null) {
            shareCenter.setPlatform(platformType.platformName);
        }

        shareCenter.toShare(shareContentProvider);
    }

}
