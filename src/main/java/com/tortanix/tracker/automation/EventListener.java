/*
 * Tells taps from scrolls by comparing the raw screen coordinates of a touch's down and up events,
 * and hands each tap's position to a new ViewManager to find the view under it.
 */
package com.tortanix.tracker.automation;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tortanix.tracker.utils.CommonUtil;

/**
 * 事件监听
 */
public class EventListener {

    //用于判断点击事件，如果在X,Y轴移动距离不超过Offset(偏移量)，则当作是点击事件，否则当作是滚动事件
    private static int maxOffsetX = 30;
    private static int maxOffsetY = 30;

    /**
     * Down coordinates persist between calls, so each up is measured against the most recent down
     * this instance saw.
     */
    private int downX, downY, upX, upY, eventOffsetX, eventOffsetY;

    public void dispatchTouchEvent(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //down事件获取坐标,up事件时用于判断是否滚动事件
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            //当up时获取坐标，并获取到当前事件到x,y偏移量
            upX = (int) event.getRawX();
            upY = (int) event.getRawY();
            // E.g. down (100,200) and up (120,235) give offsets 20 and 35; 35 exceeds 30, so the
            // touch counts as a scroll.
            eventOffsetX = Math.abs(upX - downX);
            eventOffsetY = Math.abs(upY - downY);

            CommonUtil.Log(eventOffsetX + ", " + eventOffsetY);

            if (eventOffsetX <= maxOffsetX && eventOffsetY <= maxOffsetY) {
                ViewManager viewManager = new ViewManager();
                // The cast requires v to be a ViewGroup.
                viewManager.searchView((ViewGroup) v, upX, upY);
            } else {
                CommonUtil.Log("this is scroll event, not a click event.");
            }
        }
    }

}
