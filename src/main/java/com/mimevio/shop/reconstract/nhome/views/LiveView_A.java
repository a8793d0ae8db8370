/*
 * A home-page block that inflates its layout, shows three counters (nums, products, visitors) over
 * a background image, and when tapped hands its stored data to SubBannerDispatchUtils and logs the
 * click. setNum is the entry point: it fills the three LiveCountView rows, picks the last digit
 * view of each, and runs a one-second counting animation on those digits. The tap handler passes
 * whatever HomeLive_A setNum last stored, so a tap before any setNum passes null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.live.manager.SubBannerDispatchUtils;
import com.mimevio.shop.reconstract.nhome.model.a.HomeLive_A;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;
import com.mimevio.shop.util.RandomUtil;

public class LiveView_A extends YMTLinearLayout {
	public LiveView_A(Context context) {
		super(context);
	}

	@InjectView(R.id.main_content)
	RelativeLayout mainContent;
	@InjectView(R.id.timer_view_left)
	LiveCountView timerViewLeft;
	@InjectView(R.id.timer_view_mid)
	LiveCountView timerViewMid;
	@InjectView(R.id.timer_view_right)
	LiveCountView timerViewRight;
	@InjectView(R.id.layout_content)
	LinearLayout layoutContent;
	@InjectView(R.id.iv_home_a_live_bg)
	ImageView bg;
	@InjectView(R.id.tv_home_a_live_jump)
	TextView goToLive;

	private HomeLive_A liveData;



	/**
	 * Runs from the YMTLinearLayout constructor, before this class's field initializers. The
	 * injected fields and liveData have no initializers, so the values set here survive; endViews
	 * is created only afterwards.
	 */
	@Override
	protected void initViews() {
	    inflate(getContext(), R.layout.layout_live_item_a, this);
		ButterKnife.inject(this);
		mainContent.requestLayout();
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SubBannerDispatchUtils.dispatchBigHomeJump(mContext, liveData);
				YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeWendyLiveClick();
			}
		});
	}



	public void setNum(HomeLive_A numData) {
		this.liveData = numData;
		timerViewLeft.setNum(numData.nums, 0);
		timerViewMid.setNum(numData.products, 1);
		timerViewRight.setNum(numData.visitors, 2);
		initEndView();
		animateView();
		ImageLoadUtils.displayImage2(numData.pic, bg);
	}

	/**
	 * For each last digit, counts through five random values from 0 to 9 (the absolute value of a
	 * remainder mod 10) and ends on the digit's real value. For example, a digit of 7 settles on
	 * '7' after 1000 ms.
	 */
	private void animateView() {
		for (int i = 0; i < endViews.size(); i++) {
			final TextView endTxt = (TextView) endViews.get(i);
			ValueAnimator valueAnimator = ValueAnimator.ofInt(
					Math.abs(RandomUtil.randomInt()%10),
					Math.abs(RandomUtil.randomInt()%10),
					Math.abs(RandomUtil.randomInt()%10),
					Math.abs(RandomUtil.randomInt()%10),
					Math.abs(RandomUtil.randomInt()%10),
					Integer.parseInt(""+endTxt.getText()));
			valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					endTxt.setText(animation.getAnimatedValue().toString());
				}
			});
			valueAnimator.setDuration(1000);
			valueAnimator.start();
		}
	}

	private ArrayMap<Integer, View> endViews = new ArrayMap<Integer, View>();

	/**
	 * Index childCount - 2 is the last digit because the suffix label is the last child; the > 1
	 * check skips a row with fewer than two children. Keys 0, 1 and 2 stand for the left, mid and
	 * right rows.
	 */
	private void initEndView() {
		endViews.clear();
		int childNum = timerViewLeft.getChildCount();
		if (childNum > 1) {
			endViews.put(0, timerViewLeft.getChildAt(childNum - 2));
		}
		childNum = timerViewMid.getChildCount();
		if (childNum > 1) {
			endViews.put(1, timerViewMid.getChildAt(childNum - 2));
		}
		childNum = timerViewRight.getChildCount();
		if (childNum > 1) {
			endViews.put(2, timerViewRight.getChildAt(childNum - 2));
		}
	}
}
