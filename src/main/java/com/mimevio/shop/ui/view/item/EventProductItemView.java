/*
 * LinearLayout subclass that adds no children, state or behavior beyond its context constructor.
 */
package com.mimevio.shop.ui.view.item;

import android.content.Context;
import android.widget.LinearLayout;

public class EventProductItemView extends LinearLayout{

	public EventProductItemView(Context context) {
		super(context);
	}

}
