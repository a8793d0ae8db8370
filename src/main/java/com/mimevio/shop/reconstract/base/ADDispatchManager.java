/*
 * Routes a tapped banner or ad item to the screen that its numeric Type selects: a product list, a
 * web page, a product detail page or a seller home page. The only state is the item itself, and
 * each call starts at most one navigation.
 */
package com.mimevio.shop.reconstract.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.live.manager.LiveDetailUtils;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.live.model.LiveBannerDataItem;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;

public class ADDispatchManager {
	public static void dispatchAd(Context context, LiveBannerDataItem adItem) {
		// Types 1 and 6 both open the activity's product list. Type 5, and any type not listed,
		// falls to default and does nothing.
		switch (adItem.Type) {
		case 1:
			LiveDetailUtils.goToProductList(context, adItem.ActivityModel.ActivityId);
			break;
		case 2:
			Uri webUri = Uri.parse(adItem.Url);
			String topic = webUri.getQueryParameter("topic");//判断是否为专题，专题以专题页面类型打开
			// Example: a Url carrying ?topic=x&title=y opens WebViewActivity as a topic page
			// titled y. A Url with no topic parameter goes through the generic web page loader
			// instead.
			if (!TextUtils.isEmpty(topic)) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("data://curr_web_app_url", adItem.Url);
				intent.putExtra("data://curr_web_app_title", webUri.getQueryParameter("title"));
				intent.putExtra("data://curr_page_type", WebPageType.topic.getCode());
				intent.putExtra("data://curr_web_app_share_pic", adItem.sharePic);
				context.startActivity(intent);
			} else {
				WebPageLoader.getInstance().openWebPage(context, adItem.Url);
			}
			break;
		case 3:
			ProductUtils.goToProductDetail(context, adItem.ProductModel.ProductId);
			break;
		case 4:
			WebPageLoader.getInstance().openSellerHome(context, adItem.SellerId, "");
			break;
		case 6: {
			// A missing ActivityModel makes a type 6 tap do nothing instead of failing.
			if (adItem.ActivityModel != null) {
				LiveDetailUtils.goToProductList(context, adItem.ActivityModel.ActivityId);
			}
			break;
		}
		default:
			break;
		}
	}
}
