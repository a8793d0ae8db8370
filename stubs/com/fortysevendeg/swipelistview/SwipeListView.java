// Stand-in for com.fortysevendeg.swipelistview.SwipeListView (not served). A ListView whose rows slide
// their front view (the row's top-most child) aside to reveal the views behind it, and whose taps on
// a row reach the listener's onClickFrontView.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

public class SwipeListView extends ListView {
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;
    public static final int SWIPE_ACTION_REVEAL = 0;

    private int swipeMode = SWIPE_MODE_BOTH;
    private int swipeActionLeft = SWIPE_ACTION_REVEAL;
    private float offsetLeft;
    private long animationTime;
    private boolean openOnLongPress = true;
    private BaseSwipeListViewListener listener;
    private final int touchSlop;
    private float downX;
    private int downPosition = INVALID_POSITION;
    private boolean swiping;
    private int openedPosition = INVALID_POSITION;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMode(int mode) {
        swipeMode = mode;
    }

    public void setSwipeActionLeft(int action) {
        swipeActionLeft = action;
    }

    public void setOffsetLeft(float offset) {
        offsetLeft = offset;
    }

    public void setAnimationTime(long time) {
        animationTime = time;
    }

    public void setSwipeOpenOnLongPress(boolean open) {
        openOnLongPress = open;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    public void closeOpenedItems() {
        if (openedPosition == INVALID_POSITION) {
            return;
        }
        View front = frontViewAt(openedPosition);
        if (front != null) {
            front.animate().translationX(0).setDuration(animationTime);
        }
        int closed = openedPosition;
        openedPosition = INVALID_POSITION;
        if (listener != null) {
            listener.onClosed(closed, false);
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (openedPosition != INVALID_POSITION) {
            closeOpenedItems();
            return true;
        }
        if (listener != null) {
            listener.onClickFrontView(position);
        }
        return super.performItemClick(view, position, id);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackSwipe(ev);
        return swiping || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackSwipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Follows a left swipe on one row; returns true while the gesture belongs to the swipe. */
    private boolean trackSwipe(MotionEvent ev) {
        if (swipeMode != SWIPE_MODE_LEFT && swipeMode != SWIPE_MODE_BOTH) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && dx < -touchSlop && downPosition != INVALID_POSITION) {
                    swiping = true;
                    if (openedPosition != downPosition) {
                        closeOpenedItems();
                    }
                }
                if (swiping) {
                    View front = frontViewAt(downPosition);
                    if (front != null) {
                        front.setTranslationX(Math.max(Math.min(dx, 0), -revealWidth()));
                    }
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                View front = frontViewAt(downPosition);
                boolean open = front != null && swipeActionLeft == SWIPE_ACTION_REVEAL
                        && -front.getTranslationX() > revealWidth() / 2;
                if (front != null) {
                    front.animate().translationX(open ? -revealWidth() : 0).setDuration(animationTime);
                }
                if (open) {
                    openedPosition = downPosition;
                    if (listener != null) {
                        listener.onOpened(downPosition, false);
                    }
                }
                return true;
            default:
                return swiping;
        }
    }

    private float revealWidth() {
        return Math.max(getWidth() - offsetLeft, 0);
    }

    private View frontViewAt(int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return row;
    }
}
