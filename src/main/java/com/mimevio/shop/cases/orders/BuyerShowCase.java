/*
 * Runs the buyer order tab whose list is filled from the data service's buyer share order data,
 * and keeps that list in step with load messages and with results from screens it starts. onCreate
 * adds the tab plug to the buyer orders outlet and registers three message handlers; onAttach
 * wires pull to refresh and starts the first load; run makes the tab active. The data service
 * answers requests by posting the loaded, fail, or loaded-all-or-fail messages, and each handler
 * touches the views only while a fragment is attached. onReqBack patches items in the shared data
 * list in place and then redraws the adapter.
 */
package com.mimevio.shop.cases.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.download.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.ICase;
import com.momock.data.DataList;
import com.momock.data.Settings;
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
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

import javax.inject.Inject;

/**
 * A case for one tab under the buyer orders parent; onAttach casts the parent to BuyerOrdersCase,
 * so it must only be built with that parent.
 */
public class BuyerShowCase extends GeneralOrderCase {
    
    /**
     * Injected store read on each attach for the order show reminder flag.
     */
    @Inject
    Settings settings;

    
    /**
     * The tab plug, built once per case, that pairs normal and selected icons and a label with the
     * fragment that this case attaches to; onCreate and run both refer to this same instance.
     */
    OrderTabPlug self = new OrderTabPlug(
            R.drawable.order_tab_normal,
            R.drawable.order_tab_sel,
            R.string.order_tab_share, FragmentHolder.create(
                    R.layout.case_order_receive, this));

