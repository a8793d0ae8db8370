/*
 * Countdown display drawn as two-digit hours, minutes and seconds across six TextViews.
 * start(String) turns a date string into milliseconds left from YMTTimeUtil's current time.
 * start(long) then cancels any running TickTimer and starts a new one that ticks each second, and
 * each tick redraws from the remaining milliseconds. onFinish clears the timer and shows zeros;
 * cancel pauses and keeps the remaining time in totalLeavingTime, while stop discards it.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;

public class LiveCountDownSecondView extends LinearLayout {
	
	@InjectView(R.id.tv_time_hour_01)
	TextView mHour01;
	@InjectView(R.id.tv_time_hour_02)
	TextView mHour02;
	@InjectView(R.id.tv_time_min_01)
	TextView mMin01;
	@InjectView(R.id.tv_time_min_02)
	TextView mMin02;
	@InjectView(R.id.tv_time_sec_01)
	TextView mSec01;
	@InjectView(R.id.tv_time_sec_02)
	TextView mSec02;
	@InjectView(R.id.tv_time_divider)
	TextView mDivider;
	@InjectView(R.id.tv_time_divider02)
	TextView mDivider02;

	private TickTimer timer;// 倒计时的timer
	private Context mContext;
	private long totalLeavingTime;// 剩余倒计时时间


	public LiveCountDownSecondView(Context context) {
		super(context);
		initViews(context);
	}

	public LiveCountDownSecondView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}


	private void initViews(Context c) {
		mContext = c;

		// On API 11 and later, the view switches to a software layer before its content is
		// inflated and added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		View countView = LayoutInflater.from(mContext).inflate(R.layout.view_live_countdown_second, null);
		ButterKnife.inject(this, countView);
		this.addView(countView);
	}

	public void setCountDownTimeLeft(long deltaTime) {
		// The value is split in whole seconds. For example, 3725000 ms is 3725 s: hour 1, minute
		// 2, second 5, shown as 01:02:05. Math.max clamps negative parts, so -1500 ms shows
		// 00:00:00.
		long seconds = deltaTime / 1000;
		long sec = seconds % 60;
		long minute = (seconds % 3600) / 60;
		long hour = seconds / 3600;
		String sSec = String.format("%02d", Math.max(0, sec));
		String sMinute = String.format("%02d", Math.max(0, minute));
		String sHour = String.format("%02d", Math.max(0, hour));


		mHour01.setText(String.valueOf(sHour.charAt(0)));
		mHour02.setText(String.valueOf(sHour.charAt(1)));
		mMin01.setText(String.valueOf(sMinute.charAt(0)));
		mMin02.setText(String.valueOf(sMinute.charAt(1)));
		mSec01.setText(String.valueOf(sSec.charAt(0)));
		mSec02.setText(String.valueOf(sSec.charAt(1)));
	}


	public void changeTextStyle(boolean isRed) {
		if (isRed) {
			mDivider.setTextColor(getResources().getColor(R.color.color_c9));
			mDivider02.setTextColor(getResources().getColor(R.color.color_c9));
			mSec01.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_red));
			mSec02.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_red));
			mMin01.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_red));
			mMin02.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_red));
			mHour01.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_red));
			mHour02.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_red));

		} else {
			mDivider.setTextColor(getResources().getColor(R.color.color_c7));
			mDivider02.setTextColor(getResources().getColor(R.color.color_c7));
			mSec01.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_black));
			mSec02.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_black));
			mMin01.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_black));
			mMin02.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_black));
			mHour01.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_black));
			mHour02.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_countdown_time_bg_black));
		}
	}

	
	public void start(String time) {
		// The difference is negative for a past time, and start(long) then shows zeros without a
		// timer.
		final long timeLeft = YMTTimeUtil.convertDateToMillisecond(time) - YMTTimeUtil.getExactlyCurrentTime();
		start(timeLeft);
	}

	public void start(long time){
		totalLeavingTime = time;

		if (timer != null) {
			timer.cancel();
		}

		// With less than one second left, no timer is created and zeros are shown at once.
		if (totalLeavingTime >= 1 * 1000) {
			timer = new TickTimer(totalLeavingTime, 1 * 1000);
			timer.start();
		} else {
			setCountDownTimeLeft(0);
		}
	}
	

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		totalLeavingTime = 0;
	}
	
	public void cancel() {// 暂停计时，并保留剩余时间
		if (timer != null) {
			// leaving holds the last tick's value. If cancel runs before the first tick, it is
			// still 0, so 0 is kept.
			totalLeavingTime = timer.leaving;
			timer.cancel();
			timer = null;
		}
	}


	private class TickTimer extends CountDownTimer {
		int sec,min,hour;
		long leaving;

		public TickTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

			// The counters start from the full duration; for example, 61000 ms gives sec 1, min 1,
			// hour 0.
			sec = (int) (millisInFuture / 1000 % 60);
			min = (int) (millisInFuture / 1000 / 60 % 60);
			// Hours are kept whole here, matching the full value the display uses.
			hour = (int) (millisInFuture / 1000 / 3600);
		}

		@Override
        public void onTick(long millisUntilFinished) {

			leaving = millisUntilFinished;
			// sec and min step down once per tick, wrapping from 0 to 59. They only decide whether
			// a tick redraws, because the digits come from millisUntilFinished. A tick where sec,
			// min and hour are all 0 returns without drawing or updating them.
			int nextSec = sec - 1;
			int nextMin = min;
			if (sec == 0) {
				nextSec = 59;
				if (min == 0) {
					nextMin = 59;
					if (hour == 0) {
						// stop ticking
						return;
					}
				} else {
					nextMin = min - 1;
				}
			}
			setCountDownTimeLeft(millisUntilFinished);
			min = nextMin;
			sec = nextSec;
		}

		@Override
        public void onFinish() {
			// stop() nulls the timer field and zeroes totalLeavingTime before the final 00:00:00
			// is drawn.
			stop();
			setCountDownTimeLeft(0);
		}
	}

	public static void main(String[] args) {
		// Standalone run of the minute/hour split for 300 s: minute 5 prints '0' and '5', and hour
		// 0 prints '00'.
		final long timeLeft = 300;
		long minute = (timeLeft % 3600) / 60;
		long hour = timeLeft / 3600;
		String sMinute = String.format("%02d", minute);
		String sHour = String.format("%02d", hour);
		System.out.println("minute====>" + sMinute.charAt(0) + "====01====>" + sMinute.charAt(1));
		System.out.println("hour====>" + sHour);

	}

}
