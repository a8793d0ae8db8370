/*
 * Binds the buyer's order list: it supplies a list binder for order rows and one for the empty
 * state, and fills each row through onSetOrderItemContent. That callback maps the order status to
 * the status text, its colour and the action buttons (pay deposit, pay balance, track shipment,
 * confirm or delay receipt, share order, chat with the seller). Deadlines are compared against
 * local time plus timeOffert, which onSetTimeOffset must set from a server time string before rows
 * are bound. For the awaiting-deposit status a CountTimer is stored in the tip view's tag, so a
 * recycled row can cancel the timer it inherited.
 */
package com.mimevio.shop.cases.orders;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.service.IMessageService;
import com.momock.util.Convert;
import com.momock.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.OrderItem;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.ConversationActivity;
import com.mimevio.shop.ui.activity.CreateShowActivity;
import com.mimevio.shop.ui.activity.GeneralWebViewActivity;
import com.mimevio.shop.ui.activity.OrderDetailActivity;
import com.mimevio.shop.ui.activity.buyer.PayBalanceActivity;
import com.mimevio.shop.ui.activity.buyer.PayDepositActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.BinderHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.widgets.IconFontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 类描述：订单列表CASE
 */
public class GeneralOrderCase extends Case<Fragment> implements BinderHelper.IOrderBinderCallback{

	/**
	 * Injected dependencies: resources supplies the status colours, configService the logistics
	 * URL template, and dataService carries out the receive and delay-receive requests.
	 */
	@Inject
	Resources resources;
	@Inject
	IConfigService configService;
	@Inject
	IDataService dataService;
	@Inject
	IMessageService messageService;
	/**
	 * Progress dialog shown as the receive and delay-receive requests start; this class only shows
	 * it.
	 */
	ProgressDialogHolder pdhEnsuerRecving;

	/**
	 * 订单列表绑定器
	 */
	ListViewBinder buyerOrderBinder;

	/**
	 * Empty Binder
	 */
	ListViewBinder emptyBinder;
	
	/**
	 * Needs a parent case; the case is attached to a Fragment whose activity hosts every dialog
	 * and screen opened here.
	 */
	public GeneralOrderCase(ICase<?> parent) {
		super(parent);
	}
	
	/**
	 * Does nothing here; both binders are created lazily by their getters.
	 */
	@Override
	public void onCreate() {
	}

	/**
	 * Countdown timers started for awaiting-deposit rows.
	 */
	private final List<CountTimer> countTimers = new ArrayList<CountTimer>();

