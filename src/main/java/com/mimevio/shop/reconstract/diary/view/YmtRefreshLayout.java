/*
 * A swipe-to-refresh container that lets its refresh logic see only moves that are mostly
 * vertical, leaving sideways moves to its children. Each event is compared with the previous one
 * rather than with the touch-down point.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class YmtRefreshLayout extends SwipeRefreshLayout {

    /**
     * Position of the previous event, updated on each down and each move.
     */
    float lastX, lastY;
    WebView webView;

    public YmtRefreshLayout(Context context) {
        super(context);
    }

    public YmtRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean pass = true;
        // Events other than down and move go straight to the parent's logic.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // The refresh logic needs every touch-down, so it is passed on at once.
                pass = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - lastX;
                float moveY = ev.getY() - lastY;
                lastX = ev.getX();
                lastY = ev.getY();
                // tan(PI/3) is about 1.73, so a step passes when it lies within 60 degrees of
                // vertical. For example, dx 10 and dy 10 give 1 and are passed on, while dx 20 and
                // dy 10 give 2 and are not intercepted. A purely sideways step divides by zero to
                // give infinity, a zero step gives NaN, and both compare false.
                pass = Math.abs(moveX) / Math.abs(moveY) < Math.tan(Math.PI / 3);
                if (pass) {
                    pass = super.onInterceptTouchEvent(ev);
                } else {
                    pass = false;
                }
                break;
            default:
                pass = super.onInterceptTouchEvent(ev);
                break;
        }
        return pass;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }
}
