/*
 * Lazily created singleton that forwards touch events to one EventListener, so every caller shares
 * its down/up coordinates.
 */
package com.tortanix.tracker.automation;

import android.view.MotionEvent;
import android.view.View;

/**
 * 页面监听
 */
public class PageListener {

    private static PageListener instance;

    private PageListener() {

    }

    public static PageListener getInstance() {
        if (instance == null) {
            instance = new PageListener();
        }
        return instance;
    }

    /**
     * One listener for the singleton, created with it.
     */
    private EventListener eventListener = new EventListener();

    public void dispatchTouchEvent(View v, MotionEvent event) {
        eventListener.dispatchTouchEvent(v, event);
    }

}
