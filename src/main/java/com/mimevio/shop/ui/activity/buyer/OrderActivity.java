/*
 * Buyer orders screen: it only sets its layout and names "BuyerOrdersCase" as the case the base
 * class runs, and it declares an extra key and order-state values.
 */
package com.mimevio.shop.ui.activity.buyer;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.activity.AbsCaseActivity;

public class OrderActivity extends AbsCaseActivity {
	public static final String EXTRA_TO_SHOW = "extras://to_show_case";
	
	public static final int ORDER_STATE_PENDING_PAY = 1;
	public static final int ORDER_STATE_PENDING_RECV = 2;
	public static final int ORDER_STATE_ALL = 3;
	public static final int ORDER_STATE_SHARE = 4;
	
	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_buyer_orders);
	}

	@Override
	protected String getCaseName() {
		return "BuyerOrdersCase";
	}
}
