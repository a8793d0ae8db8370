/*
 * Extends the platform CountDownTimer and forwards its tick and finish callbacks to two Event
 * objects. Listeners subscribe to these through the getters, and the timer runs once the inherited
 * start() is called.
 */
package com.mimevio.shop.util;

import android.os.CountDownTimer;

import com.tortanix.framework.event.Event;
import com.tortanix.framework.event.EventArgs;

/**
 * 倒计时器 Title: CountTimer
 * Description: 封装倒计时器
 */
public class CountTimer extends CountDownTimer {

    /**
     * 倒计时完成事件
     */
    Event<EventArgs> onFinishEvent = new Event<EventArgs>();

    /**
     * 倒计时滴答事件
     */
    Event<EventArgs> onTickEvent = new Event<EventArgs>();

    public CountTimer(long millisInFuture, long countDownInterval) {
        //每隔countDownInterval毫秒执行一次onTick()
        //总共跑millisInFuture毫秒
        super(millisInFuture, countDownInterval);
    }

    public Event<EventArgs> getOnFinishEvent() {
        return onFinishEvent;
    }

    public Event<EventArgs> getOnTickEvent() {
        return onTickEvent;
    }

    @Override
    public void onFinish() {
        onFinishEvent.fireEvent(this, null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds are passed as the event sender, boxed as a Long, so tick
        // listeners read them from there; onFinish passes the timer itself instead.
        onTickEvent.fireEvent(millisUntilFinished, null);
    }
}
