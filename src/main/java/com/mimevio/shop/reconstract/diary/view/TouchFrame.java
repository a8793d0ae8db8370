/*
 * A frame layout that reports every touch event it receives to one optional listener before normal
 * dispatch.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Class: TouchFrame Description: 分发触摸事件前先通知监听者
 */
public class TouchFrame extends FrameLayout {

    private TouchEvent touchListener;

    public TouchFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes: nothing is returned from it, and the event always continues
        // to super whether or not a child handles it.
        if (touchListener != null) {
            touchListener.dispatchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface TouchEvent {
        void dispatchEvent(MotionEvent ev);
    }

    public void setTouchEvent(TouchEvent event) {
        // A later call replaces the listener, and null turns reporting off.
        touchListener = event;
    }
}
