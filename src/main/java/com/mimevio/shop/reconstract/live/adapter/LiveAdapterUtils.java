/*
 * Fills a live-list row view holder from a LiveDataItem and formats the time left until a live
 * ends. bindLiveData sets seller info, tag image, address, description and brands, wires seller
 * clicks to event logging and the seller home page, and calls setLiveCountDownTime for the
 * countdown. The countdown parses EndTime, compares it with YMTTimeUtil's current time and shows
 * whole hours, minutes or seconds.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.diary.diaryutils.StringUtils;
import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.mimevio.shop.reconstract.web.manager.WebPageLoader;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.util.DateUtil;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.Date;
import java.util.HashMap;

public class LiveAdapterUtils {

	private static final int MILLIS_ONE_HOUR = 3600000;

	private static final int MILLIS_ONE_MINUTE = 60000;

	private static final int MILLIS_ONE_SECOND = 1000;

	/**
	 * Public and non-final, so these format patterns can be replaced from outside; each takes one
	 * int.
	 */
	public static String hourLeft = "%d小时";
	public static String minuteLeft = "%d分钟";
	public static String secondsLeft = "%d秒";

	/**
	 * Both branches of each visibility check set the view and the click listeners are reassigned
	 * on every bind, so a recycled row does not keep state from the item it showed before.
	 */
	public static void bindLiveData(final Context mContext, final LiveDataItem livingDataItem,final int countryFilterId,final int position, final LiveMainAdapter.LivingViewHolder viewHolder) {
		ImageLoadUtils.displayImage2(livingDataItem.SellerLogo, viewHolder.sellerLogo_CIV);
		viewHolder.sellerName_TV.setText(livingDataItem.Seller);
		ImageLoadUtils.displayImage2(livingDataItem.Flag, viewHolder.sellerCountryFlag_CIV);
		viewHolder.sellerCountry_TV.setText(livingDataItem.Country);
		viewHolder.sellerFollowersNum_TV.setText("粉丝：" + livingDataItem.FollowUserNum);
		viewHolder.sellerHasCoupon_TV.setVisibility(livingDataItem.HasCoupons? View.VISIBLE : View.GONE);
		viewHolder.sellerLevel_LV.setLevel(livingDataItem.SellerLevel);
		viewHolder.sellerLogo_CIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the logo click records the native click point; the name click below sends
				// the same analytics event but skips it.
				addNativePointClickSellerLogo(livingDataItem,countryFilterId,position);
				UmentEventUtil.onEvent(mContext,"b_li_seller_f_l_c_click");
				WebPageLoader.getInstance().openSellerHome(viewHolder.sellerLogo_CIV.getContext(), livingDataItem.SellerId, livingDataItem.Seller);
			}
		});
		viewHolder.sellerName_TV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UmentEventUtil.onEvent(mContext,"b_li_seller_f_l_c_click");
				WebPageLoader.getInstance().openSellerHome(viewHolder.sellerLogo_CIV.getContext(), livingDataItem.SellerId, livingDataItem.Seller);
			}
		});

		if(livingDataItem.ActivityLive != null){
			viewHolder.activityTag_IV.setVisibility(View.VISIBLE);
			ImageLoadUtils.displayImage2(livingDataItem.ActivityLive.ActivityLivePic, viewHolder.activityTag_IV);
		}else{
			viewHolder.activityTag_IV.setVisibility(View.GONE);
		}

		viewHolder.shopAddress_TV.setText(livingDataItem.ActivityName+" , "+livingDataItem.ShopAddress);

		// EndTime must be in yyyy-MM-dd HH:mm:ss form for the countdown to parse it.
		setLiveCountDownTime(viewHolder.countDown_TV,viewHolder.liveCountDownTip_TV,livingDataItem.EndTime);

		viewHolder.liveDescription_TV.setText(livingDataItem.SpannedgetDescriptionWithReplay(mContext));

		// Brand text is cleared when the list is empty or null, so a recycled view shows no brands
		// from a previous row.
		if(livingDataItem.Brands != null && livingDataItem.Brands.size() > 0) {
			viewHolder.liveBrands_TL.setText(StringUtils.join(livingDataItem.Brands.iterator(), " ,  "));
		} else {
			viewHolder.liveBrands_TL.setText("");
		}

		viewHolder.productPreview_LPPV.setOldLiveProductDataItems(livingDataItem,countryFilterId,position);
	}

	/**
	 * Example: with 9000000 ms left, the value is above 1800000 (30 minutes), so the tip gets the
	 * ending label in color_c5, and since it is at least one hour the countdown shows hourLeft
	 * with 9000000/3600000 = 2.
	 */
	public static void setLiveCountDownTime(TextView tvCountdown,TextView itvCountdownTip,String endTime) {
		Date endDate = DateUtil.formatString(endTime, "yyyy-MM-dd HH:mm:ss");
		long distanceOfTime = endDate.getTime() - YMTTimeUtil.getExactlyCurrentTime();
		// Reset to visible first because an ended countdown hides it and the TextView may be
		// reused for another row.
		tvCountdown.setVisibility(View.VISIBLE);
		if (distanceOfTime <= 1800000) {
			itvCountdownTip.setTextColor(App.getInstance().getResources().getColor(R.color.color_c9));
			tvCountdown.setTextColor(App.getInstance().getResources().getColor(R.color.color_c9));
			// At zero or below the countdown stays hidden and only the ended text shows; the early
			// return skips the formatting below.
			if (distanceOfTime <= 0) {
				tvCountdown.setVisibility(View.GONE);
				itvCountdownTip.setText("已结束");
				return;
			}
			itvCountdownTip.setText("距结束");
		} else {
			itvCountdownTip.setText("距结束");
			itvCountdownTip.setTextColor(App.getInstance().getResources().getColor(R.color.color_c5));
			tvCountdown.setTextColor(App.getInstance().getResources().getColor(R.color.color_c5));
		}
		// Integer division truncates: 5400000 ms (1.5 h) shows 1 hour, 119000 ms shows 1 minute,
		// and below one minute 45000 ms shows 45 seconds.
		if (distanceOfTime >= MILLIS_ONE_HOUR) {
			tvCountdown.setText(String.format(hourLeft, (int)(distanceOfTime/MILLIS_ONE_HOUR)));
		} else if (distanceOfTime >= MILLIS_ONE_MINUTE) {
			tvCountdown.setText(String.format(minuteLeft, (int)(distanceOfTime/MILLIS_ONE_MINUTE)));
		} else {
			tvCountdown.setText(String.format(secondsLeft, (int)(distanceOfTime/MILLIS_ONE_SECOND)));
		}

	}

	/**
	 * 添加原生页面点击点：点击直播商家logo
	 */
	private static void addNativePointClickSellerLogo(LiveDataItem item,int countryFilterId,int position){
		// A null item logs nothing.
		if(item != null){
			HashMap<String, String> extParams = new HashMap<>();
			extParams.put("action_param", "target:seller");
			extParams.put("liveid", item.ActivityId);
			extParams.put("sellerid", item.SellerId);
			extParams.put("module_index",String.valueOf(position));
			// The page name joins tab_ with the country filter id, and module_index carries the
			// row position.
			YLoggerFactory.clickEvent("tab_" + countryFilterId, extParams, "live_list_2");
			YLoggerFactory.showLog("LiveAdapterUtils", extParams);
		}
	}
}
