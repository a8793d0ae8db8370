/*
 * Callback that receives selected items as a list and can request a data refresh.
 */
package com.mimevio.shop.reconstract.mine.selection;

import java.util.List;

public interface ListSelectionCallback<T> {

	void notifyRefreshData();
	/**
	 * 选择回调
	 */
	void selectListener(List<T> t);
}
