/*
 * Records the visible range of a list on each scroll callback and reports it to the subclass when
 * scrolling settles.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public abstract class SimpleScroller implements OnScrollListener{  
        
    /**
     * First visible position and visible item count from the most recent onScroll call.
     */
    private int first;  
    private int vCount;  
      
    public void onScrollStateChanged(AbsListView view, int scrollState) {   
        // Only the idle state reports, so a fling produces one scrollResult with the last recorded
        // range instead of one per frame.
        if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) 
        {  
           this.scrollResult(first, vCount);  
        }  
    }  
  
    public void onScroll(AbsListView view, int firstVisibleItem,  
            int visibleItemCount, int totalItemCount) {  
        this.first = firstVisibleItem;  
        this.vCount = visibleItemCount;   
    }  
      
    public abstract void scrollResult(int firstVisiblePosition,int visibleCount);  

}
