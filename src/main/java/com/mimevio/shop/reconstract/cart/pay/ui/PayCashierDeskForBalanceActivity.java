/*
 * Runs the cashier desk for paying an order's remaining balance, using the order id, product list
 * and last-used pay type passed in the intent or stored in preferences. Once the base activity
 * reports that account info has loaded, it requests the order's red-package data. From that data
 * it derives the balance, the amount due and the usable red-package amount, and only then builds
 * the product list. The red-package switch shares payAmount, giftAvailAmount, redPackageUsedAmount
 * and orderTotal with submitPay, which sends the chosen red-package amount with the payment
 * request.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.OrderProductDataItem;
import com.mimevio.shop.reconstract.cart.pay.adapter.PaymentProductAdapter;
import com.mimevio.shop.reconstract.cart.pay.model.AivialRedMoneyInfoDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PaymentOrderInfo;
import com.mimevio.shop.reconstract.cart.pay.model.PaymentProductInfo;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 余额支付
 * 
 */
public class PayCashierDeskForBalanceActivity extends PayCashierDeskBaseActivity {

    /// 付款数据项列表
    List<OrderProductDataItem> productItems;
    /// 红包信息
    AivialRedMoneyInfoDataItem redMoneyInfo;
    /// 可以使用的红包金额
    double giftAvailAmount;
    /// 使用的红包金额
    double redPackageUsedAmount;

    /**
     * 初始化界面。
     */
    @Override
    void initChildViews() {
        // 2.填充订单信息
        tv_productsOrdernum.setText("订单编号: " + orderId);

        // 3.倒计时隐藏
        linear_countDownTime.setVisibility(View.GONE);

        //4.优惠券
        favorableInfoView.setVisibility(View.GONE);

        //5.红包隐藏
        linear_redPackage.setVisibility(View.GONE);

        // 6.欠款（需补尾款)
        tv_downPaymentLargePriceTip.setText("需付尾款");

        //7.标题
        titlebar_title_text.setText("收银台-支付尾款");

    }

    /**
     * 读取订单Id。
     */
    @Override
    protected void readOrderId() {
        // The intent must carry extras; if getExtras() returned null this call would throw.
        orderId = getIntent().getExtras().getString("extras://orderid");

        // The product list arrives as a Serializable keyed by the ProductDataItem class name. If
        // that entry is missing, productItems stays null, and toPaymentProductList cannot iterate
        // it.
        productItems = (List<OrderProductDataItem>) getIntent().getExtras().getSerializable(ProductDataItem.class.getName());

        // Restores the pay type saved under this preference key, falling back to 0 when none was
        // stored, and preselects it before the views are filled.
        payTypeCode = PreferenceUtil.getInt("pay_recently_payType", 0);
        payTypeController.selectPayType(payTypeCode);

        initChildViews();
    }

    /**
     * 组装订单付款信息并显示商品列表。
     */
    private void loadOrderInfo() {
        // Runs after showPaySuccessDialog has written PostPayAmount into orderPayment. OrderInfo
        // is replaced by a new object that carries only the C2C platform code, so no other
        // order-info field is set here.
        orderPayment.ProductList = toPaymentProductList(productItems);
        orderPayment.OrderInfo = new PaymentOrderInfo();
        orderPayment.OrderInfo.Platform = ProductType.C2C.getPlatformCode();

        // 加载并更新控件。
        PaymentProductAdapter productAdapter = new PaymentProductAdapter(this);
        productAdapter.setPaymentData(orderPayment, true);

        payListView.setAdapter(productAdapter);

        // Scrolls the desk back to the top once the list content has been replaced.
        sv_paydesk.fullScroll(ScrollView.FOCUS_UP);
    }

