/*
 * Starts MCActivity from the shared static context, passing extObj as the IntentKeys.EXTRA_DATA
 * extra; extObj must be a String or the cast fails.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.content.Intent;

import com.mimevio.shop.reconstract.cart.pay.ui.MCActivity;
import com.tortanix.framework.utils.IntentKeys;

/**
 * 描述：第三方支付适配器之魔币支付
 */
public class MCPayAdapter extends PayAdapter {

    @Override
    public void pay2(Object extObj) {
        Intent intent = new Intent(context, MCActivity.class);
        intent.putExtra(IntentKeys.EXTRA_DATA, (String)extObj);
        context.startActivity(intent);
    }
}
