/*
 * Countdown text view. setCountDown turns an absolute expiry time into the millis left on the
 * server clock. If at least a second remains, it starts a TickTimer that writes HH:MM:SS into this
 * view each second; otherwise it shows zeros. The timer holds the view only through a weak
 * reference, so it does not keep a detached view alive. pause stops the timer and keeps its last
 * reported remainder in remainingMillis.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tortanix.framework.utils.TimeUtils;

import java.lang.ref.WeakReference;

/**
 * 支付倒计时控件
 */

public class PayTimeCountDownView extends TextView{

    // 剩余多少毫秒
    private long remainingMillis;

    private TickTimer tickTimer;

    public PayTimeCountDownView(Context context) {
        super(context);
    }
    public PayTimeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PayTimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDown(long expiredTimeMillis){

        // Example: an expiry 10000 ms after server now gives 10000, which starts a ten-second
        // countdown; 999 or less shows zeros at once.
        remainingMillis = expiredTimeMillis - TimeUtils.getServerTimeMillis();

        // Any running timer is cancelled first, so two timers do not write to the view at once.
        if (tickTimer!=null)
            tickTimer.cancel();

        if (remainingMillis>=1000){

            tickTimer = new TickTimer(this, remainingMillis, 1000);
            tickTimer.start();

        } else {

            setText("00:00:00");
        }

    }


    public void pause(){

        if (tickTimer!=null){

            // leaving is updated on each tick, so this is the remainder at the last tick. It stays
            // 0 until the first tick, because the constructor only sets a local variable of the
            // same name.
            remainingMillis = tickTimer.leaving;

            tickTimer.cancel();
            tickTimer = null;
        }
    }


    private static class TickTimer extends CountDownTimer{

        long leaving;
        WeakReference<TextView> counterTV;
        int sec;
        int min;
        int hour;

        public TickTimer(TextView tv, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            counterTV = new WeakReference<TextView>(tv);

            // Whole seconds, rounded down. Example: 3725500 ms gives 3725 s, which is 1 h 2 min 5
            // s, shown at once as "01:02:05".
            long leaving = millisInFuture / 1000;
            this.sec = (int) (leaving % 60);
            this.min = (int) ((leaving / 60) % 60);
            this.hour = (int) ((leaving / 60 / 60));
            if (counterTV.get()!=null)
                counterTV.get().setText(getHeader(hour, min, sec));
        }

        private SpannableString getHeader(int hour, int min, int sec){
            // Hours are padded but not capped, so 100 h or more shows three digits.
            String header = String.format("%s:%s:%s", padTwoDigits(hour),padTwoDigits(min),padTwoDigits(sec));
            return new SpannableString(header);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The fields are reset from millisUntilFinished on each call, one second up, so after
            // the step down below the shown time is the whole seconds left.
            leaving = millisUntilFinished;
            long secs = millisUntilFinished / 1000 + 1;
            this.sec = (int) (secs % 60);
            this.min = (int) ((secs / 60) % 60);
            this.hour = (int) (secs / 60 / 60);

            int hour = (this.hour);
            int min = (this.min);
            int sec = (this.sec);

            // Borrow rule for the one-second step. Example: 3599500 ms gives 3600 s, which is
            // 1:00:00, so hour drops to 0 and min and sec become 59, showing "00:59:59". 400 ms
            // gives 1 s, which steps to "00:00:00".
            if (sec == 0){
                if (min==0){
                    if (hour==0){
                        this.hour = hour = 0;
                        this.min = min = 0;
                        this.sec = sec = 0;

                    } else {
                        this.hour = --hour;
                        this.min = min = 59;
                        this.sec = sec = 59;
                    }
                }
                else {
                    this.min = --min;
                    this.sec = sec = 59;
                }
            }
            else {
                this.sec = --sec;
            }

            if (counterTV.get()!=null)
                counterTV.get().setText(getHeader(hour, min, sec));
        }
        @Override
        public void onFinish() {
            // Leaves the view at zeros whatever the last tick showed.
            cancel();
            if (counterTV.get()!=null)
                counterTV.get().setText("00:00:00");
        }
    }

    public static String padTwoDigits(int tv){
        // Example: 7 gives "07" and 12 gives "12".
        return tv < 10 ? "0" + tv : Integer.toString(tv);
    }

}
