/*
 * Builds share content for a collected product of any non-C2C type, reading the MyCollectDataItem
 * passed to the constructor on every call. Unlike the C2C provider, its text template takes the
 * description before the price. Its title is one fixed string for all platforms, and its picture
 * uses PicUrlHelper.getMSmallPicUrl.
 */
package com.mimevio.shop.reconstract.share.manager;

import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.util.PicUrlHelper;

public class SimpleShareM2CProductProvider implements IShareContentProvider {

    private final String weiboShareProductStr = "优选汇-特卖【%s】仅售【%s】元";
    private final String WeChatShareProductStr = "优选汇-特卖【%s】仅售【%s】元";
    private final String title = "购在全球，优选汇只做洋货";

    private String ProductPageUrl = "http://item.app.shop.example/forShopApp/product/pid?pid=%@";

    private MyCollectDataItem productItem;

    public SimpleShareM2CProductProvider(MyCollectDataItem item) {
        this.productItem = item;
    }

    @Override
    public String getShareText(PlatformType platformType) {

        String price = this.productItem.price;
        // The argument order matches the template, description first and then price, so
        // description "Bag" and price 99 give "优选汇-特卖【Bag】仅售【99】元".
        String str = String.format(weiboShareProductStr, this.productItem.description, price);

        switch (platformType) {
            case SINA_WEIBO:
                // Only Weibo gets the hashtag and mention suffix; other platforms receive the
                // plain formatted text.
                str = str + "分享自#优选汇#@优选汇";
                break;

            default:
                break;
        }

        return str;
    }

    @Override
    public String getShareUrl(PlatformType platformType) {

        // The %@ marker is replaced with the product id; a null id throws NullPointerException.
        return ProductPageUrl.replace("%@", productItem.id);
    }

    @Override
    public String getSharePicUrl(PlatformType platformType) {
        String sharePic = "";
        if (this.productItem.picUrl != null && !this.productItem.picUrl.isEmpty()) {
            sharePic = PicUrlHelper.getMSmallPicUrl(this.productItem.picUrl);
        }

        return sharePic;
    }

    @Override
    public String getTitle(PlatformType platform) {
        return title;
    }
}
