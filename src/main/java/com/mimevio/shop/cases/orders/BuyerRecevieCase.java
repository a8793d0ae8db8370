/*
 * Runs the buyer's pending-receipt tab. It adds its plug to the parent's outlet, loads the list
 * through the data service, and handles the three load messages the same way as the
 * pending-payment tab. It also handles the results of confirm-receipt and delay-receipt actions:
 * each closes the shared progress dialog and, on success, reloads the whole list. When an
 * order-detail screen returns, the changed order is patched into the cached list instead of
 * reloading. There is no broadcast receiver here, so only onAttach is needed to start loading.
 */
package com.mimevio.shop.cases.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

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
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

// 待收货订单Case
public class BuyerRecevieCase extends GeneralOrderCase {
	/**
	 * The tab plug holds the tab drawables, the receive label, and the fragment built from the
	 * receive layout owned by this case.
	 */
	OrderTabPlug self = new OrderTabPlug(R.drawable.order_tab_normal,
			R.drawable.order_tab_sel, R.string.order_tab_receive,
			FragmentHolder.create(R.layout.case_order_receive, this));

	public BuyerRecevieCase(ICase<?> parent) {
		super(parent);
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	@Override
	public void onCreate() {
		// Unlike the pay case, this only adds the plug and does not make it active.
		getOutlet("outlet://buyer-orders-container").addPlug(self);
		// 操作中
		pdhEnsuerRecving = ProgressDialogHolder.create(null, null,
				TextHolder.get(R.string.operating_text), null, null, null,
				null, true);
		// Null data means success. An empty pending-receive list binds the empty view; otherwise
		// the orders are bound to the list.
		messageService.addHandler("msg://buyer_recv_order_loaded",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							PullToRefreshListView ptrfListView = ViewHolder.get(
									getAttachedObject(), R.id.lvPullToRefresh)
									.getView();

							ptrfListView.setVisibility(View.VISIBLE);
							ViewHolder
									.get(getAttachedObject(),
											R.id.fullscreen_loading_root)
									.getView().setVisibility(View.GONE);
							ptrfListView
									.setLastUpdatedLabel(PullToRefreshHelper
											.getLastUpdateLabel(new Date()));
							ptrfListView.onRefreshComplete();
							ListView listView = ptrfListView
									.getRefreshableView();

							// The server time from the sender is stored and applied through
							// onSetTimeOffset before any rows are bound.
							serverTime = (String) sender;
							onSetTimeOffset(serverTime);
							if (msg.getData() == null) {
								if (dataService
										.getBuyerPendingRecvOrderData()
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
									// A single null entry makes the empty binder draw one
									// placeholder row.
									dataSource.addItem(null);
									getEmptyBinder().bind(
											ptrfListView.getRefreshableView(),
											dataSource);
								} else {
									getBuyerOrderBinder()
											.bind(listView,
													dataService
															.getBuyerPendingRecvOrderData());
								}
							}
						}
					}
				});
		messageService.addHandler("msg://buyer_recv_order_fail",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							PullToRefreshListView ptrfListView = ViewHolder.get(
									getAttachedObject(), R.id.lvPullToRefresh)
									.getView();
							ptrfListView.setVisibility(View.VISIBLE);
							ViewHolder
									.get(getAttachedObject(),
											R.id.fullscreen_loading_root)
									.getView().setVisibility(View.GONE);
							// The last-updated label is stamped even on failure. The dialog then
							// offers a retry that requests the receive list again.
							ptrfListView
									.setLastUpdatedLabel(PullToRefreshHelper
											.getLastUpdateLabel(new Date()));
							ptrfListView.onRefreshComplete();
							String message = TextHolder.get(
									R.string.general_error_tip).getText();
							if (msg.getData() != null) {
								message = (String) msg.getData();
							}
							DialogHolder
									.create(null, TextHolder.get(message),
											TextHolder.get(R.string.alert_dialog_cancel),
											null,
											TextHolder.get(R.string.alert_dialog_retry),
											new IEventHandler<EventArgs>() {
												@Override
												public void process(
														Object sender,
														EventArgs args) {
													dataService
															.getBuyerPendingRecvOrders();
												}
											})
									.show(getAttachedObject().getActivity());
						}
					}
				});
		messageService.addHandler("msg://buyer_recv_order_loaded_all_or_fail",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							PullToRefreshListView ptrfListView = ViewHolder.get(
									getAttachedObject(), R.id.lvPullToRefresh)
									.getView();
							// The label is stamped before the branch, so it updates on both
							// success and failure. An empty failure text falls back to a fixed
							// retry hint.
							ptrfListView
									.setLastUpdatedLabel(PullToRefreshHelper
											.getLastUpdateLabel(new Date()));
							ptrfListView.onRefreshComplete();
							if (msg.getData() != null) {
								String message = (String) msg.getData();
								// 失败
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(),
										(message).length() == 0 ? "刷新订单列表失败,请重试"
												: (message));
							} else {
								// 成功
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(), "已加载全部订单");
							}
						}
					}
				});
		// The confirm-receipt result closes the progress dialog first. On success (null data) a
		// full reload runs, so the confirmed order can leave the list. On failure the given text
		// is shown, or a default text if it is empty.
		messageService.addHandler("msg://buyer_order_to_recved",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							pdhEnsuerRecving.cancel();
							if (msg.getData() != null) {
								// 失败
								String message = (String) msg.getData();
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(),
										(message).length() == 0 ? "确认收货失败"
												: (message));
							} else {
								// 成功
								onRefresh();
							}
						}
					}
				});
		// The delay-receipt result works the same way. On success the sender is the OrderItem, and
		// its result message is toasted, with a default used when it is empty, before the reload.
		messageService.addHandler("msg://buyer_order_to_delay_to_recv",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							pdhEnsuerRecving.cancel();
							if (msg.getData() != null) {
								// 失败
								String message = (String) msg.getData();
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(),
										(message).length() == 0 ? "延迟收货失败"
												: (message));
							} else {
								// This cast assumes the success message's sender is an OrderItem;
								// any other sender type would throw ClassCastException here.
								OrderItem order = (OrderItem) sender;
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(),
										order.getResultMessage().length() == 0 ? "操作成功！"
												: order.getResultMessage());
								onRefresh();
							}
						}
					}
				});
	}

	/**
	 * A full reload shows the loading overlay until the loaded or fail handler hides it; the confirm
	 * and delay handlers also call this after success.
	 */
	private void onRefresh() {
		PullToRefreshListView ptrfListView = ViewHolder.get(getAttachedObject(),
				R.id.lvPullToRefresh).getView();
		ptrfListView.setVisibility(View.GONE);
		ViewHolder
				.get(getAttachedObject(), R.id.fullscreen_loading_root)
				.getView().setVisibility(View.VISIBLE);
		dataService.getBuyerPendingRecvOrders();
	}

	@Override
	public void onAttach(Fragment target) {
		final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(
				target);
		// add pull down to refresh
		PullToRefreshListView ptrfListView = ViewHolder.get(refTarget.get(),
				R.id.lvPullToRefresh).getView();

		// Pull-down requests the list directly, so the list stays visible; pull-up asks the data
		// service to refresh and append orders.
		ptrfListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						dataService.getBuyerPendingRecvOrders();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 加载更多数据
						dataService.refreshBuyerPendingRecvOrders();
					}
				});
		// The list loads on every attach. Unlike the pay case, no receiver is registered here.
		onRefresh();
	}

	@Override
	public void onReqBack(int requestCode, int resultCode, Intent data) {
		// 订单详情返回时更新列表中对应的订单
		if (requestCode == 162 && resultCode == Activity.RESULT_OK) {
			OrderItem orderItem = (OrderItem) data.getExtras().getSerializable("extra_order_change_data");
			int length = dataService.getBuyerPendingRecvOrderData().getItemCount();
			for(int i = 0; i < length; i++) {
				if (((OrderItem) dataService.getBuyerPendingRecvOrderData().getItem(i)).getOrderId().equals(orderItem.getOrderId())) {
					dataService.getBuyerPendingRecvOrderData().setItem(i, orderItem);
				}
			}
			getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
		}

		// Every result also goes on to the inherited handling, including results already applied
		// above.
		super.onReqBack(requestCode, resultCode, data);
	}

	@Override
	public void run(Object... args) {
		// Showing this tab means making its plug the active one in the shared outlet.
		getOutlet("outlet://buyer-orders-container").setActivePlug(self);
	}
}
