/*
 * Lists all of the buyer's orders as one tab of the buyer orders container and keeps that list in
 * step with the data service. onCreate registers the tab and the message handlers. onAttach wires
 * pull to refresh, registers a local receiver for payment broadcasts and starts a load; onDetach
 * unregisters the receiver. The data service answers through messages: "loaded" binds either the
 * orders or an empty placeholder, and "fail" offers a retry dialog. Other messages, activity
 * results and payment broadcasts edit matching items in the service's shared order list and redraw
 * their rows.
 */
package com.mimevio.shop.cases.orders;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.download.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.ICase;
import com.momock.data.DataList;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.mimevio.shop.R;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.outlet.OrderTabPlug;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PullToRefreshHelper;
import com.mimevio.shop.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 买家之全部订单
 * 
 */
public class BuyerAllCase extends GeneralOrderCase {

    public BuyerAllCase(ICase<?> co) {
        super(co);

    }

    /**
     * The same instance is added to the container in onCreate and activated in run.
     */
    OrderTabPlug self = new OrderTabPlug(R.drawable.order_tab_normal,
            R.drawable.order_tab_sel, R.string.order_tab_all,
            FragmentHolder.create(R.layout.case_order_all,
                    this));
    


	@Override
	public void onCreate() {
		getOutlet("outlet://buyer-orders-container").addPlug(self);
        // One progress dialog is created here and shared. The receipt and delay handlers cancel it
        // as soon as their answer arrives, whether it succeeded or failed.
        pdhEnsuerRecving = ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null,null,null,null,true);

