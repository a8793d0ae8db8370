package com.mimevio.shop.reconstract.cart.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.PayApi;
import com.mimevio.shop.reconstract.cart.pay.manager.PayCashierHelper;
import com.mimevio.shop.reconstract.cart.pay.model.PayInfoEntity;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PayResultEntity;
import com.mimevio.shop.reconstract.cart.pay.model.PaySuccessIntentData;
import com.mimevio.shop.reconstract.cart.pay.model.PayType;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CartSaveOrderResult;
import com.mimevio.shop.reconstract.cart.pay.thirdpay.PayAdapter;
import com.mimevio.shop.reconstract.cart.pay.views.PayTimeCountDownView;
import com.mimevio.shop.reconstract.cart.pay.views.SelectThirdPayView;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;
import com.mimevio.shop.reconstract.widgets.DialogFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.model.StaticConfigEntity;
import com.tortanix.framework.utils.NumberUtils;

import java.util.List;

/**
 * Cashier desk of an unpaid order: shows the amount and the time left to pay, lets the user use
 * the balance and pick Alipay, WeChat or the MC bank card for the rest, and pays. A paid order
 * goes on to the pay success page.
 */
public class PayActivity extends BaseActivity {

    PayTimeCountDownView payCountDown_V;
    TextView orderValidTime_TV;
    TextView payTotal_TV;
    TextView canUseBalance_TV;
    TextView userBalance_TV;
    SwitchButton useBalance_SB;
    SelectThirdPayView selectAlipay_STPV;
    TextView alipayTip_TV;
    View relaAlipay;
    View selectWeixin_V;
    SelectThirdPayView selectWeixin_STPV;
    TextView wxpayTip_TV;
    TextView payConfirm_TV;
    LinearLayout linearPay;
    ImageView ivThirdPayMc;
    TextView tvThirdPayMc;
    TextView tvThirdPayMcTip;
    SelectThirdPayView stpvThirdPayMc;
    RelativeLayout rlThirdPayMc;

    private String orderId;

    private PayInfoEntity payInfo;

    private PayType thirdPayType;

    private PayAdapter payAdapter;

