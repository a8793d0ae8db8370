/*
 * Runs cache tasks on a shared pool whose waiting tasks sit in a priority queue, so queued API
 * requests are taken before raw, image and other downloads. exec hands a CacheFutureTask to the
 * executor. RunnableComparator orders the queue by the request type found in each task, using the
 * ranks in sTypeMap. All state is static and built once at class load.
 */
package com.mimevio.shop.cache;

import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    //core size of thread pool
    private static final int				CORE_POOL_SIZE		= 5;
    //max size of thread pool
    private static final int				MAXI_POOL_SIZE		= 128;
    //keep-alive time of idle threads, in seconds
    private static final int				KEEP_ALIVE			= 10;
    private static final Comparator<Runnable> sComparator		= new RunnableComparator();
    /**
     * The capacity of 10 is only the starting size, because PriorityBlockingQueue grows as tasks
     * are added.
     */
    private static final BlockingQueue<Runnable> sWorkQueue	= new PriorityBlockingQueue<Runnable>(
                                                                    10, sComparator);
    private static final ThreadFactory	sThreadFactory		= new DefaultThreadFactory();
    private static final ThreadPoolExecutor	sExecutor			= new ThreadPoolExecutor(
                                                                    CORE_POOL_SIZE, MAXI_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                                                                    sWorkQueue, sThreadFactory);
    //priority of each resource type, lower runs first
    static final HashMap<ResType, Integer> sTypeMap	= new HashMap<ResType, Integer>();

    static {
        // A null type ranks with api, so tasks without a type are not pushed back. Every enum
        // value has a rank, so the unboxing in compare never meets a missing key.
        sTypeMap.put(ResType.api, 0);
        sTypeMap.put(ResType.raw, 1);
        sTypeMap.put(ResType.image, 2);
        sTypeMap.put(ResType.unknow, 3);
        sTypeMap.put(null, 0);
    }

    static void exec(CacheFutureTask task) {
        sExecutor.execute(task);
    }

    static class RunnableComparator implements Comparator<Runnable> {

        public int compare(Runnable r1, Runnable r2) {
            int i = 0;

            // A negative result means r1 runs first; for example, api against image gives 0 - 2 =
            // -2. Runnables that are not both CacheFutureTask compare as equal, and equal ranks
            // carry no FIFO guarantee in the queue.
            if (r1 instanceof CacheFutureTask &&
                    r2 instanceof CacheFutureTask) {

                DownloadTask t1 = ((CacheFutureTask) r1).getTask();
                DownloadTask t2 = ((CacheFutureTask) r2).getTask();
                int v1 = sTypeMap.get(t1.mTaskInfo.mType);
                int v2 = sTypeMap.get(t2.mTaskInfo.mType);
                i = v1 - v2;
            }

            return i;
        }
    }

    static class DefaultThreadFactory implements ThreadFactory {
        /**
         * The counter is atomic because the pool may create threads from several submitting
         * threads; names run CacheTask #1, #2 and so on.
         */
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "CacheTask #" + mCount.getAndIncrement());
        }
    }

}
