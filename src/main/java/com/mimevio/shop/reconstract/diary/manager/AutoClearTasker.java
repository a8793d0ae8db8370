/*
 * Counts down for a day by default, checking once a minute whether the calendar day has changed
 * since the timer was built. On the first tick that sees a new day it asks DiaryController to
 * cancel its failed publishing tasks and stops itself. The cancelled flag tells the controller
 * whether a new timer is needed.
 */
package com.mimevio.shop.reconstract.diary.manager;

import android.os.CountDownTimer;

import java.util.Calendar;

public class AutoClearTasker extends CountDownTimer {
    private DiaryController diaryController = null;
    private int currentDayOfYear = 0;
    private Calendar calendar = null;
    private boolean cancelled = false;

    public AutoClearTasker() {
        // 86400000 ms is 24 hours, and 60000 ms is one minute between ticks.
        super(86400000L, 1000*60);
        init();
    }

    public AutoClearTasker(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        init();
    }

    private void init(){
        diaryController = DiaryController.getInstance();
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The day is captured only here, so restarting the same instance still compares against
        // the construction day.
        currentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    public void startClear(){
        cancelled = false;
        start();
    }

    public void cancelClear(){
        cancelled = true;
        cancel();
    }

    @Override
    public void onTick(long millis) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        if(currentDayOfYear != calendar.get(Calendar.DAY_OF_YEAR)){
            clearFailedTasker();
            cancelClear();
        }
    }

    private void clearFailedTasker(){
        diaryController.clearFailedTasker();
    }

    @Override
    public void onFinish() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // If the day turns over between the last tick and the end of the window, the clear still
        // happens here.
        if(currentDayOfYear != calendar.get(Calendar.DAY_OF_YEAR)){
            clearFailedTasker();
        }
        // A finished timer reports cancelled, so the controller builds a fresh one on the next
        // failure.
        cancelled = true;
    }

    public boolean isCancelled(){
        return cancelled;
    }
}
