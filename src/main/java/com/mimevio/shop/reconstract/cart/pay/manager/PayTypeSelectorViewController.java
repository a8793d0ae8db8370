/*
 * Splits an order total between the account balance and a third-party pay method, keeping the
 * account view and the third-party list in step. setAmounts stores the balance and total, decides
 * whether the balance covers the order, resets the third-party list and reports the current
 * choice. After that, the account check listener and the item click listener recompute the split
 * and report again. Every report goes to the listener given to setOnPayTypeSelectListener, so that
 * listener must be set before setAmounts. resetState makes the next setAmounts leave account
 * payment unchecked and disabled.
 */
package com.mimevio.shop.reconstract.cart.pay.manager;

import android.widget.CompoundButton;

import com.mimevio.shop.reconstract.cart.pay.model.ThirdPayViewDataItem;
import com.mimevio.shop.reconstract.cart.pay.views.AccountPayTypeSelectorView;
import com.mimevio.shop.reconstract.cart.pay.views.ThirdPayTypeSelectorView;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 支付方式选中控制:
 * 账户金额<=0, 账户支付不可用;
 * 账户金额<订单金额, 账户支付金额为账户金额, 第三方支付金额为两者差额;
 * 账户金额>=订单金额, 账户支付金额为订单金额.
 */
public class PayTypeSelectorViewController {

    //用户是第一次控制, 还是重置
    boolean needReset = false;
    //账户金额能否完全满足订单金额
    boolean accountCoversAll = false;

    ThirdPayViewDataItem selectedItem;
    ThirdPayTypeSelectorView thirdPayView;
    AccountPayTypeSelectorView accountPayView;
    MyOnThirdSelectorItemClickListenner thirdItemClickListener = new MyOnThirdSelectorItemClickListenner();

    double accountBalance;
    double orderAmount;
    double accountPayAmount;//账户支付
    /**
     * Account share sent with each report; it is 0 when account payment is unchecked or disabled.
     */
    double selectedPayAmount;
    /**
     * Amount left for the third-party method; only the check listener recomputes it.
     */
    double needPayMoney;
    boolean accountChecked;
    OnPayTypeSelectListenner payTypeSelectListener;

    /**
     * Forwards to payTypeSelectListener, so a report made before a listener is set throws
     * NullPointerException.
     */
    OnPayTypeSelectListenner payTypeCallback = new OnPayTypeSelectListenner() {
        @Override
        public void onPayTypeSelected(ThirdPayViewDataItem selectedType, double selectedPayAmount) {
            payTypeSelectListener.onPayTypeSelected(selectedType, selectedPayAmount);
        }
    };

    public PayTypeSelectorViewController(ThirdPayTypeSelectorView thirdPayView, AccountPayTypeSelectorView accountPayView) {
        this.thirdPayView = thirdPayView;
        this.accountPayView = accountPayView;
    }

    public void resetState() {
        needReset = true;
    }


    /**
     * When the balance covers the order, no third-party item is chosen; the account amount is
     * reported with a null item instead.
     */
    public void selectPayType(int ymtPayType) {

        if (accountCoversAll) {//账户金额能完全满足, 不选第三方支付方式
            payTypeCallback.onPayTypeSelected(null, selectedPayAmount);
        } else {
            thirdPayView.setSelectThirdPayViewDataItemByPayTypeCode(ymtPayType);
        }
    }


    /**
     * Example: balance 30 and order 100 give a partial split with account 30 and third party 70;
     * balance 150 and order 100 give full cover with account 100 and third party 0.
     */
    public void setAmounts(double accountBalance, double orderAmount) {

        this.orderAmount = orderAmount;
        this.accountBalance = accountBalance;

        // A zero or negative balance reports (null, 0) here and reports it again at the end of
        // this method.
        if (accountBalance <= 0) {
            accountCoversAll = false;
            accountPayAmount = 0;
            selectedPayAmount = 0;
            accountPayView.disable();
            payTypeSelectListener.onPayTypeSelected(null, 0);
        } else {
            refreshAccountView();
        }

        if(needReset){
            accountPayView.showDisableTip();
        }

        // This runs after the account amounts are settled, so the list shows the final remainder;
        // under a reset that remainder is the full order amount.
        resetThirdPayView();

        //通知当前选中结果
        payTypeCallback.onPayTypeSelected(selectedItem, selectedPayAmount);
    }

