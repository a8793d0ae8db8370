package com.mimevio.diary.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tortanix.framework.utils.TimeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Three notes published within a minute block the next one for two minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishRateLimiterTest {

    private static void moveServerClock(long millis) {
        TimeUtils.setServerTimeFromMillis(TimeUtils.getServerTimeMillis() + millis);
    }

    @After
    public void resetClock() {
        TimeUtils.serverTimeOffset = 0;
    }

    @Test
    public void thirdPublishInAMinuteBlocksForTwoMinutes() {
        PublishRateLimiter limiter = PublishRateLimiter.getInstance();
        TimeUtils.serverTimeOffset = 0;
        limiter.recordPublish();
        limiter.recordPublish();
        assertFalse(limiter.isBlocked());
        limiter.recordPublish();
        assertTrue(limiter.isBlocked());

        moveServerClock(2 * 60 * 1000 + 1000);
        assertFalse(limiter.isBlocked());
    }

    @Test
    public void publishesSpreadOverMoreThanAMinuteDoNotBlock() {
        PublishRateLimiter limiter = PublishRateLimiter.getInstance();
        TimeUtils.serverTimeOffset = 0;
        limiter.recordPublish();
        moveServerClock(61 * 1000);
        limiter.recordPublish();
        limiter.recordPublish();
        assertFalse(limiter.isBlocked());
    }
}
