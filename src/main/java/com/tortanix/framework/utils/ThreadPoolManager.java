/*
 * Singleton that holds one executor, created lazily by whichever of getFixedPool or execute runs
 * first. Later calls reuse that executor, so nThreads takes effect only if getFixedPool creates
 * it.
 */
package com.tortanix.framework.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 * 
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private ExecutorService executor;

    private ThreadPoolManager() {

    }

    /**
     * Synchronized for creation; executor creation is synchronized as well.
     */
    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /**
     * 获取指定线程数的线程池
     * 
     * @param nThreads
     */
    public synchronized ExecutorService getFixedPool(int nThreads) {
        // For example, getFixedPool(4) after an execute call returns the cached pool, not a
        // four-thread pool.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(nThreads);
        }
        return executor;
    }

    public synchronized void execute(Runnable runnable) {
        if (executor == null) {
        	executor = Executors.newCachedThreadPool();
        }
        executor.execute(runnable);
    }


}
