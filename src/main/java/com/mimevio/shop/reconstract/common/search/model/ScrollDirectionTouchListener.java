/*
 * Turns vertical drag gestures on a ListView or RecyclerView into a panel-visibility flag. Each
 * constructor installs the instance as the view's touch listener, replacing any listener set
 * before. onTouch records the Y where a gesture starts and flips panelVisible once a later move is
 * more than 20 pixels above or below it. Callers poll isPanelVisible; onTouch always returns
 * false, so the list still scrolls normally.
 */
package com.mimevio.shop.reconstract.common.search.model;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ScrollDirectionTouchListener implements View.OnTouchListener{
    private float lastTouchY;

    private boolean touchActive;
    private boolean panelVisible;

    public ScrollDirectionTouchListener(ListView listView) {
        listView.setOnTouchListener(this);
    }

    public ScrollDirectionTouchListener(RecyclerView recyclerView) {
        recyclerView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchActive = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchActive) {
                    touchActive = true;
                    lastTouchY = event.getY();
                } else {
                    float eventY = event.getY();
                    // lastTouchY is only set at the start of a gesture, so distance is measured
                    // from there: down at 300 then a move to 275 gives -25, which hides a visible
                    // panel, and a move to 325 gives +25, which shows a hidden one.
                    if (eventY - lastTouchY < -20 && panelVisible) {
                        panelVisible = false;
                    } else if (eventY - lastTouchY > 20 && !panelVisible) {
                        panelVisible = true;
                    }
                }
                break;
        }
        return false;
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

}
