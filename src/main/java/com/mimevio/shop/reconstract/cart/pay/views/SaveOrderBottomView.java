/*
 * Shows the pay amount, order total and item count at the foot of the confirm-order page, and
 * submits the order when the view is tapped. The host calls setOrderInfo first, which stores the
 * Handler and picks the amount and label by product type. It must also set an
 * AssemblySaveOrderParams before any tap. A tap reads the params from that callback, validates
 * them, then calls PayInteractor.saveOrder behind a loading dialog. The reply either finishes the
 * Activity and opens the cashier, posts message 4 to the Handler, or shows a toast. While the
 * keyboard listener reports the keyboard as open, a tap only hides the keyboard.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.PayCashierHelper;
import com.mimevio.shop.reconstract.cart.pay.manager.PageVisibilityListener;
import com.mimevio.shop.reconstract.cart.pay.manager.PayInteractor;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderInfoResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderParams;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderResult;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：确认订单底部视图
 */
public class SaveOrderBottomView extends RelativeLayout {

    /**
     * The four bound views are package-private because SaveOrderBottomView_ViewBinding assigns
     * them directly from the same package, so making them private would break binding.
     */
    @BindView(R.id.tv_buyCount_ConfirmSaveOrder)
    TextView tvBuyCount;//购买总数views
    @BindView(R.id.tv_bottom_totalPrice_ConfirmSaveOrder)
    TextView tvOrderTotalPrice;//订单总价
    @BindView(R.id.tv_bottom_totalneedPayPrice_ConfirmSaveOrder)
    TextView tvTotalneedPayPrice;//需要支付的总价
    @BindView(R.id.tv_toSaveOrder_ConfirmSaveOrder)
    public TextView toSaveOrder;//确认订单按钮
    private Handler handler;
    private LoadingDialog loadingDialog;
    /**
     * Base amount set by setOrderInfo. applyDiscount reads it but never writes it, so each
     * discount is taken from this original figure.
     */
    private double payAmount = 0;//需要支付的价格
    /**
     * Chosen together with payAmount and reused by applyDiscount, so the discounted text keeps the
     * same wording.
     */
    public String payLabel = "";//需要付金额：  需付订金：
    /**
     * Written only by the keyboard listener. It decides whether a tap hides the keyboard or
     * submits the order.
     */
    private boolean keyboardShown;//标记软件盘是否打开
    Context context;
    /**
     * 键盘状态监听者
     */
    private PageVisibilityListener keyBoardStateListener;

    public SaveOrderBottomView(Context context) {
        super(context);
        initView(context);
    }