    public static void start(Context context, CartSaveOrderResult saveOrderResult) {
        start(context, saveOrderResult.orderId);
    }

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("extras://order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        ButterKnife.bind(this);
        // Started before buildPayTypes asks it whether the WeChat client is valid.
        ShareSDK.initSDK(this);
        orderId = getIntent().getStringExtra("extras://order_id");
        relaAlipay.setOnClickListener(new ThirdPayClick(PayType.Alipay));
        selectWeixin_V.setOnClickListener(new ThirdPayClick(PayType.WeiXin));
        rlThirdPayMc.setOnClickListener(new ThirdPayClick(PayType.MCPay));
        useBalance_SB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showThirdPayMoney();
            }
        });
        payConfirm_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPay();
            }
        });
        loadPayInfo();
    }

    private void loadPayInfo() {
        showLoading();
        PayApi.getInstance().getPayInfo(orderId, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                cancelLoading();
                bindPayInfo((PayInfoEntity) data);
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                showToast(error.msg);
            }
        });
    }

    private void bindPayInfo(PayInfoEntity info) {
        payInfo = info;
        payTotal_TV.setText(NumberUtils.formatPrice(info.payTotal));
        payCountDown_V.setCountDown(info.payDeadLineTime);
        userBalance_TV.setText(NumberUtils.formatPrice(info.balance));
        // A balance that may not be used is shown with the reason, and its switch stays off.
        useBalance_SB.setEnabled(info.balanceValid && info.balance > 0);
        canUseBalance_TV.setVisibility(info.balanceValid ? View.GONE : View.VISIBLE);

        List<StaticConfigEntity.PayType> payTypes = info.payType;
        if (payTypes == null || payTypes.isEmpty()) {
            payTypes = PayCashierHelper.buildPayTypes();
        }
        relaAlipay.setVisibility(View.GONE);
        selectWeixin_V.setVisibility(View.GONE);
        rlThirdPayMc.setVisibility(View.GONE);
        thirdPayType = null;
        for (StaticConfigEntity.PayType type : payTypes) {
            PayType payType = PayType.getByCode(type.type);
            View row = payType == null ? null : thirdPayRow(payType);
            if (row == null) {
                continue;
            }
            row.setVisibility(View.VISIBLE);
            if (thirdPayType == null) {
                thirdPayType = payType;
            }
        }
        showThirdPayMoney();
    }

    private View thirdPayRow(PayType payType) {
        switch (payType) {
            case Alipay:
                return relaAlipay;
            case WeiXin:
                return selectWeixin_V;
            case MCPay:
                return rlThirdPayMc;
            default:
                return null;
        }
    }

    private SelectThirdPayView thirdPayView(PayType payType) {
        switch (payType) {
            case Alipay:
                return selectAlipay_STPV;
            case WeiXin:
                return selectWeixin_STPV;
            case MCPay:
                return stpvThirdPayMc;
            default:
                return null;
        }
    }

    private double getBalancePay() {
        return useBalance_SB.isChecked() ? Math.min(payInfo.balance, payInfo.payTotal) : 0;
    }

    /**
     * The part of the total that the balance does not cover is shown on the chosen channel.
     */
    private void showThirdPayMoney() {
        if (payInfo == null) {
            return;
        }
        double thirdPayMoney = NumberUtils.roundToCents(payInfo.payTotal - getBalancePay());
        for (PayType type : new PayType[] {PayType.Alipay, PayType.WeiXin, PayType.MCPay}) {
            SelectThirdPayView view = thirdPayView(type);
            view.payType_CB.setChecked(type == thirdPayType && thirdPayMoney > 0);
            view.updateMoney(type == thirdPayType ? thirdPayMoney : 0, false);
        }
    }

    private void submitPay() {
        if (payInfo == null) {
            return;
        }
        if (getBalancePay() > 0) {
            // As in the other cashiers, the balance is paid with the trade password.
            new DialogFactory(this).showPasswordDialog("输入支付密码", new DialogFactory.OnClickInputDialogListener() {
                @Override
                public void onClick(EditText editText) {
                    submitPay(editText.getText().toString().trim());
                }
            });
        } else {
            submitPay(null);
        }
    }

    private void submitPay(String tradingPassword) {
        boolean useBalance = getBalancePay() > 0;
        boolean balanceOnly = useBalance && payInfo.balance >= payInfo.payTotal;
        if (!balanceOnly && thirdPayType == null) {
            return;
        }
        int paymentType = balanceOnly ? PayType.Banlance.getCode() : thirdPayType.getCode();
        showLoading();
        PayApi.getInstance().submitPayment(orderId, useBalance, tradingPassword, paymentType, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                cancelLoading();
                payThird((PayResultEntity) data);
            }

            @Override
            public void onFailed(HttpError error) {
                cancelLoading();
                showToast(error.msg);
            }
        });
    }

    /**
     * Hands the server's pay data to the channel's adapter; its result comes back as a broadcast.
     */
    private void payThird(PayResultEntity result) {
        PayType type = PayType.getByCode(result.paymentType);
        if (type == null || type == PayType.Banlance) {
            openPaySuccess();
            return;
        }
        payAdapter = PayAdapter.cerate(type, this);
        if (type == PayType.WeiXin) {
            PayResultDataItem.WeixinRst rst = new PayResultDataItem.WeixinRst();
            rst.AppId = result.weixinRst.appId;
            rst.NonceStr = result.weixinRst.nonceStr;
            rst.Package = result.weixinRst.packageValue;
            rst.PayToken = result.weixinRst.payToken;
            rst.Sign = result.weixinRst.sign;
            rst.MerchantId = result.weixinRst.merchantId;
            rst.TimeStamp = result.weixinRst.timeStamp;
            payAdapter.pay2(rst);
        } else {
            payAdapter.pay2(result.encryptStr);
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[] {"action_alipay_pay_suc_callback", "action_weixin_pay_suc_callback",
                "action_mcpay_pay_suc_callback"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
        if (action.endsWith("_pay_suc_callback")) {
            openPaySuccess();
        }
    }

    private void openPaySuccess() {
        PaySuccessIntentData data = new PaySuccessIntentData();
        data.firstOrderId = payInfo.firstOrderId;
        data.addressee = payInfo.addressee;
        data.orderId = orderId;
        data.platform = 2;
        data.needUploadIdCard = payInfo.needUploadIdCard;
        Intent intent = new Intent(this, PayBalanceSuccActivity.class);
        intent.putExtra("extra_pay_info_result", data);
        startActivity(intent);
        finish();
    }

    private class ThirdPayClick implements View.OnClickListener {

        private PayType payType;

        ThirdPayClick(PayType payType) {
            this.payType = payType;
        }

        @Override
        public void onClick(View v) {
            thirdPayType = payType;
            showThirdPayMoney();
        }
    }

    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payCountDown_V.pause();
    }
}
