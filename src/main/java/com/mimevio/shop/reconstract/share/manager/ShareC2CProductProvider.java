/*
 * Builds share content for a product. The text and the Moments title combine a price, a
 * shipping/tax tag and the product title. The link fills the product id into a page template, and
 * the picture is a small version of the first original image. WECHAT gets a fixed title; platforms
 * other than WECHAT and WECHAT_MOMENTS get an empty one.
 */
package com.mimevio.shop.reconstract.share.manager;

import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.util.PicUrlHelper;

import java.util.List;

public class ShareC2CProductProvider implements IShareContentProvider {
    private ProductDetailEntity productItem;

    /**
     * Formatted with String.format, so the %s is replaced by the first interval price or, failing
     * that, the first original price.
     */
    private final String shareText = "现场直播海外扫货，%s元就能入手";
    private final String productPageUrl = "http://m.shop.example/item/page/index/%@";

    public ShareC2CProductProvider(ProductDetailEntity item){
        this.productItem = item;
    }

    @Override
    public String getShareText(PlatformType type) {
        switch (type){
            case WECHAT:
                return getDefultShareCopy();
            default:
                return getDefultShareCopy();
        }
    }

    @Override
    public String getShareUrl(PlatformType type) {
        // The template uses "%@" as a literal marker replaced with String.replace, not a format
        // specifier, so productItem.id goes in as is.
        return productPageUrl.replace("%@", productItem.id);
    }

    @Override
    public String getSharePicUrl(PlatformType type) {
        String sharePicUrl = "";
        // Returns an empty string when the product has no original pictures.
        if(productItem.getOriginalPicList() != null && !productItem.getOriginalPicList().isEmpty()){
            sharePicUrl = PicUrlHelper.getSmallPicUrl(productItem
                    .getOriginalPicList().get(0));
        }

        return sharePicUrl;
    }

    @Override
    public String getTitle(PlatformType type) {
        String title = "";
        switch (type) {
            case WECHAT:
                title = "购在全球，海贝街只做洋货";
                break;
            case WECHAT_MOMENTS:
                title = getDefultShareCopy();
                break;
            default:
                break;
        }
        return title;
    }

    private String getDefultShareCopy(){
        String shareCopy = "";

        List<String> interval = productItem.price.interval;
        String intervalPrice ="";
        // Prefers the first interval price and otherwise takes the first original price. E.g.
        // price "99", tariffType 3 and title "Bag" give the formatted prefix with 99, then
        // "{包邮包税}", then "Bag".
        if (interval != null && interval.size() > 0){
            intervalPrice = interval.get(0);
        } else {
            intervalPrice = productItem.price.original.get(0);
        }

        shareCopy = String.format(shareText, intervalPrice);
        shareCopy += getPostTaxCopy(productItem.tariffType)
                + productItem.title;
        return shareCopy;
    }

    // 1: 包邮, 2: 包税, 3: 包邮包税
    private String getPostTaxCopy(int tariffType) {
        String copy = "";
        // Any tariffType other than 1, 2 or 3 adds no tag.
        switch (tariffType) {
            case 1:
                copy = "{包邮}";
                break;
            case 2:
                copy = "{包税}";
                break;
            case 3:
                copy = "{包邮包税}";
                break;
            default:
                break;
        }
        return copy;
    }

}
