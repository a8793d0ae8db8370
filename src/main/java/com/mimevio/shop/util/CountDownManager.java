/*
 * Shows a countdown to an end time as hh:mm:ss in a TextView, refreshing every 100 ms through a
 * Handler loop that start begins and stop ends. The remaining time is adjusted by mOffset, which
 * the constructor derives from the gap between the device and server clocks and setOffset can
 * replace. The Handler binds to the Looper of the thread that constructs it, so construct and
 * start it on the UI thread, which owns the TextView.
 */
package com.mimevio.shop.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Date;

public class CountDownManager {
    private TextView mTextView;
    private long mEndTime;
    private long mOffset;
    private boolean mIsEndTime;
    private volatile boolean mAbort;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, 3,725,000 ms left gives hour 1; the remaining 125,000 ms give min 2;
            // the remaining 5,000 ms give sec 5, shown as 01:02:05. Hours have no upper limit, so
            // 120 hours prints as 120:00:00.
            long millis = mEndTime - System.currentTimeMillis() + mOffset;

            if (millis > 0) {
                StringBuffer txt = new StringBuffer();

                //计算小时
                long hour = millis / (60 * 60 * 1000);
                if (hour > 0) {
                    txt.append(hour > 9 ? hour : ("0" + hour)).append(":");
                } else {
                    txt.append("00:");
                }

                //计算分钟
                millis = millis - hour * 60 * 60 * 1000;
                long min = millis / (60 * 1000);
                if (min > 0) {
                    txt.append(min > 9 ? min : ("0" + min)).append(":");
                } else {
                    txt.append("00:");
                }

                //计算秒
                millis = millis - min * 60 * 1000;
                long sec = millis / 1000;
                if (sec > 0) {
                    txt.append(sec > 9 ? sec : ("0" + sec));
                } else {
                    txt.append("00");
                }

                mTextView.setText(txt.toString());

                // mAbort keeps a message already being handled from re-posting after stop. When
                // time runs out the loop also ends, because nothing is re-posted and mIsEndTime is
                // set instead.
                if (!mAbort) {
                    sendEmptyMessageDelayed(0, 100);
                }
            } else {
                mIsEndTime = true;
            }
        }
    };

    public CountDownManager(TextView textView, Date serverTime, Date endTime) {
        mTextView = textView;
        mEndTime = endTime.getTime();
        mOffset = System.currentTimeMillis() - serverTime.getTime();
    }

    public void setOffset(long offset) {
        this.mOffset = offset;
    }

    public void start() {
        mAbort = false;
        mHandler.sendEmptyMessage(0);
    }

    public void stop() {
        mAbort = true;
        mHandler.removeMessages(0);
    }

    public boolean isEndTime() {
        return mIsEndTime;
    }
}
