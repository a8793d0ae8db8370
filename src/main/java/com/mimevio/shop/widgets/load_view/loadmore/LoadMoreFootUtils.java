/*
 * Resizes a load-more footer inside a ListView. resetFootHeight collapses it to 1 pixel, and
 * setDefaultFootHeight restores the height from a dimension resource. Both go through one helper
 * that acts only on ListView targets whose footer already has layout params.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.tortanix.framework.app.App;

public class LoadMoreFootUtils {

    /**
     * 重新设置foot的高度
     */
    public static void resetFootHeight(View targetListView, LoadMoreView moreView) {
        applyFootHeight(targetListView, (View) moreView, 1);
    }

    /**
     * 指定foot 默认的高度
     */
    public static void setDefaultFootHeight(View targetListView, LoadMoreView moreView) {
        // getDimensionPixelOffset converts the dimension to pixels and truncates it to a whole
        // number.
        int height = App.getInstance().getResources().getDimensionPixelOffset(R.dimen.load_more_view_height);
        applyFootHeight(targetListView, (View) moreView, height);
    }

    private static void applyFootHeight(View targetListView, View moreView, int height) {
        // Other targets, including the header/footer GridView, are left unchanged.
        if (targetListView instanceof ListView) {
            // The cast relies on the footer sitting in a list, which gives its children
            // AbsListView.LayoutParams.
            AbsListView.LayoutParams params = (android.widget.AbsListView.LayoutParams) moreView.getLayoutParams();
            // Params are null before the footer is added to a list; nothing changes then.
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = height;
                moreView.setLayoutParams(params);
            }
        }
    }
}
