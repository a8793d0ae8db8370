/*
 * Countdown timer that, once started, compares the current day of year once a minute against the
 * day captured at construction. On the first tick after the date changes, it tells the shared
 * upload task manager to pause unfinished uploads and cancels itself. The paused flag records
 * whether pause or the natural finish has stopped it.
 */
package com.mimevio.diary.data;

import android.os.CountDownTimer;

import java.util.Calendar;

public class DayRolloverTimer extends CountDownTimer {

    private LongNoteTaskManager manager = null;
    private int dayOfYear = 0;
    private Calendar calendar = null;
    private boolean paused = false;

    /**
     * Runs for one day and checks every minute whether the date has changed.
     */
    public DayRolloverTimer() {
        // 86400000 ms is 24 hours of total run time, and onTick fires every 60000 ms within it.
        super(86400000, 60 * 1000);

        init();
    }

    private void init() {
        manager = LongNoteTaskManager.getInstance();

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // This baseline is set only here, so every tick compares against the construction day.
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

    }

    public void resume() {
        paused = false;
        start();
    }

    public void pause() {
        paused = true;
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (dayOfYear != calendar.get(Calendar.DAY_OF_YEAR)) {
            pauseManager();
            pause();
        }
    }

    private void pauseManager() {
        manager.pauseUnfinished();
    }

    @Override
    public void onFinish() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;

    }

}
