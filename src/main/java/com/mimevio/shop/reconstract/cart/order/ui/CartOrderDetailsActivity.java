/*
 * Shows one order's details. It loads the order by order id and sub-order id, then fills a head
 * view, footer, item list, pre-sale tip, action bar and pay countdown. It reloads on pull, retry,
 * returning activities and order action events. All screen state comes from detailResult, which is
 * replaced on each successful load, and updateViews redraws everything from it. Setup order
 * matters: the views and the requester are built before the first request starts, and the action
 * listener registered during setup is removed in onDestroy.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.adapter.OrderConfirmAdapter;
import com.mimevio.shop.reconstract.cart.order.manager.OrderItemBuilder;
import com.mimevio.shop.reconstract.cart.order.manager.OrderListManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderOperaListener;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDetailResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.order.views.OrderDetailsFootView;
import com.mimevio.shop.reconstract.cart.order.views.OrderDetailsHeadView;
import com.mimevio.shop.reconstract.cart.order.views.OrderOperaView;
import com.mimevio.shop.reconstract.cart.order.views.OrderPayCountDownTimeTextView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.mimevio.shop.widgets.load_view.loadretry.RetryListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.widgets.DialogCreator;

public class CartOrderDetailsActivity extends BaseActivity implements OrderOperaListener {

    @BindView(R.id.title)
    GeneralTitleBarView title;
    @BindView(R.id.tv_preSale_tip)
    TextView tvPreSaleTip;
    @BindView(R.id.lvPullToRefresh)
    PullToRefreshListView lvPullToRefresh;
    @BindView(R.id.orderOpearaView_orderDetail)
    OrderOperaView orderOperaView;
    @BindView(R.id.fullscreen_loading_root)
    RelativeLayout fullscreenLoadingRoot;
    @BindView(R.id.OrderPayCountDownTextView)
    OrderPayCountDownTimeTextView OrderPayCountDownTextView;
    @BindView(R.id.ll_countDownTime)
    LinearLayout llCountDownTime;

    /**
     * Holds this activity, used as the context for product preview and the timeout dialog.
     */
    private Context context;
    /**
     * Read from the extras set by start and passed unchanged to every detail request.
     */
    private String orderId,subOrderId;
    private OrderListManager requester;
    private OrderDetailsHeadView headView;
    private OrderDetailsFootView footView;
    private OrderConfirmAdapter adapter;
    /**
     * Latest successful detail response; it is null until the first load completes, and every view
     * binding reads from it.
     */
    private OrderDetailResult detailResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_order_details_layout);
        // Binding must come first, since every later step touches the injected views.
        ButterKnife.bind(this);
        context=this;
        // initTitleBar also runs initViews, which creates the requester and adapter, so it must
        // precede readIntentExtras, whose refreshData uses both.
        initTitleBar();
        readIntentExtras();
        bindListeners();
        beginPage("order_detail","order_detail");
    }

    private void initTitleBar() {
        title.setTitleName("订单详情");
        title.setHousekeeperType(MsgSource.ORDER.getType());
        initViews();
    }


    private void readIntentExtras() {
        orderId = getIntent().getStringExtra("extra_order_id");
        subOrderId=getIntent().getStringExtra("extra_sub_order_id");
        // Registers for order action events, which arrive in onOrderOperated until onDestroy
        // unregisters them.
        OrderUtils.registerListener(this, this);
        refreshData();
    }

    private void bindListeners() {
        lvPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });
        lvPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The head view added in initViews takes list position 0, so position 3 maps to
                // adapter item 2. A tap on the header gives -1 and a tap on the footer gives the
                // adapter count; the range check rejects both.
                position -= 1; // for head view
                // Only view type 2 rows are opened, and their data is cast to OrderProduct for the
                // preview.
                if (position >= 0&&position<adapter.getCount()&&adapter.getItemViewType(position) == 2) {
                    OrderProduct product = (OrderProduct) adapter.getItem(position).getData();
                    OrderUtils.openProductPreview(context, product.id,product.version);
                }
            }
        });

    }


    private void initViews() {
        requester = new OrderListManager();
        headView=new OrderDetailsHeadView(this);
        footView=new OrderDetailsFootView(this);
        adapter=new OrderConfirmAdapter(this);

        // Header and footer are added before setAdapter, which older ListView versions require.
        lvPullToRefresh.getRefreshableView().addHeaderView(headView);
        lvPullToRefresh.getRefreshableView().addFooterView(footView);
        lvPullToRefresh.setAdapter(adapter);
    }

    private void refreshData(){
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // The full-screen loader covers the page on every request, including pull refreshes, and
        // both callbacks hide it again.
        fullscreenLoadingRoot.setVisibility(View.VISIBLE);
        requester.fetchOrdersBetween(orderId,subOrderId, new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                lvPullToRefresh.onRefreshComplete();
                fullscreenLoadingRoot.setVisibility(View.GONE);
                detailResult = (OrderDetailResult) data;
                // Copies the outer address into the order so that views bound to the order alone
                // can see it. The response must contain an order.
                detailResult.order.address = detailResult.address;
                updateHousekeeperSource(detailResult);
                updateViews();
            }

            @Override
            public void onFailed(HttpError error) {
                fullscreenLoadingRoot.setVisibility(View.GONE);
                // Leaves detailResult and the bound views as they were, and shows a retry view
                // with the server message.
                showLoadError(error.msg);
                lvPullToRefresh.onRefreshComplete();
            }
        });

    }

    private void updateHousekeeperSource(OrderDetailResult detailResult){
        // Any exception, such as a missing list, is swallowed, and the title bar keeps its
        // previous source.
        try {
            // Builds a comma list with a trailing comma across all seller orders; for example,
            // sub-orders a and b give "a,b,".
            String ids = "";
            for (SellerOrder sellerOrder : detailResult.order.sellerOrderList) {
                for (SubOrder item :sellerOrder.subOrderList) {
                    ids += item.id + ",";
                }
            }
            title.setHousekeeperMsgSourcePars(ids);
        } catch (Exception e) {
        }
    }

    private void updateViews(){
        headView.bindData(detailResult);
        footView.bindData(detailResult.order);
        // The pre-sale tip shows only when the order has a pre-sale product and stateCode is 2 or
        // 17. A pre-sale order in state 17 shows it; one in state 3 hides it.
        boolean showCancel= detailResult.order.stateCode==2;
        boolean showDepositCancel= detailResult.order.stateCode==17;
        boolean showPreSale= OrderItemBuilder.hasPreSaleProduct(detailResult.order)&&(showCancel||showDepositCancel);
        tvPreSaleTip.setVisibility(showPreSale?View.VISIBLE:View.GONE);
        // The list items are rebuilt from the whole response on each load rather than patched.
        adapter.setmAdapterDataItemList(OrderItemBuilder.buildOrderDetailItems(detailResult));
        updateCountDown();
    }

    private void updateCountDown(){
        orderOperaView.bindData(detailResult.order);
        orderOperaView.setFormIsOrderDetails(true);

        OrderDataResult currentOrder = detailResult.order;
        // The countdown row appears only when OrderUtils.isCancelable accepts the state and the
        // pay deadline. The order id is passed along with the deadline so the timer is tied to
        // this order.
        if(OrderUtils.isCancelable(currentOrder.stateCode, currentOrder.payDeadlineTime)){
            llCountDownTime.setVisibility(View.VISIBLE);
             OrderPayCountDownTextView.startCountDown(currentOrder.id,currentOrder.payDeadlineTime);
         }else{
             llCountDownTime.setVisibility(View.GONE);
         }
    }

    private void showLoadError(String errorMessage) {
        // A new LoadViewManager is made for each failure; retry reruns the request and exit closes
        // the page.
        LoadViewManager loadViewManager=new LoadViewManager(this);
        loadViewManager.getRetryPresenter().showError(errorMessage);
        loadViewManager.getRetryPresenter().setListener(new RetryListener() {
            @Override
            public void onRetry() {
                refreshData();
            }

            @Override
            public void onExit() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops action events from reaching this finished activity.
        OrderUtils.unregisterListener(this);
    }

    @Override
    public void onOrderOperated(OrderOperaResult orderResult, String actionName, Intent intentData) {
        // A countdown-finish event whose operationId equals this order's id shows the timeout
        // dialog and stops. Countdown-finish events for other orders fall through and reload.
        if(actionName.equals("mimevio.action.PAY_COUNTDOWN_FINISH") && orderResult!= null && detailResult!= null && detailResult.order!= null){
            if(orderResult.operationId.equals(detailResult.order.id)){
                showPayTimeoutDialog();
                return;
            }
        }
        // A cancel action closes the page; every other action reloads the detail so that state,
        // buttons and countdown match the server.
        if(actionName.equals("mimevio.action.CANCEL")){
            finish();
        }else{
            refreshData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning activity, whatever the request code or result code.
        refreshData();
    }

    private void showPayTimeoutDialog(){
        DialogCreator
                .createSingleButtonDialog("哈尼，真可惜，超过了支付时间了，订单被取消了呢~","好的",new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, DialogCreator.ClickType clickType) {
                        // Pressing the dialog's single button closes the page too.
                        finish();
                    }
                }).show(context);
    }

    /**
     * Launches the page with the two extras that readIntentExtras reads back under the same keys.
     */
    public static void start(Context context,String orderId,String subOrderId){
        Intent intent = new Intent();
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_sub_order_id", subOrderId);
        intent.setClass(context,CartOrderDetailsActivity.class);
        context.startActivity(intent);
    }

}
