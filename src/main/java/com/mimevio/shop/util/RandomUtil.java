/*
 * Static helpers for random values, all drawn from one shared Random seeded with the system uptime
 * when the class loads. randomString instead returns a random UUID string.
 */
package com.mimevio.shop.util;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class RandomUtil {

    private static final Random sRandom = new Random(SystemClock.uptimeMillis());

    private RandomUtil() {}

    public static String randomString() {
        return UUID.randomUUID().toString();
    }

    public static long randomLong() {
        return sRandom.nextLong();
    }

    public static long randomPositiveLong() {
        return Math.abs(randomLong());
    }

    public static int randomInt() {
        return sRandom.nextInt();
    }

    public static int randomInt(int n) {
        // Returns a value from 0 inclusive to n exclusive; n must be positive, or Random throws
        // IllegalArgumentException.
        return sRandom.nextInt(n);
    }

    public static int randomPositiveInt() {
        return Math.abs(randomInt());
    }

    public static boolean randomBoolean() {
        return sRandom.nextBoolean();
    }

    public static float randomFloat() {
        // The result lies between 0 inclusive and 1 exclusive.
        return sRandom.nextFloat();
    }

    public static double randomDouble() {
        return sRandom.nextDouble();
    }
}
