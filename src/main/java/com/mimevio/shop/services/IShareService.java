/*
 * Declares sharing actions for an app link, a live show, a subject, a product, a banner and the
 * earn-gift offer, each taking an Android Context plus the text and link to send. shareForPlatform
 * alone names a target platform and takes it before the Context; sharProduct takes a whole
 * ProductItem instead of separate strings.
 */
package com.mimevio.shop.services;

import android.content.Context;

import com.momock.service.IService;
import com.mimevio.shop.models.ProductItem;

public interface IShareService extends IService {
    /**
     * 分享APP
     *
     * @param context
     * @param platform      平台
     * @param title         标题
     * @param description   描述
     * @param linkUrl       链接
     */
    void shareForPlatform(String platform,Context context, String title, String description,
                          String linkUrl);

    /**
     * 分享直播间
     *
     * @param context
     * @param title
     * @param description
     */
    void shareMyShow(Context context, String title, String description, String liveUrl);


    /**
     * 分享专题
     *
     * @param context
     */
    void shareSubject(Context context, String title, String desp, String subjectUrl);


    /**
     * 分享商品
     *
     * @param context
     * @param item
     */
    void sharProduct(Context context, ProductItem item);

    /**
     * 分享banner
     * @param context
     * @param desp
     * @param bannerUrl
     */
    void shareBanner(Context context, String desp, String bannerUrl);

    /**
     * 分享赚礼金
     *
     * @param context
     */
    void shareWithEarnGift(Context context,String linkUrl,String desp);
}