    public BuyerShowCase(ICase<?> parent) {
        super(parent);
    }
    
    
    @Override
    public void onCreate() {
        // The plug must be added to the outlet before run can make it the active plug.
        getOutlet("outlet://buyer-orders-container").addPlug(self);
        //确认收货
        pdhEnsuerRecving = ProgressDialogHolder.create(null,
                null, TextHolder
                        .get(R.string.operating_text), null, null, null,
                null, true);

        // 加载成功
        messageService.addHandler("msg://buyer_share_order_loaded",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                    	// Messages can arrive after the fragment is gone, so every handler skips
                    	// all view work when nothing is attached.
                    	if (isAttached()) {
                            PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder.get(getAttachedObject(),
                                    R.id.lvPullToRefresh).getView();
                            ptrfListView.setVisibility(View.VISIBLE);
                            ViewHolder.get(getAttachedObject(),R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);
                            ptrfListView
                                    .setLastUpdatedLabel(PullToRefreshHelper
                                            .getLastUpdateLabel(new Date()));
                            ptrfListView.onRefreshComplete();
                            ListView listView = ptrfListView.getRefreshableView();
                            // The sender of this message is taken to be the server time string; it
                            // is kept and passed on to set the clock offset.
                            serverTime=(String)sender;
                            onSetTimeOffset(serverTime);
                            // Items are bound only when the message carries no data; a message
                            // with data still ends the refresh but leaves the current list binding
                            // as it is.
                            if (msg.getData() == null) {
                                if (dataService.getBuyerShareOrderData()
                                        .getItemCount() == 0) {
                                    ptrfListView.onRefreshComplete();
                                    
                                    ptrfListView.setVisibility(View.VISIBLE);
                                    ViewHolder.get(getAttachedObject().getActivity(),R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);
                                    DataList<String> dataSource = new DataList<String>();
                                    // A single null item makes the empty binder draw one
                                    // empty-state row rather than an empty list.
                                    dataSource.addItem(null);    
                                    getEmptyBinder().bind(
                                            ptrfListView.getRefreshableView(),
                                            dataSource);
                                } else {
                                    // Binds the shared data list itself, so later edits to it in
                                    // onReqBack show up through this binder's adapter.
                                    getBuyerOrderBinder().bind(
                                            listView,
                                            dataService
                                                    .getBuyerShareOrderData());
                                }
                            }
                        }
                    }
                });
        // 加载失败
        messageService.addHandler("msg://buyer_share_order_fail",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if(isAttached()){
                            PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder.get(getAttachedObject(),
                                    R.id.lvPullToRefresh).getView();
                            ptrfListView.setVisibility(View.VISIBLE);
                            ViewHolder.get(getAttachedObject(),R.id.fullscreen_loading_root).getView().setVisibility(View.GONE);
                            ptrfListView
                            .setLastUpdatedLabel(PullToRefreshHelper
                                    .getLastUpdateLabel(new Date()));
                            ptrfListView.onRefreshComplete();
                            String message = TextHolder.get(R.string.general_error_tip).getText();
                            // Uses the text sent with the message when there is one, or the
                            // general error text when there is not.
                            if(msg.getData() != null)
                                message = (String) msg.getData();
                            DialogHolder dialog = DialogHolder.create(
                                    null,
                                    TextHolder.get(message),
                                    TextHolder
                                            .get(R.string.alert_dialog_cancel),
                                    null,
                                    TextHolder
                                            .get(R.string.alert_dialog_retry),
                                    new IEventHandler<EventArgs>() {
                                        @Override
                                        public void process(Object sender,
                                                EventArgs args) {
                                            // Retry sends the same load request as the first load,
                                            // so its result comes back through the handlers above.
                                            dataService
                                                    .getBuyerShareOrders();
                                        }
                                    });
                            dialog.show(getAttachedObject().getActivity());
                        }
                    }
                });
        // 加载全部、刷新失败
        messageService.addHandler(
                "msg://buyer_share_order_loaded_all_or_fail",
                new IMessageHandler() {
                    @Override
                    public void process(Object sender, Message msg) {
                        if (isAttached()) {
                            PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder.get(
                                    getAttachedObject(), R.id.lvPullToRefresh)
                                    .getView();
                            ptrfListView
                                    .setLastUpdatedLabel(PullToRefreshHelper
                                            .getLastUpdateLabel(new Date()));
                            ptrfListView.onRefreshComplete();
                            // Data present means a failure with its text, where an empty string
                            // falls back to a fixed retry message; no data means every order is
                            // already loaded.
                            if (msg.getData() != null) {
                                String message = (String) msg.getData();
                                GlobalUtil.shortToast(
                                        getAttachedObject().getActivity(),
                                        message.length() == 0 ? "刷新订单列表失败,请重试"
                                                : message);
                            } else {
                                // 所有订单加载完毕
                                GlobalUtil.shortToast(
                                        getAttachedObject().getActivity(), "已加载全部订单");
                            }
                        }
                    }
                });
    }
    
    /**
     * Hides the list and shows the full-screen loader before the request; the loaded or fail handler
     * reverses both when the data arrives.
     */
    private void onRefresh(){
        ((PullToRefreshListView) ViewHolder.get(getAttachedObject(),
                R.id.lvPullToRefresh).getView()).setVisibility(View.GONE);
        ViewHolder.get(getAttachedObject(),R.id.fullscreen_loading_root).getView().setVisibility(View.VISIBLE);
        dataService.getBuyerShareOrders();
    }
    
    @Override
    public void onReqBack(int requestCode, int resultCode, Intent data) {
        // Result holding the order as JSON; every item whose order id matches is marked as shown.
        if(requestCode==251){
            if(resultCode==Activity.RESULT_OK){
                String orderJson = data.getExtras().getString("data://curr_serial_order");
                if(StringUtils.isNotEmpty(orderJson)){
                    OrderItem order = JsonUtil.fromJson(orderJson,OrderItem.class);
                    int length = dataService.getBuyerShareOrderData().getItemCount();
                    // The loop does not stop at the first match, so duplicate ids in the list are
                    // all updated.
                    for(int i=0;i<length;i++){
                        if(((OrderItem) dataService.getBuyerShareOrderData().getItem(i)).getOrderId().equals(order.getOrderId())){
                            ((OrderItem) dataService.getBuyerShareOrderData().getItem(i)).setShow(true);
                        }
                    }
                    getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
                }
            }
        }else if(requestCode==162){
            if(resultCode==Activity.RESULT_OK){
                // Result holding a serialized order; it replaces every list item whose order id
                // matches, so the list takes the returned object in place of the old one.
                OrderItem orderItem = (OrderItem) data.getExtras().getSerializable("extra_order_change_data");
                int length = dataService.getBuyerShareOrderData().getItemCount();
                for(int i=0;i<length;i++){
                    if(((OrderItem) dataService.getBuyerShareOrderData().getItem(i)).getOrderId().equals(orderItem.getOrderId())){
                        dataService.getBuyerShareOrderData().setItem(i, orderItem);
                    }
                }
                getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
            }
        }
        // The parent class still gets every result after this case has handled the two codes
        // above.
        super.onReqBack(requestCode, resultCode, data);
    }
    

    @Override
    public void onAttach(Fragment target) {
        // The setting defaults to true when it has never been stored, so the reminder is on for a
        // first run.
        boolean isShow=settings.getBooleanProperty("ORDER_SHOW_REMINDER",true);
        if(isShow){
            ((BuyerOrdersCase)getParent()).setOrderShowReminder(true);
        }else{
            ((BuyerOrdersCase)getParent()).setOrderShowReminder(false); 
        }
        // The fragment is read once through the weak reference to find the list view.
        WeakReference<Fragment> refTarget = new WeakReference<Fragment>(target);
        PullToRefreshListView ptrfListView = (PullToRefreshListView) ViewHolder.get(refTarget.get(),
                R.id.lvPullToRefresh).getView();
        // The listener is set on each attach, so a newly created list view always gets one.
        ptrfListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pulling down sends the same request as the first load.
                dataService.getBuyerShareOrders();
            }
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pulling up sends the refresh request, whose end state is reported by the
                // loaded-all-or-fail handler.
                dataService.refreshBuyerShareOrders();
            }
        });
        // Every attach starts a fresh load with the loader shown.
        onRefresh();
    }

    @Override
    public void run(Object... args) {
        // Switches the outlet to this tab; it works only after onCreate has added the plug.
        getOutlet("outlet://buyer-orders-container").setActivePlug(self);
        
    }
}
