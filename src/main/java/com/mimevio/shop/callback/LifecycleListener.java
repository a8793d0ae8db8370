/*
 * Listener contract with three no-argument hooks: start, stop, reset.
 */
package com.mimevio.shop.callback;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onReset();
}
