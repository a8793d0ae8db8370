package com.tortanix.tracker.common;

/**
 * A BlockingItem of commands in which a waiting command is replaced only by a greater one, so a
 * forced upload or a close is not lost to a later plain check.
 */
public class MaxBlockingItem extends BlockingItem<Integer> {

    @Override
    public void put(Integer item) {
        lock.lock();
        try {
            Integer waiting = peek();
            if (waiting == null || item == null || item > waiting) {
                super.put(item);
            }
        } finally {
            lock.unlock();
        }
    }
}
