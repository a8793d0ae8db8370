/*
 * A SwipeRefreshLayout that lets a drag start the refresh only when it is mostly vertical. Each
 * move is compared with the previous event's position, and the pull logic sees the move only when
 * the horizontal-to-vertical ratio is below tan 60°, about 1.73. Other actions go straight to the
 * parent logic.
 */
package com.mimevio.diary.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class YmtRefreshLayout extends SwipeRefreshLayout {
    public YmtRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float lastX;
    float lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every event updates lastX and lastY, so each move is measured from the previous
                // event rather than from the touch-down.
                lastX = ev.getX();
                lastY = ev.getY();
                // The refresh logic needs every touch-down, so it is passed on at once.
                res = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                // dx 10 and dy 10 give a ratio of 1, which is passed on. dx 20 and dy 10 give 2,
                // so the move is not intercepted. A dy of 0 gives infinity or NaN, and both fail
                // the comparison.
                float tan = Math.abs(dx) / Math.abs(dy);
                if (tan < Math.tan(Math.PI / 3))
                    res = super.onInterceptTouchEvent(ev);
                break;
            default:
                res = super.onInterceptTouchEvent(ev);
                break;
        }

        return res;
    }

    WebView webView;


    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
