/*
 * Callback contract for a wheel picker: names on confirm or cancel, and the chosen item.
 */
package com.tortanix.framework.ui.wheelview;

import com.tortanix.framework.ui.wheelview.model.BaseWheelItem;

public interface DocsClickListener{
	public void onCancelItem(String DataName);

	public void onItem(String DataName);

	public void onItemResult(BaseWheelItem datas);

}
