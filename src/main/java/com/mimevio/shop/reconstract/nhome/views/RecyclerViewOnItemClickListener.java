/*
 * Turns a single tap on a RecyclerView child into an onItemClick call. onInterceptTouchEvent feeds
 * each event to a gesture detector and looks for the child under the touch point. When the
 * detector reports a single tap-up over a child, it calls onItemClick with that child's adapter
 * position and item id, then consumes the event. Subclasses supply onItemClick.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用于处理RecyclerView条目点击事件
 */
public abstract class RecyclerViewOnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    public RecyclerViewOnItemClickListener(Context context) {
        // Only onSingleTapUp returns true. So the detector reports true on the up event of a tap,
        // and false on the down event and on scrolls or flings.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // A touch with no child under it, or any event that is not a tap-up, is never intercepted.
        // Scrolling therefore still reaches the RecyclerView.
        if (childView != null && mGestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(childView);
            // When the adapter is null, -1 is passed as the id.
            onItemClick(rv, childView, position, rv.getAdapter() != null ? rv.getAdapter().getItemId(position) : -1);
            // Returning true makes the RecyclerView route the rest of this gesture to onTouchEvent
            // below, which ignores it.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView recyclerView, View childView, int position, long id);
}