        messageService.addHandler("msg://buyer_all_order_loaded",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        // Every handler returns early when no fragment is attached, because all
                        // views and the activity are reached through getAttachedObject().
                        if (!isAttached())
                            return;
                        PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder
                                .get(getAttachedObject(),
                                        R.id.lvPullToRefresh).getView();
                        // Undoes onRefresh: the list is shown, the loading view is hidden, and the
                        // pull indicator is stopped with the current time as its last-updated
                        // label.
                        ptrfListView.setVisibility(View.VISIBLE);
                        ViewHolder
                                .get(getAttachedObject(),
                                        R.id.fullscreen_loading_root)
                                .getView()
                                .setVisibility(View.GONE);
                        ptrfListView
                                .setLastUpdatedLabel(PullToRefreshHelper
                                        .getLastUpdateLabel(new Date()));
                        ptrfListView.onRefreshComplete();

                        ListView listView = ptrfListView
                                .getRefreshableView();

                        // The sender carries the server time as a String. It is stored and passed
                        // to onSetTimeOffset before the payload is checked, so this step runs even
                        // when the next check returns.
                        serverTime = (String) sender;
                        onSetTimeOffset(serverTime);

                        // A non-null payload ends handling here, after the views are restored, and
                        // leaves the list's current binding unchanged.
                        if (msg.getData() != null)
                            return;
                        // With zero orders, a list holding a single null item is bound with the
                        // empty binder, so the list shows one placeholder row instead of nothing.
                        if (dataService.getBuyerAllOrdersData()
                                .getItemCount() == 0) {

                            ptrfListView.onRefreshComplete();
                            ptrfListView.setVisibility(View.VISIBLE);
                            ViewHolder
                                    .get(getAttachedObject()
                                                    .getActivity(),
                                            R.id.fullscreen_loading_root)
                                    .getView()
                                    .setVisibility(View.GONE);

                            DataList<String> dataSource = new DataList<String>();
                            dataSource.addItem(null);
                            getEmptyBinder().bind(ptrfListView
                                    .getRefreshableView(), dataSource);
                        } else {
                            // Otherwise the service's own list is bound. Later edits to its items,
                            // such as state changes, appear once their rows are redrawn.
                            getBuyerOrderBinder().bind(
                                    listView,
                                    dataService
                                            .getBuyerAllOrdersData());
                        }

                    }
                });
        messageService.addHandler("msg://buyer_all_order_fail",
                new IMessageHandler() {

                    @Override
                    public void process(Object sender, Message msg) {
                        if (!isAttached())
                            return;

                        PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder
                                .get(getAttachedObject(),
                                        R.id.lvPullToRefresh).getView();
                        // Failure stops the pull indicator, shows the list and hides the loading
                        // view that onRefresh showed.
                        ptrfListView.setVisibility(View.VISIBLE);
                        ViewHolder.get(getAttachedObject(), R.id.fullscreen_loading_root).getView()
                                .setVisibility(View.GONE);
                        ptrfListView
                                .setLastUpdatedLabel(PullToRefreshHelper
                                        .getLastUpdateLabel(new Date()));
                        ptrfListView.onRefreshComplete();

                        // A payload, when present, replaces the generic error text. The retry
                        // button calls getBuyerAllOrders again, and its answer comes back through
                        // the loaded or fail message.
                        String message = TextHolder.get(R.string.general_error_tip).getText();
                        if (msg.getData() != null) {
                            message = (String) msg.getData();
                        }

                        DialogHolder.create(null, TextHolder.get(message),
                                TextHolder.get(R.string.alert_dialog_cancel), null, TextHolder.get(R.string.alert_dialog_retry),
                                new IEventHandler<EventArgs>() {
                                    @Override
                                    public void process(Object sender,
                                                        EventArgs args) {
                                        dataService.getBuyerAllOrders();

                                    }
                                }).show(getAttachedObject().getActivity());

                    }

                });

        messageService.addHandler(
                "msg://buyer_all_orders_loadedall_or_fail",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if (!isAttached())
                            return;

                        PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder
                                .get(getAttachedObject(),
                                        R.id.lvPullToRefresh).getView();
                        // This message follows a pull-up. A non-null payload means failure and
                        // falls back to a fixed text when it is empty; a null payload means every
                        // order is already loaded.
                        ptrfListView.onRefreshComplete();
                        if (msg.getData() != null) {
                            String message = (String) msg.getData();
                            GlobalUtil.shortToast(getAttachedObject()
                                    .getActivity(), message.length() == 0 ? "刷新订单列表失败,请重试"
                                    : message);
                        }else {
                            GlobalUtil.shortToast(getAttachedObject()
                                    .getActivity(), "已加载全部订单");
                        }
                    }
                });
        messageService.addHandler("msg://buyer_order_to_recved",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if (!isAttached())
                            return;

                        pdhEnsuerRecving.cancel();

                        // A null payload means success, and the sender is then the order id. The
                        // loop stops at the first order with that id.
                        if (msg.getData() == null) {
                            // 更新确认收货后的状态
                            String orderId = (String) sender;
                            for (int i = 0; i < dataService
                                    .getBuyerAllOrdersData()
                                    .getItemCount(); i++) {
                                OrderItem order = (OrderItem) dataService
                                        .getBuyerAllOrdersData().getItem(i);
                                if (orderId.equals(order.getOrderId())) {
                                    order.setOrderState(4);// 已确认收货
                                    // The row is redrawn in place: the item binder rebuilds the
                                    // existing view for this order from its new state, without
                                    // rebinding the whole list.
                                    getBuyerOrderBinder()
                                            .getItemBinder()
                                            .onCreateItemView(
                                                    getBuyerOrderBinder()
                                                            .getViewOf(order),
                                                    order,
                                                    getBuyerOrderBinder());
                                    return;
                                }
                            }

                        } else {
                            // A non-null payload is the error text, and a fixed message is used
                            // when it is empty.
                            String message = (String) msg.getData();
                            GlobalUtil.shortToast(getAttachedObject()
                                    .getActivity(), message.length() == 0 ? "确认收货失败"
                                    : message);
                        }
                    }
                });
        /**
         * 延迟收货
         */
        messageService.addHandler("msg://buyer_order_to_delay_to_recv",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if (!isAttached())
                            return;

                        pdhEnsuerRecving.cancel();

                        if (msg.getData() == null) {
                            // On success the sender is the listed OrderItem itself, so the changes
                            // below apply directly to the object shown in the list.
                            OrderItem order = (OrderItem) sender;
                            order.setDelayAutoReceiveTime(true);
                            String autoReceiveTimeStr = order.getAutoReceiveTime();
                            // The auto-receive time is parsed, moved forward by the delay days
                            // converted to milliseconds, and written back in the same pattern. For
                            // example, 3 delay days adds 3*24*3600*1000 = 259,200,000 ms.
                            Date autoReceiveTimeDate = DateUtil.formatString(autoReceiveTimeStr,"yyyy-MM-dd HH:mm:ss");

                            Date newAutoReceiveTimeDate = new Date(autoReceiveTimeDate.getTime()+order.getDelayReceiveDays()*24*3600*1000);

                            order.setAutoReceiveTime(DateUtil.format(newAutoReceiveTimeDate, "yyyy-MM-dd HH:mm:ss"));
                            getBuyerOrderBinder()
                                    .getItemBinder()
                                    .onCreateItemView(
                                            getBuyerOrderBinder()
                                                    .getViewOf(order),
                                            order,
                                            getBuyerOrderBinder());

                            // The toast shows the order's result message, or a fixed success text
                            // when that message is empty.
                            GlobalUtil.shortToast(getAttachedObject().getActivity(),order.getResultMessage().length()==0?"操作成功！":order.getResultMessage());

                        } else {
                            String message = (String) msg.getData();
                            GlobalUtil.shortToast(getAttachedObject()
                                    .getActivity(), message.length() == 0 ? "延迟收货失败"
                                    : message);
                        }
                    }
                });
    }

    /**
     * Hides the list and shows the full-screen loading view, then requests the orders. Only the
     * loaded and fail handlers show the list again.
     */
    private void onRefresh() {
        ( (PullToRefreshListView) ViewHolder
                .get(getAttachedObject(), R.id.lvPullToRefresh)
                .getView()).setVisibility(View.GONE);
        ViewHolder
                .get(getAttachedObject(),
                        R.id.fullscreen_loading_root)
                .getView().setVisibility(View.VISIBLE);
        dataService.getBuyerAllOrders();
    }

    @Override
    public void onReqBack(int requestCode, int resultCode, Intent data) {
        // For request code 239 with RESULT_OK, the returned JSON order is parsed, and every listed
        // order with the same id is marked as shown. Empty or missing JSON changes nothing.
        if (239 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                String jsonStrOrder = data.getExtras().getString("data://curr_serial_order");
                if (StringUtils.isNotEmpty(jsonStrOrder)) {
                    OrderItem order = JsonUtil.fromJson(jsonStrOrder, OrderItem.class);
                    int itemCount = dataService.getBuyerAllOrdersData().getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        // The loop does not stop at the first match, so every entry with that id
                        // is updated before one notifyDataSetChanged redraws the list.
                        if (dataService.getBuyerAllOrdersData().getItem(i).getOrderId().equals(order.getOrderId())){
                            dataService.getBuyerAllOrdersData().getItem(i).setShow(true);
                        }
                    }
                    getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
                }
            }
        } else if (162 == requestCode) {
            // For request code 162 the result carries a serialized OrderItem. It replaces each
            // listed item with the same id, and then the adapter redraws.
            if (resultCode == Activity.RESULT_OK) {
                OrderItem orderItem = (OrderItem) data.getExtras().getSerializable("extra_order_change_data");
                int itemCount = dataService.getBuyerAllOrdersData().getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    if (dataService.getBuyerAllOrdersData().getItem(i).getOrderId().equals(orderItem.getOrderId())){
                        dataService.getBuyerAllOrdersData().setItem(i,orderItem);
                    }
                }
                getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
            }
        }
        // The parent's handling runs for every request code, after any list updates made here.
        super.onReqBack(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Fragment target) {
        final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(
                target);

        PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder
                .get(refTarget.get(),
                        R.id.lvPullToRefresh).getView();

        // Pull-down reloads through getBuyerAllOrders and pull-up calls refreshBuyerAllOrders.
        // Their answers arrive as the loaded, fail or loaded-all messages handled in onCreate.
        ptrfListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        dataService.getBuyerAllOrders();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        dataService.refreshBuyerAllOrders();

                    }
                });

        //注册广播接收器
        IntentFilter payFilter = new IntentFilter("mimevio.action.PAY_SUCCESS");
        // Both payment actions share one filter, and the receiver tells them apart by action.
        payFilter.addAction("mimevio.action.PAY_BALANCE_SUCCESS");
        // The receiver is registered on each attach and unregistered in onDetach, so broadcasts
        // edit the list only while a fragment is attached. After this, onRefresh starts a fresh
        // load on every attach.
        LocalBroadcastManager.getInstance(getAttachedObject().getActivity()).registerReceiver(mReceiver,payFilter);

        //刷新数据
        onRefresh();
    }

    @Override
    public void onDetach(Fragment target) {
        //注销广播接收器
        LocalBroadcastManager.getInstance(getAttachedObject().getActivity()).unregisterReceiver(mReceiver);
    }

    @Override
    public void run(Object... args) {
        getOutlet("outlet://buyer-orders-container").setActivePlug(
                self);
    }
    
    
    /**
     * Both actions carry the order id in the "id" extra, and blank or missing ids are ignored.
     * Only the first listed order with that id is changed, and its row is redrawn in place.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("mimevio.action.PAY_SUCCESS")){
                String orderId = intent.getStringExtra("id");
                if (!StringUtil.isEmptyOrWhitespace(orderId)){
                    for (int i = 0; i < dataService.getBuyerAllOrdersData().getItemCount(); i++) {
                        OrderItem order = (OrderItem) dataService
                                .getBuyerAllOrdersData().getItem(i);
                        if (orderId.equals(order.getOrderId())) {
                            // PAY_SUCCESS sets the order's state to 2.
                            order.setOrderState(2);
                            getBuyerOrderBinder()
                                    .getItemBinder()
                                    .onCreateItemView(
                                            getBuyerOrderBinder()
                                                    .getViewOf(order),
                                            order,
                                            getBuyerOrderBinder());
                            return;
                        }
                    }
                }
            }else if (intent.getAction().equals("mimevio.action.PAY_BALANCE_SUCCESS")){
                String orderId = intent.getStringExtra("id");
                if (!StringUtil.isEmptyOrWhitespace(orderId)){
                    for (int i = 0; i < dataService.getBuyerAllOrdersData().getItemCount(); i++) {
                        OrderItem order = (OrderItem) dataService
                                .getBuyerAllOrdersData().getItem(i);
                        if (orderId.equals(order.getOrderId())) {
                            // PAY_BALANCE_SUCCESS sets the state to 90 instead.
                            order.setOrderState(90);
                            getBuyerOrderBinder()
                                    .getItemBinder()
                                    .onCreateItemView(
                                            getBuyerOrderBinder()
                                                    .getViewOf(order),
                                            order,
                                            getBuyerOrderBinder());
                            return;
                        }
                    }
                }
            }
        }
    };
}