    //账户是否够支付
    private void refreshAccountView() {

        // In the partial case selectedPayAmount is not set here; it keeps its old value until the
        // check listener runs.
        if(accountBalance >= orderAmount){
            accountCoversAll = true;
            accountPayAmount = orderAmount;
            accountPayView.useRedBackground();
            selectedPayAmount = accountPayAmount;
        }else{
            accountCoversAll = false;
            accountPayAmount = accountBalance;
            accountPayView.useDefaultBackground();
        }

        accountPayAmount = NumberUtils.formatMoney(accountPayAmount);
        accountBalance = NumberUtils.formatMoney(accountBalance);
        accountPayView.setAmounts(accountBalance, accountPayAmount);

        // The listener is bound before the automatic check below, so it is in place when that
        // check happens.
        bindCheckListener();

        // The view has already been given the amounts, but under a reset the controller counts
        // nothing from the account.
        if (needReset) {//等于true, 账户支付不选中
            selectedPayAmount = 0;
            accountPayAmount = 0;
            accountPayView.disable();
            accountPayView.showDisableTip();
            accountChecked = false;
        } else {//第一次显示, 自动选中
            accountPayView.check();
        }

    }


    private void bindCheckListener() {

        // Example: order 100 and balance 30, checked, give 30 from the account and 70 left;
        // unchecked gives 0 and 100 left.
        accountPayView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                accountChecked = isChecked;

                // In this branch needPayMoney is not recomputed, and selectedItem becomes null, so
                // the step below is skipped.
                if (accountCoversAll && isChecked) {//账户金额能完全满足, 清除第三方支付方式的选中
                    thirdPayView.clearSelection();
                    selectedItem = null;
                    selectedPayAmount = accountPayAmount;

                } else {
                    selectedPayAmount = isChecked ? accountPayAmount : 0;
                    needPayMoney = orderAmount - selectedPayAmount;
                    thirdPayView.updateMoneyValues(needPayMoney);
                }

                // Copies the remainder onto the chosen item so that it carries the third-party
                // amount.
                if (selectedItem != null) {
                    selectedItem.needPayMoneyValue = needPayMoney;
                }

                payTypeCallback.onPayTypeSelected(selectedItem, selectedPayAmount);
            }
        });

    }

    private void resetThirdPayView() {

        selectedItem = null;
        thirdPayView.clearSelection();
        thirdPayView.updateMoneyValues(orderAmount - accountPayAmount);

        thirdPayView.setOnThirdItemClickListenner(thirdItemClickListener);
    }

    public boolean isAccountChecked() {
        return accountChecked;
    }

    public interface OnPayTypeSelectListenner {
        void onPayTypeSelected(ThirdPayViewDataItem selectedType, double selectedPayAmount);
    }

    public void setOnPayTypeSelectListener(OnPayTypeSelectListenner listener) {
        this.payTypeSelectListener = listener;
    }

    class MyOnThirdSelectorItemClickListenner implements ThirdPayTypeSelectorView.OnThirdItemClickListenner {
        @Override
        public void onItemsClick(ThirdPayViewDataItem item) {

            // Under full cover, choosing a third-party method turns account payment off; the
            // report below then uses whatever selectedPayAmount holds.
            if (accountCoversAll) {//账户金额能完全满足时, 取消账户支付
                accountPayView.uncheck();
            }

            selectedItem = item;
            payTypeCallback.onPayTypeSelected(selectedItem, selectedPayAmount);
        }
    }

}
