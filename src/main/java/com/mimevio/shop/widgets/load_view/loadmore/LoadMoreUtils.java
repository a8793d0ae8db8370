/*
 * Hides or shows the load-more footer by changing its height instead of removing it from the list.
 * Hiding sets a height of one pixel; showing uses the load_more_view_height dimension. Both go
 * through setViewHeight, which acts only when the parent is a ListView and the footer already has
 * layout params.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.tortanix.framework.app.App;

public class LoadMoreUtils {

    /**
     * 隐藏LoadMoreView
     *
     * @param view
     */
    public static void toGoneLoadMoreView(View parentView, LoadMoreUIHandler view) {
        setViewHeight(parentView, (View) view, 1);
    }

    /**
     * 显示LoadMoreView
     *
     * @param view
     */
    public static void toVisibleLoadMoreView(View parentView, LoadMoreUIHandler view) {
        // Reads the height from App.getInstance(), so the application instance must exist before this is
        // called.
        int dimensionPixelOffset = App.getInstance().getResources()
                .getDimensionPixelOffset(R.dimen.load_more_view_height);
        setViewHeight(parentView, (View) view, dimensionPixelOffset);
    }

    private static void setViewHeight(View parent, View target, int height) {
        if (parent instanceof ListView) {
            // A ListView gives its children AbsListView.LayoutParams, hence the cast. If the
            // params are null, the call does nothing.
            AbsListView.LayoutParams lll = (AbsListView.LayoutParams) target.getLayoutParams();
            if (lll != null) {
                lll.width = AbsListView.LayoutParams.FILL_PARENT;
                lll.height = height;
                // Setting the params again requests a new layout with the new height.
                target.setLayoutParams(lll);
            }
        }
    }
}
