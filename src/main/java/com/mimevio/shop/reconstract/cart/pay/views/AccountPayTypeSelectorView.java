/*
 * Shows the user's account balance as a toggle row for paying by balance, with the amount to pay
 * visible only while the row is checked. The layout is inflated into this vertical LinearLayout
 * and bound by ButterKnife. Click listeners on both the toggle and the whole row then drive the
 * checked state. setAmounts stores the balance and pay amount and writes them as text; disable
 * reuses the stored balance, so amounts should be set first. In red style, clicks can check the
 * row but never uncheck it, while check and uncheck still set the state directly.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.NumberUtils;

import java.math.BigDecimal;

/**
 * 用户余额支付选择框视图
 */
public class AccountPayTypeSelectorView extends LinearLayout {

    @BindView(R.id.rela_accountBalance)
    RelativeLayout rela_accountBalance;
    @BindView(R.id.toggle_accountBalance)
    public ToggleButton toggle_accountBalance;
    @BindView(R.id.tv_accountBalance)
    TextView tv_accountBalance;
    @BindView(R.id.tv_accountBalanceValue)
    TextView tv_accountBalanceValue;
    @BindView(R.id.tv_accountBalancePayPrice)
    TextView tv_accountBalancePayPrice;
    @BindView(R.id.tv_disableAccountSelectTip)
    TextView tv_disableAccountSelectTip;
    private Context context;

    private View rootView;
    double balance; //账户余额总额
    double payPrice;//需要支付的金额
    boolean redStyle = false;//是否使用红色背景
    boolean disabled = false; //是否禁用账户余额支付

    public AccountPayTypeSelectorView(Context context) {
        super(context);
        init(context);
    }

    public AccountPayTypeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.setOrientation(VERTICAL);
        this.context = context;

        // Inflating with a null parent drops the layout root's own layout params, so an explicit
        // MATCH_PARENT width and WRAP_CONTENT height are given when it is added below. Binding
        // must happen before bindClickListeners, which uses the bound toggle.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_pay_type_select_view, null);
        ButterKnife.bind(this, rootView);

        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(rootView, p);

        bindClickListeners();
    }

    /**
     * 不选中
     */
    public void uncheck() {
        toggle_accountBalance.setChecked(false);
    }

    /**
     * 选中
     */
    public void check() {
        toggle_accountBalance.setChecked(true);
    }

    /**
     * 监听选择事件
     */
    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        // The caller's listener is wrapped so the pay-amount text follows the checked state. It is
        // invoked without a null check, so it must be non-null. Programmatic changes from check,
        // uncheck and disable also pass through this wrapper.
        toggle_accountBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tv_accountBalancePayPrice.setVisibility(isChecked ? VISIBLE : GONE);
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }

    /**
     * 设置红色背景(弹出窗口中选择)
     */
    public void useRedBackground() {
        redStyle = true;
        toggle_accountBalance.setBackgroundResource(R.drawable.red_radio_button_bg);
    }

    /**
     * 恢复白色背景
     */
    public void useDefaultBackground() {
        redStyle = false;
        toggle_accountBalance.setBackgroundResource(R.drawable.general_toggle_button_bg);
    }

    /**
     * 不使用此控件，变灰掉
     */
    public void disable() {
        rela_accountBalance.setEnabled(false);
        toggle_accountBalance.setEnabled(false);
        // Unchecking goes through any wrapped listener, so callers see a change to false before
        // the disabled style is applied.
        toggle_accountBalance.setChecked(false);
        this.setEnabled(false);
        applyDisabledStyle();
    }

    private void applyDisabledStyle() {
        disabled = true;

        tv_accountBalance.setTextColor(Color.parseColor("#000000"));
        tv_accountBalancePayPrice.setVisibility(View.GONE);//没有本次需要支付的金额

        // Uses the balance stored by setAmounts, shown with two decimals; if setAmounts was never
        // called, the balance is 0 and shows as 0.00.
        BigDecimal balance = new BigDecimal(this.balance).divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_EVEN);
        tv_accountBalanceValue.setText(NumberUtils.coloredText(balance.toString(), "#BEBEBE"));

        toggle_accountBalance.setBackgroundResource(R.drawable.general_toggle_button_bg);
    }

    /**
     * 显示不支持余额支付的提示
     */
    public void showDisableTip() {
        tv_disableAccountSelectTip.setVisibility(View.VISIBLE);
        tv_disableAccountSelectTip.setText("官方保税发货商品暂不支持余额支付");
    }

    /**
     * One instance handles clicks on the toggle itself and another handles clicks on the whole
     * view; only the toggle flips its own state before onClick runs.
     */
    class AccountSelectorOnclickListenner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == toggle_accountBalance) {
                // The toggle has already flipped itself when it is the view that was clicked
                if (redStyle && !toggle_accountBalance.isChecked()) {
                    toggle_accountBalance.setChecked(true);
                }
                return;
            }
            if (redStyle && toggle_accountBalance.isChecked()) {
                //红色背景只能选中，不能取消选中
                toggle_accountBalance.setChecked(true);
                return;
            }
            //否则的话可以切换
            toggle_accountBalance.setChecked(toggle_accountBalance.isChecked() ? false : true);
        }
    }

    public void bindClickListeners() {
        toggle_accountBalance.setOnClickListener(new AccountSelectorOnclickListenner());
        this.setOnClickListener(new AccountSelectorOnclickListenner());
    }

    /**
     * 设置金额
     */
    public void setAmounts(double balance, double payPice) {
        this.balance = balance;
        this.payPrice = payPice;
        // Rounds to two decimals with half-even rounding, so 10.0 becomes 10.00. The pay amount is
        // passed instead as String.valueOf of the double, so 5.0 arrives as 5.0.
        BigDecimal balance1 = new BigDecimal(balance).divide(new BigDecimal(1), 2, BigDecimal.ROUND_HALF_EVEN);
        tv_accountBalanceValue.setText(NumberUtils.formatAmount(balance1.toString()) + "");
        tv_accountBalancePayPrice.setText(NumberUtils.formatPrice(String.valueOf(payPice)) + "");
    }
}