	@Override
	public void onActivate() {
		super.onActivate();
		// Rebinding the rows starts their countdowns again.
		if (buyerOrderBinder != null && buyerOrderBinder.getAdapter() != null) {
			buyerOrderBinder.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onDeactivate() {
		for (CountTimer countTimer : countTimers) {
			countTimer.cancel();
		}
		countTimers.clear();
		super.onDeactivate();
	}

    /**
     * 
     * 类描述：倒计时控件逻辑封装
     */
    String serverTime;
    /**
     * Millisecond constants used to split the remaining time; 3600 * 1000 = 3,600,000 fits in an
     * int.
     */
    private final int MILLIS_ONE_HOUR = 3600 * 1000;
    private final int MILLIS_ONE_MINUTE = 60 * 1000;
    private final int MILLIS_ONE_SECOND = 1000;
    
    /**
     * Shows a live hh:mm:ss countdown in tvOrderStateTip until endTime; when the time is up it
     * switches the order to status 18 and refreshes the list.
     */
    private void onCreateCountDownTip(final TextView tvOrderStateTip, String endTime, final OrderItem order,final IconFontTextView ivTime,final TextView tvOrderState) {
    	// The row view may be recycled from another order, so any timer left in the tag is
    	// cancelled first; otherwise two timers would write to one view.
    	if (tvOrderStateTip.getTag() != null) {
    		CountTimer countTimer = (CountTimer) tvOrderStateTip.getTag();
    		countTimer.cancel();
    		countTimers.remove(countTimer);
		}
    	
        Date endDate = DateUtil.formatString(endTime, "yyyy-MM-dd HH:mm:ss");
        
        //根据服务器时间，届期时间
        long distanceOfPay = endDate.getTime() - (System.currentTimeMillis()+ timeOffert);
        // Only more than one second left starts a timer; e.g. an end 90,000 ms past corrected now
        // gives a 90 s timer ticking every 1000 ms.
        if (distanceOfPay > 1000) {
        	CountTimer countTimer = new CountTimer(distanceOfPay, 1000);
        	countTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {

                @Override
                public void process(Object sender, EventArgs args) {
                    // sender carries the remaining milliseconds; e.g. 3,725,000 gives 1 h, 2 min,
                    // 5 s, shown as "01:02:05".
                    long millisUntilFinished = (Long) sender;
                    long hour = millisUntilFinished / MILLIS_ONE_HOUR;
                    millisUntilFinished = millisUntilFinished % MILLIS_ONE_HOUR;
                    long minute = millisUntilFinished / MILLIS_ONE_MINUTE;
                    millisUntilFinished = millisUntilFinished % MILLIS_ONE_MINUTE;
                    long second = millisUntilFinished / MILLIS_ONE_SECOND;
                    tvOrderStateTip.setVisibility(View.VISIBLE);
                    // Hours are not capped at 24, so 30 hours left shows "30:00:00"; each part is
                    // padded to two digits.
                    tvOrderStateTip.setText((hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) +":"+ (second < 10 ? "0" + second : "" + second));

                    ivTime.setVisibility(View.VISIBLE);
                }
            });
        	
        	countTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {
				
				@Override
				public void process(Object sender, EventArgs args) {
					// When the countdown ends, the order is changed in memory and the adapter is
					// notified, so the row is rebound with the new status and no timer.
					order.setTradingStatus(18);
					ivTime.setVisibility(View.GONE);
					tvOrderStateTip.setVisibility(View.GONE);
					
					tvOrderState.setText(OrderItem.getOrderStatusDescription(18, order.isPaidInFull()));
					
					getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
				}
			});
        	
        	// The tag keeps the timer so the next bind of this view can cancel it.
        	tvOrderStateTip.setTag(countTimer);
        	countTimers.add(countTimer);
        	countTimer.start();
		}
        else {
			// One second or less left is treated the same as a finished countdown, with no timer
			// started.
			order.setTradingStatus(18);
			ivTime.setVisibility(View.GONE);
			tvOrderStateTip.setVisibility(View.GONE);
			
			tvOrderState.setText(OrderItem.getOrderStatusDescription(18, order.isPaidInFull()));
			
			getBuyerOrderBinder().getAdapter().notifyDataSetChanged();
		}
    }

	

	/***
	 * 获取订单列表Binder
	 */
	protected ListViewBinder getBuyerOrderBinder() {
		// Built once; the item binder comes from BinderHelper, and this class is the callback that
		// fills each row.
		if (buyerOrderBinder == null) {
			buyerOrderBinder = new ListViewBinder(BinderHelper.createOrderItemBinder(this));
			buyerOrderBinder.getItemClickedEvent().addEventHandler(new IEventHandler<ItemEventArgs>() {
				@Override
				public void process(Object sender, ItemEventArgs args) {
					OrderItem order = (OrderItem) args.getItem();

					Bundle extras = new Bundle();
					// The whole order is passed as a Serializable extra, and the detail screen is
					// opened for a result with request code 162.
					extras.putSerializable("extra_order", order);
					ActivityHelper.startActivityForResult(getAttachedObject().getActivity(), 
							OrderDetailActivity.class, 162,
							extras);
				}
			});
		}
		return buyerOrderBinder;
	}
	
