package com.tortanix.framework.utils;

import android.view.View;
import android.widget.AbsListView;

public class ListScrollUtil {
	/**
	 * ListView滚动的距离
	 */
	public static int getScrollY(AbsListView listView) {
		int scrollY = 0;
		View view = listView.getChildAt(0);
		if (view == null) {
			return scrollY;
		}
		// This assumes every row has equal height; an empty list gives 0.
		// Example: first visible 3, height 100, top -20 gives 320.
		scrollY = -view.getTop();
		scrollY += listView.getFirstVisiblePosition() * view.getHeight();
		return scrollY;
	}

}
