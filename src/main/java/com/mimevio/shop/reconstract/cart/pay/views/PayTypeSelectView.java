/*
 * Shows an account-balance toggle row above a third-party payment selector and reports the
 * combined choice to one OnPayTypeSelectListenner. The toggle's checked-change callback, the row
 * click that flips the toggle, and the selector's item-click callback all update the shared fields
 * selectedThirdPayItem and usedAccountBalance. Each then calls onPayTypeSelected with the current
 * pair. When isAccountBalanceExclusive is true, checking the balance clears the third-party
 * selection and picking a third-party item unchecks the balance. Otherwise the balance reduces the
 * amount the third-party channel must cover.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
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
import com.mimevio.shop.reconstract.cart.pay.model.ThirdPayViewDataItem;

/**
 * 支付方式选择的View
 */
public class PayTypeSelectView extends LinearLayout {

    @BindView(R.id.tv_disableAccountSelectTip)
    TextView tv_disableAccountSelectTip;//禁用账户余额时的提示

    @BindView(R.id.toggle_accountBalance)
    public ToggleButton toggle_accountBalance;

    @BindView(R.id.tv_accountBalance)
    TextView tv_accountBalance;
    @BindView(R.id.tv_accountBalanceValue)
    TextView tv_accountBalanceValue;
    @BindView(R.id.tv_accountBalancePayPrice)
    TextView tv_accountBalancePayPrice;
    @BindView(R.id.rela_accountBalance)
    RelativeLayout rela_accountBalance;

    /**
     * In the non-exclusive path, needPayMoney is totalPrice minus usedAccountBalance. For example,
     * a total of 100 with a checked balance of 30 leaves 70 for the third-party channel.
     */
    double totalPrice;
    //账户可用余额（没有考虑到账户排他性）
    double accountBalance;
    //使用了账户余额的数目（根据账户排他性判断）
    double usedAccountBalance;
    //账户余额是否排他
    boolean isAccountBalanceExclusive = false;
    //账户余额是否已启用
    boolean isBalanceEnabled = false;

    //第三方支付选择控件
    ThirdPayTypeSelectorView thirdPaySelector;
    //不包含账户余额需要支付的价格
    double needPayMoney;


    private View contentView;
    private Context context;
    OnPayTypeSelectListenner payTypeListener;
    ThirdPayViewDataItem selectedThirdPayItem;//目前选定的第三方支付渠道

    public PayTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        accountBalance=0.0;
        usedAccountBalance=0.0;
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        this.context = context;
        // Inflated without a parent, so the layout root's own params are dropped and the
        // MATCH_PARENT/WRAP_CONTENT params passed to addView below apply.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_pay_type_select_view, null);
        // Binding must come before the listener setup, because toggle_accountBalance and
        // rela_accountBalance stay null until ButterKnife fills them from contentView.
        ButterKnife.bind(this, contentView);
        toggle_accountBalance.setOnCheckedChangeListener(new AccountBalanceCheckedListener());
        rela_accountBalance.setOnClickListener(new AccountBalanceOnclickListenner());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(contentView, layoutParams);

        // Added after contentView, so in this vertical layout the third-party selector sits below
        // the balance row.
        thirdPaySelector = new ThirdPayTypeSelectorView(context);
        thirdPaySelector.setOnThirdItemClickListenner(new MyOnThirdItemClickListenner());
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(thirdPaySelector, layoutParams2);
    }

    /**
     * With an exclusive balance and a registered listener, it reports the balance alone with a
     * null item and leaves the selector untouched. Otherwise, including when no listener is set
     * yet, it asks the selector to select the item whose pay-type code equals PayType.
     */
    public void setDefultPayType(int PayType) {
        //如果是账户独占，则选中账户余额
        if (payTypeListener != null && isAccountBalanceExclusive) {
            payTypeListener.onPayTypeSelected(null, usedAccountBalance);
            return;
        }

        thirdPaySelector.setSelectThirdPayViewDataItemByPayTypeCode(PayType);
    }


    //选择支付方式事件的监听
    public interface OnPayTypeSelectListenner {
        /**
         * payType can be null, as when an exclusive balance is chosen or no third-party item has
         * been picked.
         */
        void onPayTypeSelected(ThirdPayViewDataItem payType, double accountBalanceUsedPrice);
    }

    //账户余额选择框的监听
    class AccountBalanceCheckedListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Runs for user taps and also for programmatic setChecked calls that change the state,
         * including the uncheck issued from MyOnThirdItemClickListenner.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            //如果账户余额可以排他并且账户余额被选中，那么第三方支付清除选中状态。
            if (isAccountBalanceExclusive && isChecked) {
                thirdPaySelector.clearSelection();
                selectedThirdPayItem = null;
                // Exclusive mode takes the whole balance and does not recompute needPayMoney or
                // the selector's amounts.
                usedAccountBalance = accountBalance;
            }
            //如果账户余额不可以排他，则全部需要支付的钱减去账户余额后就是第三方支付需要支付的金额
            else {

                // With totalPrice 100 and accountBalance 30, checking gives usedAccountBalance 30
                // and needPayMoney 70, and unchecking gives 0 and 100.
                usedAccountBalance = isChecked ? accountBalance : 0.0;

                needPayMoney = totalPrice - usedAccountBalance;

                //更新第三方支付的钱
                thirdPaySelector.updateMoneyValues(needPayMoney);

                //这里需要重新贴入金额的
                if (selectedThirdPayItem != null) {
                    // Keeps the already chosen item's amount in step with the selector, because
                    // the listener below receives this same object.
                    selectedThirdPayItem.needPayMoneyValue = needPayMoney;
                }
            }
            //是否显示实际支付的钱
            tv_accountBalancePayPrice.setVisibility(isChecked ? VISIBLE : GONE);

            //选中的第三方支付没有改变
            if (payTypeListener != null) {
                payTypeListener.onPayTypeSelected(selectedThirdPayItem, usedAccountBalance);
            }
        }
    }

    class AccountBalanceOnclickListenner implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Flipping the toggle fires AccountBalanceCheckedListener, so a tap on the row and a
            // tap on the toggle take the same path.
            toggle_accountBalance.setChecked(!toggle_accountBalance.isChecked());
        }
    }

    //第三方选择控件的监听回调
    class MyOnThirdItemClickListenner implements ThirdPayTypeSelectorView.OnThirdItemClickListenner {
        @Override
        public void onItemsClick(ThirdPayViewDataItem dataItem) {
            // Stored before the toggle is cleared, so if the toggle was checked, the
            // checked-change callback it triggers already reports this item with
            // usedAccountBalance 0.
            selectedThirdPayItem = dataItem;
            //如果账户余额排他，则清除余额选中的状态
            if (isAccountBalanceExclusive) {
                toggle_accountBalance.setChecked(false);
            }

            if (payTypeListener != null) {
                payTypeListener.onPayTypeSelected(selectedThirdPayItem, usedAccountBalance);
            }
        }
    }


    public void setOnPayTypeSelectListenner(OnPayTypeSelectListenner listenner) {
        payTypeListener = listenner;
    }


    public boolean getAccountBalanceIsChecked() {
        return toggle_accountBalance.isChecked();
    }
}
