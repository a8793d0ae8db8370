/*
 * Builds share content for a product with a sale-style copy: the title in brackets followed by the
 * price. Only Sina Weibo and WeChat get share text. WECHAT gets a fixed title and Moments uses the
 * copy as its title. The link fills the product id into a page template, and the picture is the
 * first original image passed through getMSmallPicUrl.
 */
package com.mimevio.shop.reconstract.share.manager;

import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.share.IShareContentProvider;
import com.mimevio.shop.reconstract.share.model.PlatformType;
import com.mimevio.shop.util.PicUrlHelper;

import java.util.List;

public class ShareM2CProductProvider implements IShareContentProvider {

    private ProductDetailEntity productItem;

    private String productPageUrl = "http://m.shop.example/item/page/index/%@";

    public ShareM2CProductProvider(ProductDetailEntity item){
        this.productItem = item;
    }

    @Override
    public String getShareText(PlatformType type) {
        String shareText = "";
        switch (type) {
            case SINA_WEIBO:
            case WECHAT:
			shareText = getDefultShareCopy();
                break;
            // Moments and unlisted platforms fall through to an empty text; Moments shows the copy
            // as its title instead.
            case WECHAT_MOMENTS:
            default:
                break;
        }
        return shareText;
    }

    @Override
    public String getShareUrl(PlatformType type) {
        String url = productPageUrl.replace("%@", productItem.id);
        return url;
    }

    @Override
    public String getSharePicUrl(PlatformType type) {
        String sharePicUrl = "";
        if(productItem.getOriginalPicList() != null && !productItem.getOriginalPicList().isEmpty()){
            sharePicUrl = PicUrlHelper.getMSmallPicUrl(productItem
                    .getOriginalPicList().get(0));
        }

        return sharePicUrl;
    }

    @Override
    public String getTitle(PlatformType type) {
        String title = "";
        switch (type) {
            case WECHAT:
			title = "购在全球，海贝街只做洋货 ";
                break;
            case WECHAT_MOMENTS:
			title = getDefultShareCopy();
                break;
            default:
                break;
        }
        return title;
    }

	private String getDefultShareCopy() {
		String shareCopy = "";
		String price;

		List<String> intervals = productItem.price.interval;
		// The price falls back from the first interval entry to the first original entry, then to
		// an empty string. E.g. title "Bag" with interval ["199"] gives the copy with 【Bag】 and
		// 199.
		if (intervals != null && intervals.size() > 0) {
			price = intervals.get(0);
		} else if (productItem.price.original != null
				&& productItem.price.original.size() > 0) {
			price = productItem.price.original.get(0);
		} else {
			price = "";
		}

		shareCopy = "海贝街-特卖【" + productItem.title + "】仅售" + price + "元";
		return shareCopy;
	}

}
