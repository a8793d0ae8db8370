/*
 * Pay adapter whose pay and activity-result callbacks do nothing at all.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.content.Intent;

public class NullAdapter extends PayAdapter {

	@Override
	public void pay(Object data) {

	}

	@Override
	public void callBack(int requestCode, int resultCode, Intent intent) {
		
	}

}
