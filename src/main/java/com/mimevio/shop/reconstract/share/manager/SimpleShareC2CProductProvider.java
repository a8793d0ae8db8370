/*
 * Builds share content for a collected C2C product from the MyCollectDataItem given to the
 * constructor, which every getter reads, so a null item makes each getter throw. Text and title
 * come from fixed templates filled by String.format. The URL comes from a template whose %@ marker
 * is swapped for the product id, and the picture from PicUrlHelper's small-size variant.
 */
package com.mimevio.shop.reconstract.share.manager;

import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.util.PicUrlHelper;

public class SimpleShareC2CProductProvider implements IShareContentProvider {

    final String WeiboShareProductStr = "#优选汇#只要【%s】元就能入手【%s】！立即下单！@优选汇";
    final String WeChatShareProductStr = "优选汇-海外买手扫货直播，【%s】元即可入手【%s】【%s】";
    private MyCollectDataItem productItem;
    /**
     * The marker is %@ rather than a format specifier, so it is filled with String.replace, not
     * String.format.
     */
    private String ProductPageUrl = "http://sq.shop.example/product/%@";

    public SimpleShareC2CProductProvider(MyCollectDataItem item) {
        this.productItem = item;
    }

    @Override
    public String getShareText(PlatformType platformType) {
        String content;
        // WeChat shares the bare description; every other platform gets the Weibo template filled
        // with price, then description.
        switch (platformType) {
            case WECHAT:
                content = this.productItem.description;
                break;
            default:
                String price = this.productItem.price;
                content = String.format(WeiboShareProductStr, price, this.productItem.description);
                break;
        }

        return content;
    }

    @Override
    public String getShareUrl(PlatformType platformType) {

        // String.replace throws NullPointerException if the id is null.
        return ProductPageUrl.replace("%@", productItem.id);
    }

    @Override
    public String getSharePicUrl(PlatformType platformType) {
        String sharePic = "";
        // A null or empty picture URL yields an empty string and skips the helper call.
        if (this.productItem.picUrl != null && !this.productItem.picUrl.isEmpty()) {
            sharePic = PicUrlHelper.getSmallPicUrl(this.productItem.picUrl);
        }

        return sharePic;
    }

    @Override
    public String getTitle(PlatformType platform) {

        String price = this.productItem.price;
        String coutryCode = "";
        // The three placeholders take the price, an empty country code and the description, so
        // price 99 and description "Bag" give "...【99】元即可入手【】【Bag】".
        String str = String.format(WeChatShareProductStr, price, coutryCode, productItem.description);

        return str;
    }
}
