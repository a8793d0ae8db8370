/*
 * Shows the detail screen for one order and lets the buyer act on it. onCreate injects services
 * and views, registers a local receiver for payment-success broadcasts, and calls onAttach, which
 * reads the OrderItem from the intent and asks the data service for full details. onShow registers
 * message handlers. The "order_detail_info_loaded" reply stores OrderDetailInfo, derives the
 * server clock offset and fills every section through refreshViewData. The bottom bar is rebuilt
 * from orderItem's trading status by setLlOperatorContainerView, and its actions report back
 * through more message handlers. Any change sets isChange, and back navigation then returns the
 * changed OrderItem to the caller.
 */
package com.mimevio.shop.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.momock.app.App;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.inject.ViewInjector;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.models.OrderDetailInfo;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.buyer.PayBalanceActivity;
import com.mimevio.shop.ui.activity.buyer.PayDepositActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.util.StringUtil;
import com.mimevio.shop.widgets.IconFontTextView;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.InjectView;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Key of the Serializable OrderItem the launching activity must put in the extras; onAttach
     * finishes the screen when it is missing or has an empty order id.
     */
    public static final String EXTRA_ORDER = "extra_order";// 整个订单的信息
    /**
     * Key under which isChangeSend returns the modified OrderItem together with RESULT_OK.
     */
    public static final String EXTRA_ORDER_CHANGE_DATA = "extra_order_change_data";

    @Inject
    IConfigService configService;

    /**
     * Built only when still null in onCreate, covering both payment-success actions; the same
     * payReceiver is unregistered in onDestroy.
     */
    IntentFilter intentFilter;

    /**
     * Becomes true after a confirmed receipt, an accepted delay or a completed share; isChangeSend
     * reads it to decide whether the caller gets the updated order.
     */
    boolean isChange;

    /**
     * 确认收货结果的通信提示框
     */
    ProgressDialogHolder pdhEnsuerRecving;
    /**
     * Stays null until the detail-loaded message arrives; setOrderInfoData, setRecivedInfoData,
     * setProductInfoData and setPayInfoData all read from it.
     */
    OrderDetailInfo orderDetailInfo;

    /**
     * Copied from orderItem in onAttach and passed to dataService.loadOrderDetailInfo.
     */
    String orderId;
    /**
     * The order passed in by the caller. The bottom bar reads its trading status and last pay
     * time, the handlers change it in place, and isChangeSend sends it back.
     */
    OrderItem orderItem;

    @Inject
    Resources resources;

    @InjectView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @InjectView(R.id.tvOrderId)
    TextView tvOrderId;
    @InjectView(R.id.tvOrderCreatDateTime)
    TextView tvOrderCreatDateTime;
    @InjectView(R.id.tvOrderReceivedTime)
    TextView tvOrderReceivedTime;
    @InjectView(R.id.tvOrderReceivedTimeTip)
    TextView tvOrderReceivedTimeTip;
    
    @InjectView(R.id.tvReceivedName)
    TextView tvReceivedName;
    @InjectView(R.id.tvReceivedPhone)
    TextView tvReceivedPhone;
    @InjectView(R.id.tvReceivedAddress)
    TextView tvReceivedAddress;
    @InjectView(R.id.ivSellerLogo)
    ImageView ivSellerLogo;
    @InjectView(R.id.tvSeller)
    TextView tvSeller;
    @InjectView(R.id.ivProductPic)
    ImageView ivProductPic;
    @InjectView(R.id.tvProductDesc)
    TextView tvProductDesc;
    @InjectView(R.id.tvCatalog)
    TextView tvCatalog;

    @InjectView(R.id.tvCustomerLeaveMsg)
    TextView tvCustomerLeaveMsg;
    @InjectView(R.id.vline)
    View vline;
    
    @InjectView(R.id.tvPayableAmount)
    TextView tvPayableAmount;
    @InjectView(R.id.tvPaidAmount)
    TextView tvPaidAmount;
    @InjectView(R.id.tvFinalCoupon)
    TextView tvFinalCoupon;
    @InjectView(R.id.tvRealAmount)
    TextView tvRealAmount;
    @InjectView(R.id.rlProductContentItem)
    View rlProductContentItem;
    @InjectView(R.id.llSellerInfo)
    View llSellerInfo;

    @InjectView(R.id.rlOrderContent)
    View rlOrderContent;

    @InjectView(R.id.rlReceiveContent)
    View rlReceiveContent;

    /**
     * svOrderContent, llOperatorContainer and loading are looked up in onAttach; setContentShow
     * switches between the content views and the loading view.
     */
    View svOrderContent;
    View llOperatorContainer;
    View loading;
    /**
     * Server time minus device time in milliseconds. Adding it to System.currentTimeMillis
     * estimates the server's current time, so countdowns follow the server clock instead of the
     * phone clock.
     */
    long timeOffert;
    /**
     * Server timestamp from the loaded detail, in "yyyy-MM-dd HH:mm:ss" form; onSetTimeOffset
     * parses it.
     */
    String serverTime;
    /**
     * Divisors the countdown tick handler uses to split remaining milliseconds into hours, minutes
     * and seconds.
     */
    private final int MILLIS_ONE_HOUR = 3600000;
    private final int MILLIS_ONE_MINUTE = 60000;
    private final int MILLIS_ONE_SECOND = 1000;

    @Inject
    IImageService imageService;

    @Inject
    IMessageService messageService;

    @Inject
    IDataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before ViewInjector binds the @InjectView
        // fields, and App injection must supply dataService before onAttach starts the load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        App.get().inject(this);
        ViewInjector.injectView(this);

        // 注册支付状态广播，刷新订单状态和一些标识
        if (intentFilter == null) {
            // The receiver listens for both deposit and balance payment success, so the screen can
            // update while another activity handles the payment.
            intentFilter = new IntentFilter("mimevio.action.PAY_SUCCESS");
            intentFilter.addAction("mimevio.action.PAY_BALANCE_SUCCESS");
            LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, intentFilter);
        }

        // Each new instance starts with no pending change.
        isChange = false;
        // Reads the intent, prepares the title bar and dialog, and starts the detail request.
        onAttach();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The message handlers are registered again on every resume through onShow.
        onShow();
    }

    // 支付成功广播接受
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        // Acts only when the broadcast's "id" extra matches this screen's order id; empty or
        // whitespace ids and other orders are ignored. A deposit payment sets order state 2, a
        // balance payment sets state 90, and both then redraw all sections.
        @Override
        public void onReceive(Context context, Intent intent) {
            //预付和尾款支付成功入口，两者状态不一样，分别处理
            if (intent.getAction().equals("mimevio.action.PAY_SUCCESS")) {// 支付预付款
                String orderNo = intent.getStringExtra("id");
                if (!StringUtil.isEmptyOrWhitespace(orderNo) && orderItem.getOrderId().equals(orderNo)) {
                    orderItem.setOrderState(OrderItem.STATUS_PAYMENT);
                    refreshViewData();
                }
            } else if (intent.getAction().equals("mimevio.action.PAY_BALANCE_SUCCESS")) {// 支付尾款
                String orderNo = intent.getStringExtra("id");
                if (!StringUtil.isEmptyOrWhitespace(orderNo) && orderItem.getOrderId().equals(orderNo)) {
                    orderItem.setOrderState(OrderItem.STATUS_WAIT_SEND);
                    refreshViewData();
                }
            }
        }
    };

    /**
     * 显示数据
     */
    public void onShow() {
        // A null message payload means success, and the sender is then the loaded OrderDetailInfo.
        // A non-null payload is an error text that is shown as a toast before the screen closes.
        messageService.addOnlyOneHandler("msg://order_detail_info_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (msg.getData() == null) {
                    setContentShow(true);
                    orderDetailInfo = (OrderDetailInfo) sender;
                    // The offset is computed before refreshViewData so the countdown started while
                    // redrawing uses the server clock.
                    serverTime = orderDetailInfo.serverTime;
                    onSetTimeOffset(serverTime);
                    refreshViewData();
                } else {
                    GlobalUtil.shortToast(OrderDetailActivity.this, (String) msg.getData());
                    finish();
                }
            }
        });
        // 确认收货
        messageService.addOnlyOneHandler("msg://order_detail_buyer_order_to_recv", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // The progress dialog shown when the user confirmed receipt is dismissed on both
                // success and failure.
                pdhEnsuerRecving.cancel();
                if (msg.getData() != null) {
                    String msgStr = "";
                    msgStr = (String) msg.getData();
                    // An empty error text is replaced by a fixed failure message.
                    GlobalUtil.shortToast(OrderDetailActivity.this, msgStr.length() == 0 ? "确认收货失败" : msgStr);
                } else {
                    // 当前订单设为已收货状态
                    orderItem.setOrderState(OrderItem.STATUS_RECEIVE);
                    // Both copies of the status are set to received (4). orderInfo feeds the status and
                    // received-time rows, and orderItem feeds the bottom bar.
                    orderDetailInfo.orderInfo.setOrderStatus(4);
                    // Only the bottom bar is redrawn here, not the whole page.
                    setLlOperatorContainerView(llOperatorContainer, orderItem);
                    isChange = true;
                }
            }
        });

        // 延迟自动收货
        messageService.addOnlyOneHandler("msg://order_detail_delay_to_recvresult", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // Dismisses the progress dialog shown when the user confirmed the delay.
                pdhEnsuerRecving.cancel();
                if (msg.getData() != null) {
                    String msgStr = "";
                    msgStr = (String) msg.getData();
                    GlobalUtil.shortToast(OrderDetailActivity.this, msgStr.length() == 0 ? "延迟收货失败" : msgStr);
                } else {
                    // This local variable takes the order from the message sender and hides the
                    // field of the same name within this block.
                    OrderItem orderItem = (OrderItem) sender;
                    orderItem.setDelayAutoReceiveTime(true);// 设定它为延迟状态,客户端延迟只允许一次

                    // 自动确认的时间也得加上
                    Date autoDate = DateUtil.formatString(orderItem.getAutoReceiveTime(), "yyyy-MM-dd HH:mm:ss");
                    // The new auto-receive time is the old time plus the delay days in
                    // milliseconds. For example, 3 days adds 3 × 86,400,000 = 259,200,000 ms,
                    // moving the same clock time three days later.
                    Date newDate = new Date(autoDate.getTime() + orderItem.getDelayReceiveDays() * 24 * 3600 * 1000);
                    orderItem
                            .setAutoReceiveTime(DateUtil
                                    .format(newDate, "yyyy-MM-dd HH:mm:ss"));
                    setLlOperatorContainerView(llOperatorContainer, orderItem);
                    // Shows the server's result text, or a default success text when that is
                    // empty.
                    GlobalUtil.shortToast(OrderDetailActivity.this, orderItem.getResultMessage().length() == 0 ? "操作成功！"
                            : orderItem.getResultMessage());
                    isChange = true;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // 取消广播注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        // The receiver is unregistered before super.onDestroy so no broadcast reaches a destroyed
        // activity.
        super.onDestroy();
    }

    /**
     * 创建待支付倒计时
     * 
     * @param tvOrderStateTip
     * @param endTime
     */
    private void onCreateCountDownTip(final TextView tvOrderStateTip, String endTime, final OrderItem order,
            final IconFontTextView ivTime, final TextView tvOrderState) {

        // The running timer is kept in the tip view's tag. It is cancelled first so that only one
        // countdown ever updates these views.
        if (tvOrderStateTip.getTag() != null) {
            CountTimer countTimer = (CountTimer) tvOrderStateTip.getTag();
            countTimer.cancel();
        }
        Date endDate = DateUtil.formatString(endTime, "yyyy-MM-dd HH:mm:ss");
        // Remaining time is the deadline minus the estimated server time now. With a deadline 30
        // minutes after the server's current time, this gives 1,800,000 ms.
        long distanceOfPay = endDate.getTime() - (System.currentTimeMillis() + timeOffert);
        // With a second or less left, no timer starts, and the order is shown as closed at once in
        // the else branch.
        if (distanceOfPay > MILLIS_ONE_SECOND) {
            CountTimer countTimer = new CountTimer(distanceOfPay, MILLIS_ONE_SECOND);
            countTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {
                @Override
                public void process(Object sender, EventArgs args) {

                    long hour, minute, second;

                    // The tick sender carries the remaining milliseconds as a Long.
                    long millisUntilFinished = (Long) sender;
                    // Worked example: 3,725,000 ms gives 1 hour with 125,000 left, then 2 minutes
                    // with 5,000 left, then 5 seconds, shown as "01:02:05". Hours are not wrapped
                    // at 24.
                    hour = millisUntilFinished / MILLIS_ONE_HOUR;
                    millisUntilFinished = millisUntilFinished % MILLIS_ONE_HOUR;
                    minute = millisUntilFinished / MILLIS_ONE_MINUTE;
                    millisUntilFinished = millisUntilFinished % MILLIS_ONE_MINUTE;
                    second = millisUntilFinished / MILLIS_ONE_SECOND;

                    tvOrderStateTip.setVisibility(View.VISIBLE);
                    tvOrderStateTip.setText((hour < 10 ? "0" + hour : hour + "") + ":"
                            + (minute < 10 ? "0" + minute : minute + "") + ":"
                            + (second < 10 ? "0" + second : second + ""));
                    ivTime.setVisibility(View.VISIBLE);
                }
            });

            // When the countdown ends, the order becomes trading status 18 (closed), the timer
            // views are hidden, and the page is redrawn. Because no branch of the bottom bar
            // handles 18, no action buttons are shown.
            countTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {

                @Override
                public void process(Object sender, EventArgs args) {

                    // 倒计时结束，订单关闭
                    order.setTradingStatus(OrderItem.STATUS_CANCELED);

                    ivTime.setVisibility(View.GONE);
                    tvOrderStateTip.setVisibility(View.GONE);

                    tvOrderState
                            .setText(OrderItem.getOrderStatusDescription(OrderItem.STATUS_CANCELED, order.isPaidInFull()));

                    refreshViewData();
                }
            });

            // The timer is stored so the next call here or in setLlOperatorContainerView can
            // cancel it.
            tvOrderStateTip.setTag(countTimer);
            countTimer.start();

        } else {
            // Same closed-order handling as the finish event, without starting a timer.
            order.setTradingStatus(OrderItem.STATUS_CANCELED);
            ivTime.setVisibility(View.GONE);
            tvOrderStateTip.setVisibility(View.GONE);
            tvOrderState.setText(OrderItem.getOrderStatusDescription(OrderItem.STATUS_CANCELED, order.isPaidInFull()));
            refreshViewData();
        }
    }

    /**
     * 绑定数据外部已经预先放了一些数据
     */
    public void onAttach() {
        // The order comes from the launching intent under EXTRA_ORDER.
        orderItem = (OrderItem) this.getIntent().getExtras().getSerializable(EXTRA_ORDER);

        // Created once here, shown before the receipt and delay requests, and cancelled by their
        // reply handlers in onShow.
        pdhEnsuerRecving = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null,
                null, null, true);

        svOrderContent = ViewHolder.get(this, R.id.svOrderContent).getView();
        llOperatorContainer = ViewHolder.get(this, R.id.llOperatorContainer).getView();
        loading = ViewHolder.get(this, R.id.fullscreen_loading_root).getView();

        // Without an order, or with an empty order id, the screen is closed.
        if (orderItem == null) {
            finish();
        } else if (TextUtils.isEmpty(orderItem.getOrderId())) {
            finish();
        } else {
            orderId = orderItem.getOrderId();
        }

        TextView tvTitle = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
        tvTitle.setText(TextHolder.get(R.string.order_detail_title).getText());

        ImageButton backButton = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        // The title-bar back button reports any change to the caller the same way onBackPressed
        // does.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isChangeSend(isChange);
                finish();
            }
        });

        // 初始化，从服务器加载订单信息
        setContentShow(false);

        dataService.loadOrderDetailInfo(orderId);

    }

    /**
     * Example: if the server reports 12:00:05 while the device reads 12:00:00, timeOffert becomes
     * 5,000 ms.
     */
    protected void onSetTimeOffset(String serverTime) {
        timeOffert = 0;
        Date sTime = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
        timeOffert = sTime.getTime() - System.currentTimeMillis();
    }

    /**
     * 刷新订单
     */
    private void refreshViewData() {
        // Payment info comes last because it also rebuilds the bottom bar. That bar sets the text
        // of a view found by the same tvOrderStatus id, so its status text is what finally shows.
        setOrderInfoData();
        setRecivedInfoData();
        setProductInfoData();
        setPayInfoData();
    }

    /**
     * 订单信息
     */
    private void setOrderInfoData() {
        // The status text comes from orderInfo's status and whether it is paid in full.
        tvOrderStatus.setText(OrderItem.getOrderStatusDescription(orderDetailInfo.orderInfo.getOrderStatus(),
                orderDetailInfo.orderInfo.isPaidInFull()));
        tvOrderId.setText(orderDetailInfo.orderInfo.getOrderId());
        tvOrderCreatDateTime.setText(orderDetailInfo.orderInfo.getCreatDateTime());
        // Status 3 shows the auto-receive time row and status 4 shows the received time row, each
        // with its own tip string. Every other status clears and hides both rows.
        if(orderDetailInfo.orderInfo.getOrderStatus()==3){
            tvOrderReceivedTimeTip.setText(R.string.order_detail_order_auto_receive_time_tip);
            tvOrderReceivedTime.setText(orderDetailInfo.orderInfo.getReceivedTime());
            tvOrderReceivedTime.setVisibility(View.VISIBLE);
            tvOrderReceivedTimeTip.setVisibility(View.VISIBLE);
        }else if(orderDetailInfo.orderInfo.getOrderStatus()==4){
            tvOrderReceivedTimeTip.setText(R.string.order_detail_order_received_time_tip);
            tvOrderReceivedTime.setText(orderDetailInfo.orderInfo.getReceivedTime());     
            tvOrderReceivedTime.setVisibility(View.VISIBLE);
            tvOrderReceivedTimeTip.setVisibility(View.VISIBLE);
        }else{
            tvOrderReceivedTime.setText(null);
            tvOrderReceivedTime.setVisibility(View.GONE);
            tvOrderReceivedTimeTip.setVisibility(View.GONE);
        }
        
    }

    /**
     * 收货人
     */
    private void setRecivedInfoData() {
        tvReceivedName.setText(orderDetailInfo.recivedInfo.getReceivedName());
        tvReceivedPhone.setText(orderDetailInfo.recivedInfo.getPhone());
        tvReceivedAddress.setText(orderDetailInfo.recivedInfo.getAddress());
    }

    /**
     * 卖家及商品信息
     */
    private void setProductInfoData() {
        // The seller logo and product picture are loaded through the image service.
        imageService.bind(orderDetailInfo.productInfo.getSellerLogoUrl(), ivSellerLogo);
        tvSeller.setText(orderDetailInfo.productInfo.getSellerName());

        String smallPicUrl = PicUrlHelper.getSmallPicUrl(orderDetailInfo.productInfo.getProductPic());
        // The placeholder is set first so it shows until the bind supplies the product picture.
        ivProductPic.setImageResource(R.drawable.image_default);
        imageService.bind(smallPicUrl, ivProductPic);

        // 需要修改商品图片宽高
        int targetWidth = DeviceUtil.getScreenWidth(App.get()) >> 2;
        // The picture is a square a quarter of the screen wide; shifting right by 2 turns 1080 px
        // into 270 px. Existing layout params are resized in place, otherwise new ones are set.
        ViewGroup.LayoutParams tempViewParams = ivProductPic.getLayoutParams();
        if (tempViewParams != null) {
            tempViewParams.width = targetWidth;
            tempViewParams.height = targetWidth;
        } else {
            ivProductPic.setLayoutParams(new ViewGroup.LayoutParams(targetWidth, targetWidth));
        }

        // content desc
        tvProductDesc.setText(orderDetailInfo.productInfo.getDescriptionWithTariffAndShipping());
        String catalogContent = "";
        int productNum = orderDetailInfo.productInfo.getProductNum();

        // Zero or negative quantities show as "0 件", and a quantity of 2 shows as "2 件".
        if (productNum > 0) {
            catalogContent = productNum + " 件";
        } else {
            catalogContent = "0 件";
        }

        // When catalog items exist they follow after " | ", for example "2 件 | X".
        if (StringUtils.isNotEmpty(orderDetailInfo.productInfo.getCatalogItems(orderDetailInfo.productInfo.getCatalog()))) {
            catalogContent = catalogContent + " | "
                    + orderDetailInfo.productInfo.getCatalogItems(orderDetailInfo.productInfo.getCatalog());
        }

        tvCatalog.setText(catalogContent);
        String leaveWord = orderDetailInfo.productInfo.getLeaveWord();
        
        // The buyer's message and its divider line show only when the message is non-empty.
        if(StringUtils.isEmpty(leaveWord)){
            tvCustomerLeaveMsg.setVisibility(View.GONE);
            vline.setVisibility(View.GONE);
        }else{
            tvCustomerLeaveMsg.setVisibility(View.VISIBLE);
            tvCustomerLeaveMsg.setText("留言：" + leaveWord);
            vline.setVisibility(View.VISIBLE);
        }
        // 界面绑定
        // seller info click,it is seller home
        llSellerInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The seller id goes into the app-wide data set, not the intent, before the seller
                // home opens.
                App.get().getDataSet().setData("data://curr_seller_id", orderDetailInfo.productInfo.getSellerId());
                ActivityHelper.startActivity(OrderDetailActivity.this, SellerHomeActivity.class);
            }
        });

        // product item click,it is product detail
        rlProductContentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The product page receives the product and seller ids as extras.
                Bundle extras = new Bundle();
                extras.putString("data://curr_product_id", orderDetailInfo.productInfo.getProductId());
                // 卖家ID
                extras.putString("data://curr_seller_id", orderDetailInfo.productInfo.getSellerId());
                ActivityHelper.startActivity(arg0.getContext(), ProductDetailActivity.class, extras);
            }
        });
    }

    /**
     * 金额信息
     */
    private void setPayInfoData() {
        tvPayableAmount.setText("￥ " + orderDetailInfo.payInfo.getPayableAmount());

        // With nothing paid, the paid and final rows show the unpaid text. Otherwise the paid row
        // shows the amount followed by the coupon name and gift name in parentheses, each only
        // when non-empty.
        if (orderDetailInfo.payInfo.getPaidAmount() <= 0) {
            tvPaidAmount.setVisibility(View.VISIBLE);
            tvFinalCoupon.setVisibility(View.VISIBLE);
            tvRealAmount.setVisibility(View.VISIBLE);

            tvPaidAmount.setText(TextHolder.get(R.string.order_detail_unpaid).getText());
            tvFinalCoupon.setText(TextHolder.get(R.string.order_detail_unpaid).getText());
            tvRealAmount.setText("0");

        } else {
            tvPaidAmount.setText(new StringBuilder("￥ ").append(orderDetailInfo.payInfo.getPaidAmount())
                    .append(TextUtils.isEmpty(orderDetailInfo.payInfo.getPaidCouponName()) ? "" : "("
                            + orderDetailInfo.payInfo.getPaidCouponName() + ")")
                    .append(TextUtils.isEmpty(orderDetailInfo.payInfo.getPaidGiftAmountName()) ? "" : "("
                            + orderDetailInfo.payInfo.getPaidGiftAmountName() + ")").toString());

            // A positive final payment is shown with its gift name; otherwise the row shows the
            // unpaid text.
            if (orderDetailInfo.payInfo.getFinalPayment() > 0) {
                tvFinalCoupon.setVisibility(View.VISIBLE);
                tvFinalCoupon.setText(new StringBuilder("￥ ").append(orderDetailInfo.payInfo.getFinalPayment())
                        .append(TextUtils.isEmpty(orderDetailInfo.payInfo.getFinalGiftAmountName()) ? "" : "("
                                + orderDetailInfo.payInfo.getFinalGiftAmountName() + ")").toString());
            } else {
                // 不需要支付尾款
                tvFinalCoupon.setText(TextHolder.get(R.string.order_detail_unpaid).getText());
            }

        }
        // This runs in both branches, so the real amount row always ends with the server's figure,
        // and the bottom bar is redrawn right after.
        tvRealAmount.setText("￥ " + orderDetailInfo.payInfo.getRealAmount());

        // 显示底部操作栏
        setLlOperatorContainerView(llOperatorContainer, orderItem);
    }

    /**
     * 数据没加载之前加个load
     * 
     * @param isShow
     */
    private void setContentShow(boolean isShow) {
        // Passing false hides the content and action bar behind the loading view, as during the
        // first request; passing true reverses this after a successful load.
        if (isShow) {
            svOrderContent.setVisibility(View.VISIBLE);
            llOperatorContainer.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        } else {
            svOrderContent.setVisibility(View.GONE);
            llOperatorContainer.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 统一设置visibilit
     * 
     * @param v
     * @param visibility
     */
    private void visibilityChangeTo(View v, int visibility) {
        // Visibility is set only when it differs from the current value.
        if (v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
    }

    /**
     * 底部操作栏
     * 
     * @param view
     */
    private void setLlOperatorContainerView(View view, final OrderItem orderItem) {
        // Called from refreshViewData, the receipt and delay handlers and the share result. Each
        // call hides and rebinds every button from orderItem, so calling it again is harmless.
        View vParent = ViewHolder.get((LinearLayout) view, R.id.llOperatorContainer).getView();
        int tradingStatus = 0;
        // Buttons are chosen from the trading status, which the handlers and receiver change
        // through setOrderState.
        tradingStatus = orderItem.getTradingStatus();
        
        // 是否待支付已经超时关闭了，走上倒计时的逻辑
        Date endDate = DateUtil.formatString(orderItem.getLastPayTime(), "yyyy-MM-dd HH:mm:ss");
        // If the last pay time has already passed on the server clock, a STATUS_CREATE order is
        // displayed as STATUS_CANCELED, so no pay button or countdown appears; orderItem itself is
        // left unchanged here.
        long distanceOfPay = endDate.getTime() - (System.currentTimeMillis() + timeOffert);
        if (distanceOfPay <= 0) {
            if (tradingStatus == OrderItem.STATUS_CREATE) {// 走上面倒计时的逻辑
                tradingStatus = OrderItem.STATUS_CANCELED;
            }
        }

        // The status text uses the adjusted status.
        String orderStateText = OrderItem.getOrderStatusDescription(tradingStatus, orderItem.isPaidInFull());
        // 处理待支付
        TextView tvOrderStateTip = (TextView) ViewHolder.get(vParent, R.id.tvOrderStateTip).getView();
        IconFontTextView itvTime = (IconFontTextView) ViewHolder.get(vParent, R.id.itvTime).getView();
        // Any countdown from an earlier draw is stopped and its views hidden; only the status-1
        // branch starts a new one.
        if (tvOrderStateTip.getTag() != null) {
            CountTimer countTimer = (CountTimer) tvOrderStateTip.getTag();
            countTimer.cancel();
            tvOrderStateTip.setVisibility(View.GONE);
            itvTime.setVisibility(View.GONE);
        }

        final TextView tvOrderState = (TextView) ViewHolder
                .get(ViewHolder.get(svOrderContent, R.id.rlOrderContent).getView(), R.id.tvOrderStatus).getView();
        // This overwrites the status text set by setOrderInfoData.
        tvOrderState.setText(orderStateText);
        // 绑定事件
        final TextView tvRecvButton = (TextView) ViewHolder.get(vParent, R.id.tvRecvButton).getView();
        final TextView tvCheckButton = (TextView) ViewHolder.get(vParent, R.id.tvCheckButton).getView();
        final TextView tvPayButton = (TextView) ViewHolder.get(vParent, R.id.tvPayButton).getView();
        final TextView tvShowOrderButton = (TextView) ViewHolder
                .get(vParent, R.id.tvShareOrderButton).getView();
        final TextView tvDelayToRecvButton = (TextView) ViewHolder
                .get(vParent, R.id.tvDelayToRecvButton).getView();

        // All action buttons start hidden, and each status branch shows its own subset; the chat
        // entry is never hidden.
        visibilityChangeTo(tvRecvButton, View.GONE);
        visibilityChangeTo(tvCheckButton, View.GONE);
        visibilityChangeTo(tvPayButton, View.GONE);
        visibilityChangeTo(tvShowOrderButton, View.GONE);
        visibilityChangeTo(tvDelayToRecvButton, View.GONE);

        // The share listener is always attached, but the button shows only for status 4 before a
        // share. It sends the order as JSON and waits on request code 161, which onActivityResult
        // checks.
        tvShowOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle extras = new Bundle();
                String serialOrder = JsonUtil.toJson(orderItem);

                // 把订单序列化传过去
                extras.putString("data://curr_serial_order", serialOrder);
                ActivityHelper.startActivityForResult(OrderDetailActivity.this,
                        CreateShowActivity.class,
                        161, extras);
            }
        });

        // STATUS_CREATE shows the deposit button and starts the countdown to the last pay time.
        if (tradingStatus == OrderItem.STATUS_CREATE) {// 待支付
            // 支付按钮显示，其他全部隐藏
            visibilityChangeTo(tvPayButton, View.VISIBLE);
            tvPayButton.setText("支付订金");

            // 去支付
            // 处理待支付的倒计时
            onCreateCountDownTip(tvOrderStateTip, orderItem.getLastPayTime(), orderItem, itvTime,
                    tvOrderState);

            tvPayButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The deposit screen gets the order id, the earnest amount and the gift amount
                    // used. Success comes back as the PAY_SUCCESS broadcast handled by
                    // payReceiver.
                    Bundle extras = new Bundle();
                    extras.putString("extras://userid", orderItem.getOrderId());
                    extras.putFloat("extras://total_need_pay", orderItem.getEarnest());
                    extras.putFloat("extras://red_money_used", orderItem.getUseGiftAmount());

                    ActivityHelper.startActivity(OrderDetailActivity.this,
                            PayDepositActivity.class,
                            extras);
                }
            });
        } else if (tradingStatus == OrderItem.STATUS_SEND) {// 已经发货
            // STATUS_SEND offers tracking and receipt confirmation, plus delay when the order has
            // not been delayed yet.
            visibilityChangeTo(tvCheckButton, View.VISIBLE);
            visibilityChangeTo(tvRecvButton, View.VISIBLE);

            if (!orderItem.isDelayAutoReceiveTime()) {// 没有延迟自动收货，则显示
                visibilityChangeTo(tvDelayToRecvButton, View.VISIBLE);
            } else {
                visibilityChangeTo(tvDelayToRecvButton, View.GONE);
            }
            // 查询物流
            tvCheckButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The configured tracking URL has its "{orderId}" placeholder replaced with
                    // the order id and opens in the web view screen.
                    String logisticsUrl = configService.getLogisticsUrl();
                    logisticsUrl = logisticsUrl.replace("{orderId}", orderItem.getOrderId());
                    Logger.debug("logisticsUrl = " + logisticsUrl);
                    Bundle extras = new Bundle();
                    extras.putString("extra://curr_url", logisticsUrl);
                    ActivityHelper.startActivity(arg0.getContext(), GeneralWebViewActivity.class, extras);
                }
            });

            tvRecvButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Only after the user presses OK does the progress dialog appear and the
                    // request start; the reply goes to the "order_detail_buyer_order_to_recv"
                    // handler.
                    DialogHolder.create(null, null, TextHolder.get("确认已收到货品?"),
                            TextHolder.get(R.string.alert_dialog_ok), new IEventHandler<EventArgs>() {
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    pdhEnsuerRecving.show(OrderDetailActivity.this);
                                    dataService.buyerOrderToRecv(orderItem.getOrderId(), true);
                                }
                            }, TextHolder.get(R.string.alert_dialog_cancel), null
                    ).show(arg0.getContext());
                }
            });

            tvDelayToRecvButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The whole order is sent with the delay request, and the reply goes to the
                    // "order_detail_delay_to_recvresult" handler, which receives the order as
                    // sender.
                    DialogHolder.create(null, null, TextHolder.get("确定需要延迟收货吗?每单只能延迟一次哦。"),
                            TextHolder.get(R.string.alert_dialog_ok), new IEventHandler<EventArgs>() {
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    pdhEnsuerRecving.show(OrderDetailActivity.this);
                                    dataService.loadDelayToRecvResult(orderItem, true);
                                }
                            }, TextHolder.get(R.string.alert_dialog_cancel), null
                    ).show(arg0.getContext());
                }
            });

        } else if (tradingStatus == OrderItem.STATUS_FILL_PRICE) {
            // 待支付尾款
            visibilityChangeTo(tvPayButton, View.VISIBLE);
            // STATUS_FILL_PRICE shows the balance button, which opens PayBalanceActivity with the
            // order id.
            tvPayButton.setText("支付尾款");
            tvPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(arg0.getContext(), PayBalanceActivity.class);
                    intent.putExtra("extras://orderid", orderItem.getOrderId());
                    arg0.getContext().startActivity(intent);
                }
            });
        } else if (tradingStatus == OrderItem.STATUS_RECEIVE) {
            // 查询物流
            // boolean 是否已经分享晒单
            boolean isShow = orderItem.isShow();
            // A shared order shows "此单已晒" instead of its status text and hides the share button;
            // the tracking button shows either way.
            if (isShow) {
                tvOrderState.setText("此单已晒");
                visibilityChangeTo(tvShowOrderButton, View.GONE);
            } else {
                // 可以晒单
                visibilityChangeTo(tvShowOrderButton, View.VISIBLE);
            }
            visibilityChangeTo(tvCheckButton, View.VISIBLE);

            tvCheckButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String logisticsUrl = configService.getLogisticsUrl();
                    logisticsUrl = logisticsUrl.replace("{orderId}", orderItem.getOrderId());
                    Logger.debug("logisticsUrl = " + logisticsUrl);
                    Bundle extras = new Bundle();
                    extras.putString("extra://curr_url", logisticsUrl);
                    ActivityHelper.startActivity(arg0.getContext(), GeneralWebViewActivity.class, extras);
                }
            });

        }

        // 会话入口
        TextView tvChatEntry = (TextView) ViewHolder.get(vParent, R.id.tvChatEntry).getView();
        // The chat screen receives the order as JSON and the seller's id, login and logo as the
        // contact.
        tvChatEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String serialOrder = JsonUtil.toJson(orderItem);
                Intent intent = new Intent(OrderDetailActivity.this, ConversationActivity.class);
                intent.putExtra("data://curr_serial_order", serialOrder);
                intent.putExtra("data://curr_contact_id", orderItem.getSellerId());
                intent.putExtra("data://curr_contact_name", orderItem.getSellerLoginId());
                intent.putExtra("data://curr_contact_url", orderItem.getSellerLogoUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful return from the share screen with a non-empty serialized order counts.
        // It marks both copies of the order as shared, records the change, and redraws the bar so
        // the share button disappears.
        if (requestCode == 161 && resultCode == RESULT_OK) {
            // 晒单完成后更新状态
            String strOrder = data.getExtras().getString("data://curr_serial_order");
            if (StringUtils.isNotEmpty(strOrder)) {
                orderItem.setShow(true);
                orderDetailInfo.orderInfo.setIsShow(true);
                isChange = true;
                setLlOperatorContainerView(llOperatorContainer, orderItem);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否有改变
     * 
     * @param isChange
     */
    private void isChangeSend(boolean isChange) {
        // With a change, the updated OrderItem goes back under EXTRA_ORDER_CHANGE_DATA with
        // RESULT_OK and the screen finishes. Without one, the result code is RESULT_CANCELED.
        if (isChange) {
            Intent data = new Intent();
            Bundle extras = new Bundle();
            extras.putSerializable(EXTRA_ORDER_CHANGE_DATA, orderItem);
            data.putExtras(extras);
            setResult(RESULT_OK, data);
            finish();
        } else {
            setResult(RESULT_CANCELED);
        }
    }
    
    @Override
    public void onBackPressed() {
        // The result must be set before super closes the activity, or the caller would not receive
        // it.
        isChangeSend(isChange);
        super.onBackPressed();
    }

}
