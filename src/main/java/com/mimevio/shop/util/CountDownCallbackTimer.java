/*
 * Runs an Android CountDownTimer and hands each tick and the finish to two separate callback
 * lists, so a listener can subscribe to either one or to both.
 */
package com.mimevio.shop.util;

import android.os.CountDownTimer;

import com.tortanix.framework.callback.Callback;
import com.tortanix.framework.callback.CallbackList;

/**
 * 可订阅tick和finish事件，也可以只订阅其中一个
 */
public class CountDownCallbackTimer extends CountDownTimer {
    CallbackList<Callback> finishCallbacks = new CallbackList<Callback>();
    CallbackList<Callback> tickCallbacks = new CallbackList<Callback>();

    public CountDownCallbackTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public CallbackList<Callback> getFinishCallbacks() {
        return this.finishCallbacks;
    }

    public CallbackList<Callback> getTickCallbacks() {
        return this.tickCallbacks;
    }

    @Override
    public void onFinish() {
        // Finish callbacks receive the timer itself. Tick callbacks receive the milliseconds still
        // left.
        finishCallbacks.fire(this, null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tickCallbacks.fire(millisUntilFinished, null);
    }

}
