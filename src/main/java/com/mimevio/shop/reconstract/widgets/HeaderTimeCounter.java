/*
 * Shows a live countdown to an end time as this view's text. setEndTime takes the gap from
 * TimeUtils.getServerTimeMillis and hands it to a TickTimer, which rewrites the text once a second
 * through a weak reference to the view and shows the ended text when time runs out. Style and type
 * are copied into each TickTimer when it is built, so setStyle must come before setEndTime to take
 * effect. resetTimer and pauseTimer cancel the running timer.
 */
package com.mimevio.shop.reconstract.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.TimeUtils;

import java.lang.ref.WeakReference;

public class HeaderTimeCounter extends TextView {

    /**
     * At most one countdown runs per view, because startTimer cancels the previous one before
     * replacing it.
     */
    private TickTimer timer;

    private boolean cartStyle;

    private int type;

    private long remainMillis;

    public HeaderTimeCounter(Context context) {
        super(context);
    }

    public HeaderTimeCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTimeCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An end time in the past gives a negative remainder, which startTimer turns into the expired
     * text.
     */
    public void setEndTime(long endMillis) {
        long currentMillis = TimeUtils.getServerTimeMillis();
        remainMillis = endMillis - currentMillis;
        startTimer();
    }

    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Anything under one full second counts as expired, so an end 800 ms away shows the
        // expired text at once and no timer starts.
        if (remainMillis >= 1000) {
            timer = new TickTimer(
                    remainMillis,
                    1000,
                    cartStyle,
                    type,
                    HeaderTimeCounter.this);
            timer.start();
        } else {
            setText("已过期");
        }
    }

    public void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainMillis = 0;
    }

    public void pauseTimer() {
        if (timer != null) {
            // leaving is updated only in onTick, so the saved remainder is the one from the most
            // recent tick.
            long millisUntilFinished = timer.leaving;
            this.remainMillis = millisUntilFinished;
            timer.cancel();
            timer = null;
        }
    }

    public void setStyle(boolean isCartStyle, int type) {
        this.cartStyle = isCartStyle;
        this.type = type;
    }

    /**
     * Zero-pads to two characters for the h:m:s display, so 7 gives "07" and 42 gives "42".
     */
    public static String formatTwoDigits(int number) {
        return number < 10 ? "0" + number : Integer.toString(number);
    }

    private static class TickTimer extends CountDownTimer {
        /**
         * Held weakly so a pending timer does not keep a discarded view alive. The callbacks check
         * for null before writing.
         */
        WeakReference<TextView> counterTV;
        int sec;
        int min;
        int hour;
        long leaving;
        boolean cartStyle;

        int type;

        public TickTimer(long millisInFuture, long countDownInterval, boolean isCartStyle,
                         int type, TextView counterTV) {
            super(millisInFuture, countDownInterval);
            // Splits the start duration: 3,725,400 ms is 3725 s, giving hour 1, min 2 and sec 5,
            // so the first text reads 01:02:05 before any tick.
            long seconds = millisInFuture / 1000;
            this.counterTV = new WeakReference<>(counterTV);
            this.cartStyle = isCartStyle;
            this.type = type;
            sec = (int) (seconds % 60);
            min = (int) ((seconds / 60) % 60);
            hour = (int) (seconds / 3600);

            // Under 30 minutes left picks color_c9, otherwise color_c5; cart style then forces
            // color_c9 in every case.
            if (hour == 0 && min < 30) {
                this.counterTV.get().setTextColor(counterTV.getResources().getColor(R.color.color_c9));
            } else {
                this.counterTV.get().setTextColor(counterTV.getResources().getColor(R.color.color_c5));
            }


            if (isCartStyle) {
                this.counterTV.get().setTextColor(counterTV.getResources().getColor(R.color.color_c9));
            }


            this.counterTV.get().setText(getHeader(hour, min, sec));
        }

        private SpannableString getHeader(int hour, int min, int sec) {
            String countDown = String.format("距结束 %s:%s:%s",
                    formatTwoDigits(hour),
                    formatTwoDigits(min),
                    formatTwoDigits(sec));
            // Only cart style with type 1 or 3 changes the prefix; every other combination keeps
            // the default text.
            if (cartStyle) {
                if (type == 1) {
                    countDown = String.format("距直播结束 %s:%s:%s",
                            formatTwoDigits(hour),
                            formatTwoDigits(min),
                            formatTwoDigits(sec));
                } else if (type == 3) {
                    countDown = String.format("距活动结束 %s:%s:%s",
                            formatTwoDigits(hour),
                            formatTwoDigits(min),
                            formatTwoDigits(sec));
                }
            }
            return new SpannableString(countDown);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            leaving = millisUntilFinished;

            // Reads h/m/s from millisUntilFinished, rounded up to whole seconds.
            long seconds = (millisUntilFinished + 999) / 1000;
            // Because of the round-up, 59,001 ms left gives 60 s and shows 00:01:00. Hours are not
            // capped at 24, so 90,000 s shows 25:00:00.
            int count_hour = (int) (seconds / 3600);
            int count_min = (int) ((seconds / 60) % 60);
            int count_sec = (int) (seconds % 60);

            if (counterTV.get() != null) {
                counterTV.get().setText(getHeader(count_hour, count_min, count_sec));
            }
            // Keeps the stored h/m/s in step with the display.
            min = count_min;
            sec = count_sec;
            hour = count_hour;
        }

        @Override
        public void onFinish() {
            cancel();
            if (counterTV.get() != null) {
                counterTV.get().setText("已结束");
            }
        }
    }
}
