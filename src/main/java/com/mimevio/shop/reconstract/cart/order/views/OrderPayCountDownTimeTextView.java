/*
 * Shows the time left to pay for an order as HH:MM:SS, updated once per second, and reports when
 * the time runs out. startCountDown replaces any running timer with a CountDownCallbackTimer
 * measured against server time. Each tick updates the text. On finish the parent view is hidden
 * and a local broadcast carrying the order id is sent. Detaching the view from the window cancels
 * the timer.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.util.CountDownCallbackTimer;
import com.tortanix.framework.event.EventArgs;
import com.tortanix.framework.event.EventHandler;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.TimeUtils;

/**
 * 支付倒计时控件
 */
public class OrderPayCountDownTimeTextView extends TextView {
	/**
	 * Only one timer is kept; starting a new countdown cancels the previous one first.
	 */
	CountDownCallbackTimer countDownTimer;
	Context context;

	public OrderPayCountDownTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	}

	public OrderPayCountDownTimeTextView(Context context) {
		super(context);
		initContext(context);
	}
	private void initContext(Context context){
		this.context = context;
	}
	
	/**
	 * endTime is an absolute millisecond timestamp on the server clock.
	 */
	public void startCountDown(final String orderId, final long endTime){
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// The duration is measured against server time rather than device time, so a wrong device
		// clock does not shift the deadline; the interval is 1000 ms.
		countDownTimer = new CountDownCallbackTimer(endTime - TimeUtils.getServerTimeMillis(), 1000L);
		countDownTimer.getTickCallbacks().addHandler(new EventHandler<EventArgs>(){

			@Override
			public void process(Object sender, EventArgs args) {
				// The tick callback sends the remaining milliseconds as the sender.
				long remainingTime = (Long)sender;
				setText(formatTime(remainingTime));
				LogUtils.info("timeCountDown", formatTime(remainingTime));
			}
			
		});
		countDownTimer.getFinishCallbacks().addHandler(new EventHandler<EventArgs>(){

			@Override
			public void process(Object sender, EventArgs args) {
				// Finishing hides the parent, not this text view, so the whole countdown row
				// disappears.
				LogUtils.info("timeCountDown", "getOnFinishEvent");
				((View)getParent()).setVisibility(GONE);
				// Receivers use the "id" extra to know which order's payment window has expired.
				Intent intent = new Intent("mimevio.action.PAY_COUNTDOWN_FINISH");
				intent.putExtra("id", orderId);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
			
		});
		countDownTimer.start();
	}
	/**
	 * Hours are not capped, so 100 hours shows as "100:00:00". Negative input gives a zero display
	 * with spaces around each colon.
	 */
	private String formatTime(long remainingTime){
		StringBuilder builder = new StringBuilder();
		if(remainingTime < 0){
			builder.append("00").append(" : ").append("00").append(" : ").append("00");
			return builder.toString();
		}
		// For example, 3,725,000 ms gives 1 hour with 125,000 left over, then 2 minutes with 5,000
		// left over, then 5 seconds, shown as "01:02:05".
		long hour = remainingTime / (60 * 60 * 1000);
		remainingTime = remainingTime % (60 * 60 * 1000);
		long minute = remainingTime / (60 * 1000);
		remainingTime = remainingTime % (60 * 1000);
		long second = remainingTime / (1000);
		if(hour < 10)
			builder.append("0").append(hour);
		else
			builder.append(hour);
		
		builder.append(":");
		
		if(minute < 10)
			builder.append("0").append(minute);
		else
			builder.append(minute);
		
		builder.append(":");
		
		if(second < 10)
			builder.append("0").append(second);
		else
			builder.append(second);

		return builder.toString();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer is cancelled but kept in the field, so a later startCountDown still cancels it
		// again before replacing it.
		if(countDownTimer != null)
			countDownTimer.cancel();
		LogUtils.debug("timeCountDown", "onDetachedFromWindow");
		super.onDetachedFromWindow();
	}
}
