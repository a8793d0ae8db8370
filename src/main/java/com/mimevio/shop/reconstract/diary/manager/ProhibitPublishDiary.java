/*
 * Limits diary publishing per user by storing the latest publish times as a JSON list in
 * preferences, keyed by user id plus a fixed suffix. append records a publish. isProhibit blocks
 * when three publishes fall within one minute and the newest is under two minutes old. While
 * blocked, it starts a timer that clears the stored list after two minutes.
 */
package com.mimevio.shop.reconstract.diary.manager;

import android.os.CountDownTimer;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProhibitPublishDiary {
    private static final String TEMP = "ProhibitPublishDiary";

    private static ProhibitPublishDiary instance = null;

    private final long COUNT_DOWN = 2 * 60 * 1000;
    private final long PROHIBIT_TIME = 1 * 60 * 1000;

    public synchronized static ProhibitPublishDiary getInstance() {
        if (null == instance) {
            instance = new ProhibitPublishDiary();
        }
        return instance;
    }

    private ProhibitPublishDiary() {
    }

    public void append() {
        List<Long> timeList = parseData();

        // Drops the oldest entry before adding, so the stored list holds at most three times.
        if (timeList.size() > 2) {
            timeList.remove(0);
        }
        timeList.add(YMTTimeUtil.getExactlyCurrentTime());

        PreferenceUtil.putString(getKey(), JsonUtil.toJson(timeList));
    }

    private DownTimer downTimer = null;

    public boolean isProhibit() {
        List<Long> timeList = parseData();
        // Fewer than three recorded publishes never block.
        if (timeList.size() == 0 || timeList.size() < 3)
            return false;

        long endTime = timeList.get(timeList.size() - 1);
        // Example: publishes at 0 s, 20 s and 40 s, checked at 60 s. The 40 s span is under 60 s
        // and 20 s since the last is under 120 s, so publishing is blocked.
        boolean temp = (Math.abs(endTime - timeList.get(0)) < PROHIBIT_TIME) && (YMTTimeUtil.getExactlyCurrentTime() - endTime < COUNT_DOWN);

        // Only one timer runs at a time; a new one starts only after the previous one has
        // finished.
        if (temp && (downTimer == null || downTimer.isCancelled())) {
            downTimer = new DownTimer();
            downTimer.startDownTimer();
        }
        return temp;
    }

    private List<Long> parseData() {
        String strList = PreferenceUtil.getString3(getKey(), "");
        List<Long> timeList = JsonUtil.fromJsonToList(strList, getType());
        // A null parse result becomes an empty list, so callers always get a list.
        if (timeList == null) {
            timeList = new ArrayList<Long>();
        }
        return timeList;
    }

    /**
     * 设置为空
     */
    private void setEmpty() {
        PreferenceUtil.putString(getKey(), "");
    }

    private Type getType() {
        return new TypeToken<ArrayList<Long>>() {
        }.getType();
    }

    private String getKey() {
        return AccountController.getInstance().getUserId() + TEMP;
    }

    private class DownTimer extends CountDownTimer {
        private boolean cancelled = false;

        public DownTimer() {
            super(COUNT_DOWN, COUNT_DOWN);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            setEmpty();
            cancelled = true;
        }

        public void startDownTimer() {
            start();
            cancelled = false;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }
}