    // 将订单列表中的商品项列表对象转化为付款商品项列表对象。
    private List<PaymentProductInfo> toPaymentProductList(List<OrderProductDataItem> items) {
        // Builds one PaymentProductInfo per item, in input order. An empty list gives an empty
        // result, and a null list throws on iteration.
        List<PaymentProductInfo> paymentProductInfos = new ArrayList<>();
        for (OrderProductDataItem item : items) {
            PaymentProductInfo paymentProductInfo = new PaymentProductInfo();
            paymentProductInfo.FreeShipping = item.FreeShipping;
            paymentProductInfo.TariffType = item.TariffType;
            paymentProductInfo.ProductPic = new ArrayList<>();
            paymentProductInfo.ProductDes = item.ProductDes;
            paymentProductInfo.DeliveryMethod = item.DeliveryMethod;
            paymentProductInfo.SupportLocalRefund = item.SupportLocalRefund;
            // The item's single ProductPic becomes the only element of the new picture list.
            paymentProductInfo.ProductPic.add(item.ProductPic);
            paymentProductInfo.Catalog = item.Catalog;

            paymentProductInfos.add(paymentProductInfo);
        }

        return paymentProductInfos;
    }

    /**
     * 账户信息载入后请求可用红包信息。
     */
    @Override
    protected void onAccountInfoLoaded() {
        // Loading stays visible until this request ends, and both branches hide it. On success the
        // amounts are computed before loadOrderInfo, so the adapter receives orderPayment with
        // PostPayAmount already set.
        payAccountManager.fetchByToken(orderId, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                cancelLoading();
                redMoneyInfo = (AivialRedMoneyInfoDataItem) obj;
                showPaySuccessDialog();
                loadOrderInfo();
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                showLoadError(error.msg);
            }
        });
    }

    /**
     * 根据红包信息计算应付金额并刷新界面。
     */
    private void showPaySuccessDialog() {
        // AvailAmount is parsed as a price and then rounded to cents, while PostPayAmount and
        // GiftAvailAmount are rounded directly. orderTotal starts equal to payAmount, with no red
        // package applied, until the switch changes it.
        accountBalance = NumberUtils.parseDoublePrice(redMoneyInfo.AvailAmount);
        accountBalance = NumberUtils.roundToCents(accountBalance);
        payAmount = NumberUtils.roundToCents(redMoneyInfo.PostPayAmount);
        giftAvailAmount = NumberUtils.roundToCents(redMoneyInfo.GiftAvailAmount);
        orderTotal = payAmount;
        orderPayment.PostPayAmount = payAmount;

        // The large figure shows payAmount, which does not change when the red package is applied.
        tv_downPaymentLargePrice.setText(NumberUtils.toRedHtmlFromDouble(payAmount));

        // 红包
        finishAfterPay();

        // 刷新支付方式选择
        refreshPayTypeSelector();

        // 支付宝保持勾选状态。
        selectAlipay();
    }

    /**
     * 显示红包金额并设置红包开关
     */
    private void finishAfterPay() {
        // 更新红包金额
        tv_redPackageMoneyValue.setText("可用红包:" + NumberUtils.toRedHtmlFromDouble(giftAvailAmount));
        tv_redPackagePayPrice.setText(NumberUtils.toRedHtmlFromDouble(giftAvailAmount));

        // 红包开关
        toggle_redPackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch applies the whole giftAvailAmount and unchecking applies
                // none. For example, payAmount 100.00 and giftAvailAmount 15.50 give orderTotal
                // 84.50 when checked and 100.00 when unchecked. The result is rounded to cents
                // again because the subtraction is done on doubles.
                redPackageUsedAmount = isChecked ? giftAvailAmount : 0;
                tv_redPackagePayPrice.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                orderTotal = payAmount - redPackageUsedAmount;
                orderTotal = NumberUtils.roundToCents(orderTotal);

                // Refreshes the pay-type options so they reflect the new orderTotal.
                refreshPayTypeSelector();
            }
        });

        linear_redPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the whole row flips the switch, which fires the listener above and
                // updates the total.
                toggle_redPackage.setChecked(!toggle_redPackage.isChecked());
            }
        });

    }

    @Override
    protected void submitPay() {
        showLoadingMessageRes(R.string.pay_order_paying_tip);
        showLoading();

        // redPackageUsedAmount stays 0 unless the switch has been turned on, so by default no
        // red-package deduction is sent.
        payAccountManager.calculatePayment(orderId, redPackageUsedAmount, selectedAmount, payPassword, payTypeCode,
                new ToPayCallBack());
    }

    @Override
    protected Class<? extends Activity> getResultActivity() {
        return PayBalanceSuccActivity.class;
    }
}
