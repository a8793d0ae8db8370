/*
 * Routes a tapped live-activity entry to a screen chosen by the item's numeric type. Depending on
 * the type, the target is a web page through WebNavigator, a main tab, a live room, product
 * details, a topic, a diary, customer contacts, the order center or the new-user coupon page. The
 * item's href carries a URL, an id, a tab number or a boolean string depending on the type. Some
 * types prefer the share link when one is present. A null item or an unknown type does nothing.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.cart.order.ui.OrderCenterActivity;
import com.mimevio.shop.reconstract.nhome.entity.ActivityLinkItem;
import com.mimevio.shop.reconstract.user.promotion.GetNewUserCouponActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.ui.msg.activity.ContactsActivity;
import com.tortanix.framework.utils.UrlOpener;

/**
 * 直播活动入口dispatcher
 */
public class EntryNavigator {

	public static void dispatchEntryClick(Context ctx, ActivityLinkItem item) {
		if (item == null) {
			return;
		}
		switch (item.getType()) {
		case 1:
			// h5
			WebNavigator.getInstance().openUrlWithTitle(ctx, item.getHref(), item.getTitle());
			break;
		case 2:
			// 入口,需要打开主Tab
			openMainTab(ctx, item.getHref());
			break;
		// Type 12 opens only the share link, with an empty title, and is skipped when the context
		// is null or the share link is empty.
		case 12:
			if (ctx != null && !TextUtils.isEmpty(item.getShareLink())) {
				WebNavigator.getInstance().openUrlWithTitle(ctx, item.getShareLink(), "");
			}
			break;
		case 3:
			// 直播间
			LiveDetailNavigator.startLiveDetail(ctx, item.getHref());
			break;
		case 4:
			// 商品详情
			ProductActions.openProductDetail(ctx, item.getHref());
			break;
		case 5:
			if (!TextUtils.isEmpty(item.getHref())) {
				// An href starting with "http" opens as a full URL in topic page mode; anything
				// else is passed as a topic id to the default topic page.
				if (item.getHref().startsWith("http")) {
					WebNavigator.getInstance().openUrlWithType(ctx, item.getHref(), item.getTitle(), WebPageType.topic.getCode());
				} else {
					WebNavigator.getInstance().openTopicDefault(ctx, item.getHref());
				}
			}
			break;
		case 6:
			UrlOpener.openDiary(ctx, item.getHref(), "");
			break;
		case 7:
			// 客服
			if (ctx != null) {
				ctx.startActivity(new Intent(ctx, ContactsActivity.class));
			}
			break;
		case 8:
			// 我的订单
			openOrderCenter(ctx);
			break;
		case 9:
			WebNavigator.getInstance().openPageUrl(ctx, item.getHref());
			break;
		// Types 10 and 11 open the share link when it is non-empty. Otherwise they start the
		// coupon page with the href parsed by Boolean.valueOf, so only "true" in any letter case
		// gives true, and null or any other text gives false.
		case 10:
			if (null != ctx) {
				if (!TextUtils.isEmpty(item.getShareLink())) {
					WebNavigator.getInstance().openUrlWithTitle(ctx, item.getShareLink(), "");
				} else {
					GetNewUserCouponActivity.start(ctx, Boolean.valueOf(item.getHref()));
				}
			}
			break;
		case 11:
			if (null != ctx) {
				if (!TextUtils.isEmpty(item.getShareLink())) {
					WebNavigator.getInstance().openUrlWithTitle(ctx, item.getShareLink(), "");
				} else {
					GetNewUserCouponActivity.startForSecondSource(ctx, Boolean.valueOf(item.getHref()));
				}
			}
			break;
		}
	}

	/**
	 * 订单中心
	 */
	private static void openOrderCenter(Context ctx) {
		Intent intent = new Intent();
		intent.setClass(ctx, OrderCenterActivity.class);
		Bundle b = new Bundle();
		b.putInt("extras://to_order_type", 0);
		intent.putExtras(b);
		ctx.startActivity(intent);
	}

	private static void openMainTab(Context ctx, String href) {
		if (href != null && !href.isEmpty()) {
			// Integer.valueOf throws NumberFormatException for a non-numeric href. For example,
			// "2" starts MainActivity with tab_index "Social", while numbers outside 0 to 4 start
			// nothing.
			int tab = Integer.valueOf(href);
			Intent intent = new Intent(ctx, MainActivity.class);
			switch (tab) {
			case 0:
				intent.putExtra("tab_index", "Home");
				ctx.startActivity(intent);
				break;
			case 1:
				intent.putExtra("tab_index", "Tao");
				ctx.startActivity(intent);
				break;
			case 2:
				intent.putExtra("tab_index", "Social");
				ctx.startActivity(intent);
				break;
			case 3:
				intent.putExtra("tab_index", "Discover");
				ctx.startActivity(intent);
				break;
			case 4:
				intent.putExtra("tab_index", "Me");
				ctx.startActivity(intent);
				break;
			default:
				break;
			}
		}

	}
}
