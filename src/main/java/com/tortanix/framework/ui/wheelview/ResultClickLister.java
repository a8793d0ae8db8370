/*
 * No-op implementation of DocsClickListener, so callers can subclass it and override only the
 * callbacks they need.
 */
package com.tortanix.framework.ui.wheelview;

import com.tortanix.framework.ui.wheelview.model.BaseWheelItem;

public class ResultClickLister implements DocsClickListener{


	@Override
	public void onItem(String DataName) {

	}

	@Override
	public void onCancelItem(String DataName) {

	}

	@Override
	public void onItemResult(BaseWheelItem datas) {

	}
	
}