	/**
	 * 空内容绑定
	 */
	 public ListViewBinder getEmptyBinder() {
		 if (emptyBinder == null) {
			 // Binder whose single row is the empty-list tip layout.
			 emptyBinder = new ListViewBinder(new IItemBinder() {
				
				@Override
				public View onCreateItemView(View convertView, Object item,
						IContainerBinder container) {
				 	if(convertView == null){
				 		convertView = ViewHolder.create(getAttachedObject().getActivity(), R.layout.item_order_list_empty_tip).getView();
				 	}
				 	
					// Row height is the screen height minus 110 dp; e.g. a 1920 px screen at
					// density 3 gives 1920 - 330 = 1590 px.
					AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DeviceUtil.getScreenHeight(getAttachedObject().getActivity()) 
							- DensityHelper.dip2px(getAttachedObject().getActivity(), 110.0F));
					
					convertView.setLayoutParams(p);
				 	return convertView;
				}
			});
		 }
		 
		 return emptyBinder;
	 }
	
	 
	 long timeOffert;
	    
    /**
     * Stores server time minus local time; e.g. a server 5000 ms ahead gives +5000, and later
     * checks use currentTimeMillis() + timeOffert as server-side now.
     */
    protected void onSetTimeOffset(String serverTime) {
    	timeOffert = 0L;
        Date serverDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
        timeOffert = serverDate.getTime() - System.currentTimeMillis();
    }
    /**
     * Sets visibility only when it differs, which avoids redundant calls as rows are rebound while
     * scrolling.
     */
    private void visibilityChangeTo(View v, int visibility){
    	if(v.getVisibility() != visibility){
    		v.setVisibility(visibility);
    	}
    }
	/**
	 * Fills one order row: val is the status code and obj the OrderItem. Every button is hidden
	 * first and then enabled by status, and new click listeners are set on each bind because the
	 * views are recycled.
	 */
	@Override
	public void onSetOrderItemContent(View view, Object val, Object obj){
		LinearLayout llContent = (LinearLayout)view;
 		View vParent = ViewHolder.get(llContent, R.id.llOperatorContainer).getView();
		int status = Convert.toInteger(val);
		final OrderItem order = (OrderItem)obj;
		
		//最终支付时间
        Date lastPayTime = DateUtil.formatString(order.getLastPayTime(), "yyyy-MM-dd HH:mm:ss");
        // An awaiting-deposit order (status 1) whose last pay time has passed by server time is
        // shown as status 18, and no countdown starts.
        if(lastPayTime.getTime() - (System.currentTimeMillis() + timeOffert) <= 0 && status == 1){
        	status = 18;
        }
        String statusDesc = OrderItem.getOrderStatusDescription(status, order.isPaidInFull());
        
 		TextView tvOrderStateTip = (TextView)ViewHolder.get(vParent, R.id.tvOrderStateTip).getView();
 		TextView tvOrderState = (TextView)ViewHolder.get(llContent, R.id.tvOrderState).getView();
 		IconFontTextView itvTime = (IconFontTextView)ViewHolder.get(vParent, R.id.itvTime).getView();
 		
 		//清除倒计时
 		if (tvOrderStateTip.getTag() != null) {
			CountTimer countTimer = (CountTimer) tvOrderStateTip.getTag();
			countTimer.cancel();
			countTimers.remove(countTimer);
			tvOrderStateTip.setVisibility(View.GONE);
			itvTime.setVisibility(View.GONE);
		}
 		
 		// Statuses that still need a buyer payment (1 and 16) use the theme colour; all others use
 		// the light grey.
 		if(status == 1 || status == 16){
 			tvOrderState.setTextColor(resources.getColor(R.color.them_second_color));
 		}else
 			tvOrderState.setTextColor(resources.getColor(R.color.text_color_light_gary));
 		
 		tvOrderState.setText(statusDesc);
 		
        TextView tvRecvButton = (TextView)ViewHolder.get(vParent, R.id.tvRecvButton).getView();
 		TextView tvCheckButton = (TextView)ViewHolder.get(vParent, R.id.tvCheckButton).getView();
 		TextView tvPayButton = (TextView)ViewHolder.get(vParent, R.id.tvPayButton).getView();
 		TextView tvShowOrderButton = (TextView)ViewHolder.get(vParent, R.id.tvShareOrderButton).getView();
 		TextView tvDelayToRecvButton = (TextView)ViewHolder.get(vParent, R.id.tvDelayToRecvButton).getView();
 		TextView tvOrderAutoRecvTime = (TextView)ViewHolder.get(llContent, R.id.tvOrderAutoRecvTime).getView();
 		
 		// Resets every action view to GONE so that buttons from a recycled row never carry over to
 		// this order.
 		visibilityChangeTo(tvRecvButton,View.GONE);
 		visibilityChangeTo(tvCheckButton, View.GONE);
 		visibilityChangeTo(tvPayButton, View.GONE);
 		visibilityChangeTo(tvShowOrderButton, View.GONE);
 		visibilityChangeTo(tvDelayToRecvButton, View.GONE);
 		visibilityChangeTo(tvOrderAutoRecvTime, View.GONE);
 		
 		// 自动收货时间
 		tvOrderAutoRecvTime.setText("自动确认收货时间 : "+order.getAutoReceiveTime());
 		
 		// The listener is set on every bind, but the button only becomes visible for completed
 		// orders that have not been shared yet.
 		tvShowOrderButton.setOnClickListener(new View.OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 				MobclickAgent.onEvent(v.getContext(), "personal_my_order_bashorder_click");
 				Bundle extras = new Bundle();
 				String serialOrder = JsonUtil.toJson(order);
 				extras.putString("data://curr_serial_order", serialOrder);
 				ActivityHelper.startActivityForResult(getAttachedObject().getActivity(),
 						CreateShowActivity.class, 239,
 						extras);
 				
 			}
 		});

 		// Awaiting deposit: shows the pay button and starts the deadline countdown from the last
 		// pay time.
 		if(status == 1){
 			visibilityChangeTo(tvPayButton,View.VISIBLE);
 			tvPayButton.setText("支付订金");
 			
             //待付订金
			onCreateCountDownTip(tvOrderStateTip, order.getLastPayTime(),order,itvTime,tvOrderState);
 			
 			tvPayButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle extras = new Bundle();
					extras.putString("extras://userid", order.getOrderId());
			    	extras.putFloat("extras://total_need_pay", order.getEarnest());
			    	extras.putFloat("extras://red_money_used", order.getUseGiftAmount());
			    	
			    	ActivityHelper.startActivity(getAttachedObject().getActivity(),
			    			PayDepositActivity.class, extras);
				}
			});
 		}
 		else if(status == 3){
 			// 待收货
 			visibilityChangeTo(tvCheckButton,View.VISIBLE);
 			// Awaiting receipt: tracking, confirm receipt and the auto-receive time are shown
 			// together.
 			visibilityChangeTo(tvRecvButton,View.VISIBLE);
 			visibilityChangeTo(tvOrderAutoRecvTime, View.VISIBLE);
 			// 判断延迟收货按钮是否显示
 			if (!order.isDelayAutoReceiveTime()) {
 				// The delay button is offered only while the auto-receive time has not already
 				// been delayed.
 				visibilityChangeTo(tvDelayToRecvButton,View.VISIBLE);
			} else{
 				visibilityChangeTo(tvDelayToRecvButton,View.GONE);
 			}

 			tvCheckButton.setOnClickListener(new View.OnClickListener() {
 				
 				@Override
 				public void onClick(View v) {
					// The configured URL template has its "{orderId}" placeholder replaced with
					// this order's id and is opened in the web view screen.
					String logisticsUrl = configService.getLogisticsUrl();
					logisticsUrl = logisticsUrl.replace("{orderId}", order.getOrderId());
					Logger.debug("logisticsUrl = "+ logisticsUrl);
					
					Bundle extras = new Bundle();
					extras.putString("extra://curr_url", logisticsUrl);
					ActivityHelper.startActivity(v.getContext(),
							GeneralWebViewActivity.class, extras);
 				}
 			});
 			
 			tvRecvButton.setOnClickListener(new View.OnClickListener() {
 				
 				@Override
 				public void onClick(View v) {
 					// Asks for confirmation first; only OK shows the progress dialog and sends the
 					// receive request, and cancel has no handler.
 					DialogHolder.create(null,null, TextHolder.get("确认已收到货品?"), TextHolder.get(R.string.alert_dialog_ok), new IEventHandler<EventArgs>(){

 						@Override
 						public void process(Object sender, EventArgs args) {
 							pdhEnsuerRecving.show(getAttachedObject().getActivity());
 							dataService.buyerOrderToRecv(order.getOrderId(), false);
 						}}, TextHolder.get(R.string.alert_dialog_cancel), null)
 						.show(v.getContext());
 				}
 			});
 			
 			tvDelayToRecvButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same confirm flow as receipt, but OK asks dataService to delay the auto
					// receipt for this order.
					DialogHolder.create(null,null, TextHolder.get("确定需要延迟收货吗?每单只能延迟一次哦。"), TextHolder.get(R.string.alert_dialog_ok), new IEventHandler<EventArgs>(){

 						@Override
 						public void process(Object sender, EventArgs args) {
 							pdhEnsuerRecving.show(getAttachedObject().getActivity());
 							dataService.loadDelayToRecvResult(order,false);
 						}}, TextHolder.get(R.string.alert_dialog_cancel), null)
 						.show(v.getContext());
				}
			});
 		}
 		else if(status == 16){
 			// 待支付尾款
 			visibilityChangeTo(tvPayButton,View.VISIBLE);
 			// Awaiting balance: the same pay button is relabelled and opens the balance payment
 			// screen with only the order id.
 			tvPayButton.setText("支付尾款");
 			
 			tvPayButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
	 				// Started from the clicked view's context, not the attached activity, and no
	 				// result is expected.
	 				Intent intent = new Intent(v.getContext(), PayBalanceActivity.class);
	 				intent.putExtra("extras://orderid", order.getOrderId());
	 				v.getContext().startActivity(intent);		
				}
			});
		}
		else if(status == 4){
			// 已完成
			boolean isShow = order.isShow();//已经晒单
			
			// For an order already shared, the status text is replaced with a "shared" label and
			// the share button stays hidden.
			if(isShow){
				tvOrderState.setText("此单已晒");
				visibilityChangeTo(tvShowOrderButton,View.GONE);;
			}
			else
				visibilityChangeTo(tvShowOrderButton,View.VISIBLE);;
			
			visibilityChangeTo(tvCheckButton,View.VISIBLE);
			tvCheckButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String logisticsUrl = configService.getLogisticsUrl();
					logisticsUrl = logisticsUrl.replace("{orderId}", order.getOrderId());
					Logger.debug("logisticsUrl = "+ logisticsUrl);
					
					Bundle extras = new Bundle();
					extras.putString("extra://curr_url", logisticsUrl);
					ActivityHelper.startActivity(v.getContext(),
							GeneralWebViewActivity.class, extras);
				}});
		}

 		// The chat entry is wired for every status; it passes the order as JSON with the seller's
 		// id, login id and logo URL.
 		TextView tvChatEntry = (TextView)ViewHolder.get(vParent, R.id.tvChatEntry).getView();
		tvChatEntry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(v.getContext(), "personal_my_order_contact_seller_click");
				String serialOrder = JsonUtil.toJson(order);
				
				Intent intent = new Intent(getAttachedObject().getActivity(), ConversationActivity.class);
				intent.putExtra("data://curr_serial_order",serialOrder);
				intent.putExtra("data://curr_contact_id", order.getSellerId());      
				intent.putExtra("data://curr_contact_name", order.getSellerLoginId());  
				intent.putExtra("data://curr_contact_url", order.getSellerLogoUrl());
				getAttachedObject().getActivity().startActivity(intent);
			}
		});
	}
}
