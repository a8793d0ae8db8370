// Stand-in for com.fortysevendeg.swipelistview.BaseSwipeListViewListener (SwipeListView, not served).
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {
    public void onOpened(int position, boolean toRight) {
    }

    public void onClosed(int position, boolean fromRight) {
    }

    public void onClickFrontView(int position) {
    }
}