    public SaveOrderBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.loadingDialog = new LoadingDialog(context);
        // The layout is inflated with this view as root and the fields are bound before
        // initListeners, whose callbacks write to toSaveOrder.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.include_save_order_bottom_layout, this));
        initListeners();
    }

    /**
     * The handler is kept for the under-stock reply in submitOrder, so this must run before a
     * submission can come back. M2C and M2CT pay the full orderTotalPrice and hide the separate
     * total line. C2C pays orderTotalEarnestPrice and shows the total line. Any other type leaves
     * payAmount, payLabel and the total line's visibility as they were; on a first call that is 0
     * and an empty label.
     */
    public void setOrderInfo(SaveOrderInfoResult orderInfo, int quantity, Handler handler) {
        this.handler = handler;
        double orderTotalPrice = orderInfo.orderTotalPrice;
        ProductType productType = ProductType.getType(orderInfo.productInfo.productType);
        switch (productType) {
            case M2C:
                payAmount = orderInfo.orderTotalPrice;
                tvOrderTotalPrice.setVisibility(View.GONE);
                payLabel = "需付金额：";
                break;
            case M2CT:
                payAmount = orderInfo.orderTotalPrice;
                tvOrderTotalPrice.setVisibility(View.GONE);
                payLabel = "需付金额：";
                break;
            case C2C:
                payLabel = "需付订金：";
                payAmount = orderInfo.orderTotalEarnestPrice;
                tvOrderTotalPrice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // payAmount + "" uses Double's string form, so 100 becomes "100.0" and 99.5 becomes
        // "99.5". The total line below passes the number itself instead.
        tvTotalneedPayPrice.setText(payLabel + NumberUtils.toRedHtml(payAmount + ""));
        tvOrderTotalPrice.setText("订单总额 : " + NumberUtils.toRedHtmlFromNumber(orderTotalPrice));
        tvBuyCount.setText("共" + quantity + "件");
    }

    /**
     * The pay line is redrawn each time from the unchanged payAmount, so a second call with
     * another coupon replaces the earlier discount rather than stacking it. BigDecimal.valueOf
     * goes through Double.toString, so 0.3 minus 0.1 gives exactly 0.2 instead of
     * 0.19999999999999998. Likewise, 100.0 minus 15.5 prints as 84.5.
     */
    public void applyDiscount(double acutalCouponAmount) {
        //只显示抵扣后的金额，不修改原始应付金额
        BigDecimal discountedAmount = BigDecimal.valueOf(payAmount).subtract(BigDecimal.valueOf(acutalCouponAmount));
        tvTotalneedPayPrice.setText(payLabel + NumberUtils.toRedHtml(discountedAmount.toPlainString()));
    }

    private void initListeners() {
        // The host gets this listener from getKeyBoardStateListener. onShow relabels the button
        // and makes the next tap hide the keyboard; onHide restores the submit label.
        keyBoardStateListener = new PageVisibilityListener() {
            @Override
            public void onShow() {
                keyboardShown = true;
                toSaveOrder.setText("\t确定\t");
            }

            @Override
            public void onHide() {
                keyboardShown = false;
                toSaveOrder.setText("确认订单");
            }
        };

        //处理提交订单
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardShown) {
                    AndroidUtils.hideKeyboard(toSaveOrder);
                } else {
                    SaveOrderParams saveOrderParams = assemblySaveOrderParams.assemblyParams();
                    if (validateParams(saveOrderParams)) {
                        // The analytics event fires once validation passes and the request is
                        // sent, not when the order succeeds.
                        submitOrder(saveOrderParams);
                        //BI统计：保单确认
                        UmengEventUtil.onEvent(context,"b_btn_confirm_order_click");
                    }
                }
            }
        });
    }

    /**
     * 验证必填项，1、地址有没有选择 2、如果需要上传身体证号则身份证照是否输入
     */
    private boolean validateParams(SaveOrderParams params) {
        // Checks stop at the first failure, so a missing ID number is reported before a missing
        // address and only one toast shows. The ID number is checked only when isNeedUploadIDCard
        // is true. A null or empty address id fails.
        boolean isValid = false;
        if (params.isNeedUploadIDCard() && params.getIdcardno().length() == 0) {
            AndroidUtils.showAppToast("请输入身份证号");
        } else if (params.getAddressid() == null || params.getAddressid().length() == 0) {
            AndroidUtils.showAppToast("请添加收货地址");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 供父类传入保存订单地参数接口
     */
    public interface AssemblySaveOrderParams {
        /**
         * Called on every submitting tap, so the params are whatever the host returns at that
         * moment.
         */
        SaveOrderParams assemblyParams();
    }

    /**
     * 告诉父类，需要直接保存订单所需数据
     * 必须实现不然会的不到保存订单的参数
     */
    private AssemblySaveOrderParams assemblySaveOrderParams;

    public void setAssemblySaveOrderParams(AssemblySaveOrderParams assemblySaveOrderParams) {
        this.assemblySaveOrderParams = assemblySaveOrderParams;
    }

    /**
     * 供父类获取键盘状态变化的接口
     */
    public PageVisibilityListener getKeyBoardStateListener() {
        return keyBoardStateListener;
    }

    /**
     * 提交订单
     */
    private void submitOrder(SaveOrderParams saveOrderParams) {
        // The dialog is shown before the request and dismissed first in both callbacks. It
        // therefore closes on success, on a server error code and on a network failure alike.
        this.loadingDialog.setMessage("正在生成订单...");
        this.loadingDialog.show();
        PayInteractor.getInstance().saveOrder(saveOrderParams, saveOrderParams.getIdcardno(), new LegacyCallback() {
            @Override
            public void onSuccess(Object o) {
                loadingDialog.dismiss();
                SaveOrderResult result = (SaveOrderResult) o;
                switch (result.code) {
                    // The hosting page closes and the deposit cashier opens for the returned
                    // orderId. context must be an Activity, or the cast throws ClassCastException.
                    case SaveOrderResult.CODE_SUCC:
                        ((Activity) context).finish();
                        String depositOrderNo = result.orderId;
                        trackOrder(depositOrderNo);//埋点
                        PayCashierHelper.openDepositCashier(context, depositOrderNo);
                        break;
                    case SaveOrderResult.CODE_FAIL_UNDERSTOCK:
                        // CODE_FAIL_UNDERSTOCK goes to the parent's handler as message 4 with the
                        // whole result.
                        // Any other code shows the server message.
                        Message message = new Message();
                        message.what = 4;
                        message.obj = result;
                        handler.sendMessage(message);
                        break;
                    default:
                        //错误信息
                        AndroidUtils.showAppToast(result.msg);
                        break;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                loadingDialog.dismiss();
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }


    /**
     * 统计
     */
    private void trackOrder(String depositOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", depositOrderNo);
        EventLogger.logClick("confirm", map, "confirm_order");
    }

}
