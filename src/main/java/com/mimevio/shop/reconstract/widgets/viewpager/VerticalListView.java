/*
 * A ListView that stops its fourth ancestor from intercepting touch events during a gesture. The
 * one exception is when the list is already at its top and the finger moves down by more than five
 * pixels between two events; then the ancestor may intercept, and it is also handed that move
 * event directly. canScrollDirection decides whether the list is at the top from its scroll
 * offset, range and extent, and startY carries the last Y position from one move event to the
 * next.
 */
package com.mimevio.shop.reconstract.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class VerticalListView extends ListView {

	/**
	 * Y of the previous touch event in view coordinates, reset on every down and move event.
	 */
	float startY = 0;

	public VerticalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns false when the content fits (range 0), when direction is negative and offset is at
	 * or below 0, or when direction is non-negative and offset is within one pixel of the end;
	 * e.g. range 500 and offset 499 give false for direction 1.
	 */
	public boolean canScrollDirection(int direction) {
		boolean canScroll = true;
		int offset = computeVerticalScrollOffset();
		int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
		if (range == 0) {
			canScroll = false;
		} else {
			if (direction < 0) {
				if (offset <= 0) {
					canScroll = false;
				}
			} else {
				if (offset >= range - 1) {
					canScroll = false;
				}
			}
		}
		return canScroll;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				// Claims the gesture at touch down so the ancestor cannot take it over while the
				// list scrolls.
				getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Releases the claim once the gesture ends or is cancelled.
				getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
				break;

			case MotionEvent.ACTION_MOVE:
				float currentY = ev.getY();
				// A positive dY means the finger moved up; e.g. startY 100 and currentY 110 give
				// dY -10, which passes the -5 threshold.
				float dY = startY - currentY;
				startY = ev.getY();
				// at the top and dragging down: hand the gesture to the fourth ancestor
				if (!canScrollDirection(-1) && dY < -5) {
					getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
					((View) (getParent().getParent().getParent().getParent())).onTouchEvent(ev);
				} else {
					getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		// Every event still reaches the list's own handling, including a move that was also passed
		// to the ancestor.
		return super.dispatchTouchEvent(ev);
	}
}
