/*
 * A TextView that counts down to an end date. Collapsed, it shows only a background that marks
 * whether time is up; expanded, it shows the remaining time as HH:MM:SS. When expanding is
 * enabled, a tap toggles the state and notifies the listener. While expanded, processCountDown
 * re-posts itself every 100 ms until the view collapses or time runs out, then shows the end text.
 * mOffset shifts the device clock in every remaining-time calculation.
 */
package com.mimevio.shop.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;

import java.util.Date;

public class EventCountDownView extends TextView {

	public interface OnExpandChangeListener {
		void onChange(boolean isExpand);
	}

	/**
	 * Written under the view's lock and read by the posted refresh runnable to decide whether to
	 * keep ticking.
	 */
	private volatile boolean mIsExpand;
	private boolean mIsExpandEnable;
	private Date mEndDate;
	private OnExpandChangeListener mListener;
	/**
	 * Added to end minus now. setCurrentDate stores device time minus the reference time. For
	 * example, a device clock at 100000, a reference at 95000 and an end at 160000 give 65000 ms
	 * left, not 60000.
	 */
	private long mOffset; // 毫秒
	private String mEndText = "已结束";

	public EventCountDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initEventCountDownView();
	}

	public EventCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEventCountDownView();
	}

	public EventCountDownView(Context context) {
		super(context);
		initEventCountDownView();
	}

	private void initEventCountDownView() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mIsExpandEnable) {
					// The text is cleared before toggling so a collapsed view shows only its
					// background; expanding writes new text.
					setText(null);
					if (isExpand()) {
						collapse();
					} else {
						expand();
					}
					if (mListener != null) {
						mListener.onChange(isExpand());
					}
				}
			}
		});
		// Every instance starts collapsed, with a background chosen from the current end date.
		collapse();
	}

	/**
	 * 返回是否展开状态
	 */
	public boolean isExpand() {
		return mIsExpand;
	}

	/**
	 * 返回是否倒计时完毕
	 */
	public boolean isTimeout() {
		// Without an end date the countdown never counts as timed out.
		if (mEndDate != null) {
			long delta = mEndDate.getTime() - System.currentTimeMillis() + mOffset;
			if (delta <= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 设置倒计时为0时显示的文本
	 */
	public void setEndText(String text) {
		mEndText = text;
	}

	/**
	 * 设置展开状态变化监听器
	 */
	public void setOnExpandChangeListener(OnExpandChangeListener listener) {
		mListener = listener;
	}

	/**
	 * 设置结束时间
	 */
	public void setEndDate(Date date) {
		mEndDate = date;
		// The old text is cleared, then the view is redrawn in its current state with the new
		// date.
		setText(null);
		if (isExpand()) {
			processCountDown();
		} else {
			collapse();
		}
	}

	/**
	 * 设置倒计时参考时间，若不传则为手机当前时间
	 */
	public void setCurrentDate(Date date) {
		mOffset = System.currentTimeMillis() - date.getTime();
	}

	/**
	 * 设置倒计时偏差，单位为毫秒
	 */
	public void setOffset(long offset) {
		mOffset = offset;
	}

	public void setExpandEnable(boolean isEnable) {
		mIsExpandEnable = isEnable;
	}

	/**
	 * 展开倒计时
	 */
	public void expand() {
		synchronized (EventCountDownView.this) {
			mIsExpand = true;
			processCountDown();
		}
	}

	/**
	 * 收缩倒计时
	 */
	public void collapse() {
		synchronized (EventCountDownView.this) {
			mIsExpand = false;
			if (isTimeout()) {
				setBackgroundResource(R.drawable.countdown_bg_collapse_disable);
			} else {
			    setBackgroundResource(R.drawable.countdown_bg_collapse);
			}
		}
	}

	private void processCountDown() {
		synchronized (EventCountDownView.this) {
			if (mIsExpand && mEndDate != null) {
				long delta = mEndDate.getTime() - System.currentTimeMillis() + mOffset;
				if (delta > 0) {
					setBackgroundResource(R.drawable.countdown_bg_expand);
					StringBuffer sb = new StringBuffer();
					// Hours are not wrapped at 24. For example, 3725000 ms gives 1 hour ("01:"),
					// then 2 minutes from the 125000 ms left ("02:"), then 5 seconds ("05"), for
					// "01:02:05".
					int temp = (int) (delta / (60 * 60 * 1000));
					if (temp > 0) {
						sb.append(temp > 9 ? temp : ("0" + temp)).append(":");
					} else {
						sb.append("00:");
					}

					delta = delta - temp * 60 * 60 * 1000L;
					temp = (int) (delta / (60 * 1000));
					if (temp > 0) {
						sb.append(temp > 9 ? temp : ("0" + temp)).append(":");
					} else {
						sb.append("00:");
					}

					delta = delta - temp * 60 * 1000L;
					temp = (int) (delta / 1000);
					if (temp > 0) {
						sb.append(temp > 9 ? temp : ("0" + temp));
					} else {
						sb.append("00");
					}
					setText(sb.toString());
					// The refresh loop ends once the view is collapsed, or at the first tick that
					// finds no time left.
					if (mIsExpand) {
						postDelayed(new Runnable() {
							@Override
							public void run() {
								processCountDown();
							}
						}, 100);
					}
				} else {
					// Reached once time is up; no further refresh is posted after this.
					setText(mEndText);
					setBackgroundResource(R.drawable.countdown_bg_expand_disable);
				}
			}
		}
	}
}
