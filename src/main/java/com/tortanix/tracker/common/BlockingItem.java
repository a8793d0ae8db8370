/*
 * Single-slot handoff between threads. put overwrites whatever is held, so only the latest
 * unconsumed value survives. take and tryTake remove the value under the same lock, and put(null)
 * clears the slot without waking anyone. peek reads the volatile field without locking and leaves
 * the value in place.
 */
package com.tortanix.tracker.common;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingItem<T> {
    private volatile T item;
    final Lock lock = new ReentrantLock();
    final Condition notEmpty = lock.newCondition();

    public void put(T item) {
        lock.lock();
        try {
            this.item = item;
            if (item != null) {
                // One signal is enough because a held value can be consumed only once.
                notEmpty.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    public T take() throws InterruptedException {
        T val;
        lock.lock();
        try {
            while (item == null) {
                notEmpty.await();
            }
            val = item;
            item = null;
        } finally {
            lock.unlock();
        }
        return val;
    }

    /**
     * Returns null after a wait of milli passes with no value. A wakeup that finds the slot empty
     * starts a full new wait, so the total time can exceed milli.
     */
    public T tryTake(long milli) throws InterruptedException {
        T val = null;
        lock.lock();
        try {
            while (true) {
                if (item != null) {
                    val = item;
                    item = null;
                    return val;
                }
                if (!notEmpty.await(milli, TimeUnit.MILLISECONDS)) {
                    return val;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    public T peek() {
        return item;
    }
}
