package com.tortanix.framework.utils;

/**
 * Memory of the app's Java heap, in bytes.
 */
public class MemoryUtils {

    /**
     * The heap the runtime holds now.
     */
    public static long getMemorySize() {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * The part of the heap in use.
     */
    public static long getMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
