/*
 * Shows the outcome of a withdrawal: it reads a DrawResult from the launching intent and displays
 * its bank name, account number and amount. Submit reopens BalanceActivity and posts a FinishEvent
 * on EventBus so subscribers such as WithDrawActivity close, then finishes itself.
 */
package com.mimevio.shop.reconstract.withdraw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.withdraw.model.DrawResult;
import com.mimevio.shop.reconstract.withdraw.model.FinishEvent;
import com.mimevio.shop.ui.activity.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class DrawDetailActivity extends BaseActivity {

    @BindView(R.id.tv_account_hint)
    TextView    tvAccountHint;
    @BindView(R.id.tv_account)
    TextView    tvAccount;
    @BindView(R.id.tv_amount_hint)
    TextView    tvAmountHint;
    @BindView(R.id.tv_amount)
    TextView    tvAmount;
    @BindView(R.id.tv_submit)
    TextView    tvSubmit;

    private DrawResult  result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_detail_act_layout);
        ButterKnife.bind(this);
        // loadResult must run before showDetail, which reads result; a missing extra leaves the
        // text views at their layout defaults.
        loadResult();
        showDetail();
    }

    private void showDetail() {
        if (result != null) {
            tvAccountHint.setText(result.bankName);
            tvAccount.setText(result.accountNo);
            // Same two-decimal format as the balance screen, so 50 shows as 50.00.
            String balanceValue=getString(R.string.money_icon)+ String.format(Locale.CHINA,"%.2f",result.balance);
            tvAmount.setText(balanceValue);
        }
    }

    private void loadResult() {
        result = (DrawResult) getIntent().getSerializableExtra("data://account//result");

    }


    @OnClick(R.id.tv_submit)
    public void submitClick() {
        startActivity(new Intent(this, BalanceActivity.class));
        // WithDrawActivity finishes on this event, so the flow lands on a fresh BalanceActivity,
        // which reloads in onResume.
        EventBus.getDefault().post(new FinishEvent());
        finish();
    }
}
