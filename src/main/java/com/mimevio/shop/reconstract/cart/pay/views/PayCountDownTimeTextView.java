/*
 * Text view that counts down to a deadline. startCountDown hides the parent when more than an hour
 * remains, then runs a one-second CountDownCallbackTimer. Its tick callback writes the remaining
 * time as HH:MM:SS. Its finish callback shows a one-button dialog whose button finishes the
 * hosting activity, so the construction context must be an Activity. An earlier timer is cancelled
 * before a new one starts, and detaching the view cancels the current one.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.util.CountDownCallbackTimer;
import com.tortanix.framework.event.Event;
import com.tortanix.framework.event.Processor;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.TimeUtils;

/**
 * 倒计时TextView
 */

public class PayCountDownTimeTextView extends TextView {

    Context context;
    CountDownCallbackTimer timer;


    public PayCountDownTimeTextView(Context context) {
        super(context);
        init(context);
    }
    public PayCountDownTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context){
        this.context = context;
    }


    public void startCountDown(String serverTime, String deadline){
        // Measured against TimeUtils' server clock, not the serverTime argument. This method only
        // hides the parent and never shows it again, and the timer below still starts while it is
        // hidden.
        if (hoursUntil(deadline) > 1){
            ((View)getParent()).setVisibility(View.GONE);
        }

        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // The duration is the gap between the two parsed strings, so both must be in the format
        // TimeUtils.parseDateToMillis reads.
        timer = new CountDownCallbackTimer(
                TimeUtils.parseDateToMillis(deadline)-TimeUtils.parseDateToMillis(serverTime)
                , 1000);
        timer.getTickCallbacks().add(new Processor<Event>() {
            @Override
            public void process(Object o, Event event) {
                // The cast expects the timer to pass the remaining millis as a Long in the first
                // argument.
                long millis = (long) o;
                PayCountDownTimeTextView.this.setText(formatTime(millis));
            }
        });
        timer.getFinishCallbacks().add(new Processor<Event>() {
            @Override
            public void process(Object o, Event event) {
                // The button handler casts context to Activity and finishes it.
                DialogCreator.createSingleButtonDialog("讨厌！为啥不早点付款呢？你要重新下单啦~"
                        , "确定", new DialogCreator.OnDialogClickListener() {
                            @Override
                            public void onClick(View onDialogClickView, DialogCreator.ClickType type) {
                                ((Activity)context).finish();
                            }
                        }).show(context);
            }
        });
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != timer) {
            // Stops further ticks and the finish dialog once the view has left the window.
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    private String formatTime(long millis){
        long time = millis;
        long hours,mins,seconds;
        StringBuilder timmInt = new StringBuilder();
        // A negative remainder shows zeros with spaces around the colons, unlike the positive
        // format.
        if (time<0){
            timmInt.append("00 : 00 : 00");
        }else {

            // Hours are not wrapped at 24. Example: 90061000 ms gives 25 h, leaving 61000 ms; that
            // gives 1 min, leaving 1000 ms, which is 1 s, so the text is "25:01:01".
            hours = time / (60 * 60 * 1000);
            time = time % (60 * 60 * 1000);
            mins = time / (60*1000);
            time = time % (60*1000);
            seconds = time / 1000;
            if (hours<10){
                timmInt.append("0");
            }
            timmInt.append(hours).append(":");
            if (mins<10){
                timmInt.append("0");
            }
            timmInt.append(mins).append(":");
            if (seconds<10){
                timmInt.append("0");
            }
            timmInt.append(seconds);

        }
        return timmInt.toString();
    }

    private static double hoursUntil(String deadline){
        // The difference is truncated to whole seconds, then differ/60 drops the leftover seconds
        // before dividing by 60.0. Example: 3659 s gives 60 min, which is 1.0 h, so the parent
        // stays visible. 3660 s gives 61 min, about 1.017 h, so it is hidden.
        int differ = (int)((TimeUtils.parseDateToMillis(deadline)-TimeUtils.getServerTimeMillis())/1000);
        return differ/60/60.0;
    }


}
