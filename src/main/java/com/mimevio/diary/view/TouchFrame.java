/*
 * A FrameLayout that reports every touch event reaching it to an optional listener before
 * dispatching it as usual. The listener only observes. The event is dispatched on regardless, and
 * the value returned is the one from the normal dispatch.
 */
package com.mimevio.diary.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchFrame extends FrameLayout {

    public TouchFrame(Context context) {
        super(context);
    }

    public TouchFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchFrame(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TouchListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event first, including events that a child later consumes.
        if (touchListener != null) {
            touchListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passing null turns the reporting off.
     */
    public void setTouchEvent(TouchListener touchEvent) {
        this.touchListener = touchEvent;
    }

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }
}
