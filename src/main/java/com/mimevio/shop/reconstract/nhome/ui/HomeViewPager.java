/*
 * A ViewPager that, while a HomeWebFragment is the current page, takes over a touch gesture only
 * when that fragment reports itself scrollable or the finger is lifted. Other pages keep the
 * normal swipe interception.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mimevio.shop.reconstract.nhome.adapter.HomePagerAdapter;

public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (getAdapter() != null && ((HomePagerAdapter) getAdapter()).getItem(getCurrentItem()) instanceof HomeWebFragment) {
                HomeWebFragment fragment = (HomeWebFragment) ((HomePagerAdapter) getAdapter()).getItem(getCurrentItem());
                fragment.notifyPagerScroll();
                // Returning false leaves the gesture with the child view; ACTION_UP is always
                // passed to the pager so it can settle the drag state.
                if (fragment.isScrollable() || event.getAction() == MotionEvent.ACTION_UP) {
                    return super.onInterceptTouchEvent(event);
                }
                return false;
            }
            return super.onInterceptTouchEvent(event);
        } catch (Exception ex) {
            // Any exception from the adapter cast or the fragment lookup results in the pager
            // intercepting the event.
            return true;
        }
    }
}
