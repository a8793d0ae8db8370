/*
 * Runs the buyer's pending-payment tab. It registers its tab plug with the parent's outlet,
 * handles the data service's load messages, and reloads when a pay-success local broadcast
 * arrives. Loading starts in onRefresh or a pull gesture and calls into the data service. The
 * outcome comes back as one of three messages handled in onCreate, and those handlers touch views
 * only while the case is attached. onAttach registers the broadcast receiver and onDetach
 * unregisters it, so the two must stay paired.
 */
package com.mimevio.shop.cases.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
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
import com.mimevio.shop.outlet.OrderTabPlug;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.PullToRefreshHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

// 待付款订单Case
public class BuyerPayCase extends GeneralOrderCase {
	/**
	 * The tab plug holds the normal and selected tab drawables, the tab label, and the fragment
	 * built from the pay layout with this case as its owner.
	 */
	OrderTabPlug self = new OrderTabPlug(R.drawable.order_tab_normal,
			R.drawable.order_tab_sel, R.string.order_tab_pay,
			FragmentHolder.create(R.layout.case_order_pay, this));

	/**
	 * Both payment actions lead to the same full reload behind the loading overlay. Broadcasts
	 * arrive only between onAttach and onDetach, while the receiver is registered.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("mimevio.action.PAY_SUCCESS")) {
				onRefresh();
			} else if (intent.getAction().equals("mimevio.action.PAY_BALANCE_SUCCESS")) {
				onRefresh();
			}
		}
	};

	public BuyerPayCase(ICase<?> parent) {
		super(parent);
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	@Override
	public void onCreate() {
		getOutlet("outlet://buyer-orders-container").addPlug(self);
		// This makes pay the active tab when the case is created. The parent later calls run on
		// one child to choose the tab actually shown.
		getOutlet("outlet://buyer-orders-container").setActivePlug(self);
		// 操作中
		pdhEnsuerRecving = ProgressDialogHolder.create(null, null,
				TextHolder.get(R.string.operating_text), null, null, null,
				null, true);

		// A loaded result undoes the overlay set by onRefresh: the list is shown again, the
		// loading root is hidden, and the last-updated label is stamped. Null data means success:
		// an empty result binds the empty view, and otherwise the pending-pay orders are bound to
		// the list.
		messageService.addHandler("msg://buyer_pay_order_loaded",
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

							// The message sender carries the server time as a String. It is stored
							// and passed to onSetTimeOffset before any rows are bound.
							serverTime = (String) sender;
							onSetTimeOffset(serverTime);
							if (msg.getData() == null) {
								if (dataService
										.getBuyerPendingPayOrdersData()
										.getItemCount() == 0) {
									ptrfListView.onRefreshComplete();
									ptrfListView.setVisibility(View.VISIBLE);
									ViewHolder
											.get(getAttachedObject()
													.getActivity(),
													R.id.fullscreen_loading_root)
											.getView()
											.setVisibility(View.GONE);
									// A single null item makes the empty binder draw exactly one
									// placeholder row.
									DataList<String> dataSource = new DataList<String>();
									dataSource.addItem(null);
									getEmptyBinder().bind(
											ptrfListView.getRefreshableView(),
											dataSource);
								} else {
									getBuyerOrderBinder().bind(
											listView,
											dataService
													.getBuyerPendingPayOrdersData());
								}
							}
						}
					}
				});
		// On failure the generic error text is replaced by the message's own text when it has one.
		// Retry requests the list again, and its outcome returns through these same messages.
		// Cancel has no handler.
		messageService.addHandler("msg://buyer_pay_order_fail",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							PullToRefreshListView ptrfListView = ViewHolder.get(
									getAttachedObject(), R.id.lvPullToRefresh)
									.getView();
							ptrfListView.onRefreshComplete();
							ptrfListView.setVisibility(View.VISIBLE);
							ViewHolder
									.get(getAttachedObject(),
											R.id.fullscreen_loading_root)
									.getView().setVisibility(View.GONE);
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
															.getBuyerPendingPayOrders();
												}
											})
									.show(getAttachedObject().getActivity());
						}
					}
				});
		// Handles the all-loaded-or-failed outcome. Non-null data is a failure text, and an empty
		// string falls back to a fixed retry hint. Null data means success, and only in that case
		// is the last-updated label stamped.
		messageService.addHandler("msg://buyer_pay_order_loaded_all_or_fail",
				new IMessageHandler() {

					@Override
					public void process(Object sender, Message msg) {
						if (isAttached()) {
							PullToRefreshListView ptrfListView = ViewHolder.get(
									getAttachedObject(), R.id.lvPullToRefresh)
									.getView();
							ptrfListView.onRefreshComplete();
							if (msg.getData() != null) {
								String message = (String) msg.getData();
								// 失败
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(),
										(message).length() == 0 ? "刷新订单列表失败,请重试"
												: (message));
							} else {
								ptrfListView
										.setLastUpdatedLabel(PullToRefreshHelper
												.getLastUpdateLabel(new Date()));
								// 成功
								GlobalUtil.shortToast(getAttachedObject()
										.getActivity(), "已加载全部订单");
							}
						}
					}
				});
	}

	/**
	 * A full reload hides the list and shows the fullscreen loading root until the loaded or fail handler
	 * reverses this. It needs an attached fragment to find those views.
	 */
	private void onRefresh() {
		PullToRefreshListView ptrfListView = ViewHolder.get(getAttachedObject(),
				R.id.lvPullToRefresh).getView();
		ptrfListView.setVisibility(View.GONE);
		ViewHolder
				.get(getAttachedObject(), R.id.fullscreen_loading_root)
				.getView().setVisibility(View.VISIBLE);
		dataService.getBuyerPendingPayOrders();
	}

	@Override
	public void onAttach(Fragment target) {
		final WeakReference<Fragment> refTarget = new WeakReference<Fragment>(
				target);
		// add pull down to refresh
		PullToRefreshListView ptrfListView = ViewHolder.get(refTarget.get(),
				R.id.lvPullToRefresh).getView();

		// Pull-down calls the data service directly instead of onRefresh, so the list stays
		// visible during the pull.
		ptrfListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						dataService.getBuyerPendingPayOrders();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 加载更多数据
						dataService.refreshBuyerPendingPayOrders();
					}
				});
		// The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
		// this app process reach it.
		IntentFilter intentFilter = new IntentFilter("mimevio.action.PAY_SUCCESS");
		intentFilter.addAction("mimevio.action.PAY_BALANCE_SUCCESS");
		LocalBroadcastManager.getInstance(getAttachedObject().getActivity())
				.registerReceiver(receiver, intentFilter);
		// A full load starts on every attach, so each attach reloads the list.
		onRefresh();
	}

	@Override
	public void onDetach(Fragment target) {
		// This mirrors the registration in onAttach; without it the manager would keep a reference
		// to this receiver after detach.
		LocalBroadcastManager.getInstance(getAttachedObject().getActivity())
				.unregisterReceiver(receiver);
	}

	@Override
	public void run(Object... args) {
		// Switching to this tab means making its plug active; the parent calls run to pick the
		// initial tab.
		getOutlet("outlet://buyer-orders-container").setActivePlug(self);
	}

}
