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
		// This assumes every row has equal height and that child 0 exists; an empty list throws
		// NullPointerException. Example: first visible 3, height 100, top -20 gives 320.
		scrollY = -view.getTop();
		scrollY += listView.getFirstVisiblePosition() * view.getHeight();
		return scrollY;
	}

}
