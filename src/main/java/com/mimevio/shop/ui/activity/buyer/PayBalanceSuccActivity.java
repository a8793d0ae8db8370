/*
 * Shows that an order's balance was paid and, when the buyer leaves, tells the rest of the app
 * with a local broadcast. onCreate inflates the view, reads the order id from the intent extras
 * and wires the done button. Back presses that same button, so every way out sends the broadcast
 * and finishes.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.momock.inject.ViewInjector;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.activity.BaseActivity;

import javax.inject.InjectView;

/***
 * 支付尾款成功界面
 */
public class PayBalanceSuccActivity extends BaseActivity {
    public static final String EXTRAS_ORDER_ID = "extras://order_id";

    @InjectView(R.id.tvDone)
    TextView tvDone;

    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_balance_succ);
        ViewInjector.injectView(this);

        getIntentData();
        onCreate();
        onAttach();
    }

    private void getIntentData() {
        // getExtras is read without a null check, so the starting intent must carry extras.
        this.orderId = this.getIntent().getExtras().getString(EXTRAS_ORDER_ID);
        Logger.check(this.orderId != null, "orderId must not be null!");
    }

    private void onCreate() {
    }

    private void onAttach() {
        this.getActivityHelper().setTitleBarTitle(this.getString(R.string.product_pay_order));

        this.tvDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The PAY_BALANCE_SUCCESS action carries the order id as extra "id", and
                // LocalBroadcastManager delivers it only within this app's process.
                Intent iPayBalanceSucc = new Intent("mimevio.action.PAY_BALANCE_SUCCESS");
                iPayBalanceSucc.putExtra("id", orderId);
                LocalBroadcastManager.getInstance(PayBalanceSuccActivity.this).sendBroadcast(iPayBalanceSucc);

                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the done button, so leaving by back also broadcasts before
        // finishing.
        tvDone.performClick();
    }
}
