/*
 * Hands out ints from one shared Random, seeded from the system uptime in milliseconds when the
 * class loads.
 */
package com.tortanix.framework.utils;

import android.os.SystemClock;

import java.util.Random;

/**
 * 随机数工具
 *
 *
 */
public final class RandomUtil {
    private static final Random random = new Random(SystemClock.uptimeMillis());

    public static int nextInt() {
        return random.nextInt();
    }
}
