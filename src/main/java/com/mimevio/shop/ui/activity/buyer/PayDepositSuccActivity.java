/*
 * Confirms a paid deposit and, on leaving, tells the rest of the app with a local broadcast.
 * onCreate inflates the view, reads the order id that PayDepositActivity.onPaySucc passes, and
 * wires the done button. Back is routed through that button, so every exit sends the same
 * broadcast.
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

public class PayDepositSuccActivity extends BaseActivity {

    public static final String EXTRAS_ORDER_ID = "extras://order_id";

    @InjectView(R.id.tvDone)
    TextView tvDone;

    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit_succ);
        ViewInjector.injectView(this);

        getIntentData();
        onCreate();
        onAttach();
    }

    private void getIntentData() {
        // The order id is read from extras without a null check, so the caller must supply extras.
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
                // The order id travels as extra "id" on the PAY_SUCCESS action, sent within this
                // process through LocalBroadcastManager before the screen closes.
                Intent iPaySucc = new Intent("mimevio.action.PAY_SUCCESS");
                iPaySucc.putExtra("id", orderId);
                LocalBroadcastManager.getInstance(PayDepositSuccActivity.this).sendBroadcast(iPaySucc);

                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses the done button, so leaving by back also broadcasts.
        tvDone.performClick();
    }
}
