/*
 * Limits how often the current user can publish by keeping that user's last three publish times in
 * preferences. `recordPublish` appends a server timestamp and drops the oldest. `isBlocked`
 * reports a block when three posts fell within one minute and the last was under two minutes ago.
 * Starting a block also starts a two-minute timer, whose finish clears the stored times.
 */
package com.mimevio.diary.data;

import android.os.CountDownTimer;

import com.google.gson.reflect.TypeToken;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublishRateLimiter {

    private static PublishRateLimiter instance = null;

    private final long blockDuration = 2 * 60 * 1000;
    private final long intervalLimit = 60 * 1000;

    private PublishRateLimiter() {

    }

    public static synchronized PublishRateLimiter getInstance() {
        if (instance == null) {
            instance = new PublishRateLimiter();
        }
        return instance;
    }

    public void recordPublish() {
        List<Long> times = loadPublishTimes();
        // The list keeps at most three entries. For example, `[a,b,c]` becomes `[b,c]` and then
        // `[b,c,d]`.
        if (times.size() > 2) {
            times.remove(0);
        }

        times.add(TimeUtils.getServerTimeMillis());
        PreferenceUtil.putString(storageKey(), JsonUtils.toJsonList(times));
    }

    public boolean isBlocked() {
        List<Long> times = loadPublishTimes();
        if (times.size() == 0) return false;

        boolean shouldBlock = false;
        // Example: posts at 0s, 20s and 50s, with the server time now at 100s. The span is 50s,
        // under 60s, and 50s have passed since the last post, under 120s, so the user is blocked.
        if (times.size() >= 3) {
            long lastTime = times.get(times.size() - 1);
            shouldBlock = (Math.abs(lastTime - times.get(0)) < intervalLimit)
                    && ((TimeUtils.getServerTimeMillis() - lastTime) < blockDuration);
        }

        // A new timer starts only when none exists or the previous one has finished, so repeated
        // checks during a block do not restart the countdown.
        if (shouldBlock && (blockTimer == null || blockTimer.isExpired())) {
            blockTimer = new BlockTimer();
            blockTimer.startBlock();
        }

        return shouldBlock;
    }

    private BlockTimer blockTimer = null;
    private class BlockTimer extends CountDownTimer {
        private boolean expired = false;
        public BlockTimer() {
            // The tick interval equals the whole duration, so nothing happens until `onFinish`.
            super(blockDuration, blockDuration);
        }

        @Override public void onTick(long millisUntilFinished) {}
        @Override
        public void onFinish() {
            // Clearing the stored times means the next `isBlocked` call finds an empty list and
            // returns false.
            clearPublishTimes();
            expired = true;
        }

        public void startBlock() {
            start();
            expired = false;
        }

        public boolean isExpired() {
            return expired;
        }
    }

    private List<Long> loadPublishTimes() {
        String timesJson = PreferenceUtil.getString3(storageKey(), "");
        List<Long> list = JsonUtils.fromJsonList(timesJson, timestampListType());

        // A `null` parse result becomes an empty list, so callers can append and count without
        // extra checks.
        return (list == null) ? new ArrayList<Long>() : list;
    }

    private void clearPublishTimes() {
        PreferenceUtil.putString(storageKey(), "");
    }

    private Type timestampListType() {
        return new TypeToken<ArrayList<Long>>() {}.getType();
    }

    // per-user preference key
    private String storageKey() {
        // Prefixing the key with the user id gives each account its own publish history.
        return UserSession.getInstance().getAccountInfo().getUserId() + "ProhibitPublishDiary";
    }
}
