/*
 * Supplies share content for a product detail entity: the item page link with the product id, the
 * first original picture as a large image, and a text and title chosen per platform.
 */
package com.mimevio.shop.reconstract.share.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.share.ShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.util.ImageUrlConverter;
import com.tortanix.framework.config.UrlConfig;

public class ProductShareProvider implements ShareContentProvider {
    private ProductDetailEntity product;

    public ProductShareProvider(ProductDetailEntity product){
        this.product = product;
    }

    @Override
    public String getShareUrl(PlatformType platform) {
        // Every "%@" in the configured item page template is replaced by the product id; the
        // platform does not change the link.
        return UrlConfig.itemPageUrl.replace("%@", product.id);
    }

    @Override
    public String getSharePicUrl(PlatformType platform) {
        // Only the first original picture is used; a null or empty list yields an empty string
        // rather than null.
        return (product.getOriginalPicList()!= null &&  !product.getOriginalPicList().isEmpty())?
                ImageUrlConverter.toLargeImageUrl(product.getOriginalPicList().get(0)):"";
    }

    @Override
    public String getShareText(PlatformType platform) {
        String shareText = "";
        // Weibo shares the product title, and WeChat shares the intro, or a fixed fallback
        // sentence when the intro is empty. Any other platform gets an empty string.
        switch (platform) {
            case SINA_WEIBO:
               String  productTitle = getProductTitle();
                shareText = productTitle;
                break;
            case WECHAT:
                shareText = TextUtils.isEmpty(product.intro) ? "哈尼，刚在海购城相中的洋货好赞哦，一起来看看吧~" : product.intro;
                break;
            default:
                break;
        }
        return shareText;
    }

    @Override
    public String getTitle(PlatformType platform) {
        String shareText = "" ;
        // Both WeChat targets get the product title, and other platforms get an empty string.
        // Moments falls into default after setting the title, and default leaves the value
        // unchanged.
        switch (platform) {
            case WECHAT:
                shareText = product.title;
                break;
            case WECHAT_MOMENTS:
                shareText = product.title;
            default:
                break;
        }
        return shareText;
	}

    private String getProductTitle() {
        return product.title;
    }

}
