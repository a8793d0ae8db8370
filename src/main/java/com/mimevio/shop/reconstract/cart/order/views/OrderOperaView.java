/*
 * Renders the action buttons of an order in one right-aligned row and passes their clicks to an
 * OrderActionHandler. bindData copies the server's button list in reverse order, and addButtons
 * rebuilds the children from it. Unknown types are skipped, and when there are more than four
 * entries, entries from index 3 onward go into an OrderOperationMoreView "more" popup. The shared
 * buttonClickListener reads the OperaButton stored as each view's tag. It records an analytics
 * event, whose name depends on fromOrderDetails, before calling the handler with the bound order
 * data.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderActionHandler;
import com.mimevio.shop.reconstract.cart.order.model.OrderOperaType;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OperaButton;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderOperaView extends RelativeLayout {
	/**
	 * This context is used for resources, for creating buttons, and for the analytics calls.
	 */
	private Context context;
	private OrderDataResult orderData;
	private List<OperaButton> buttons = new ArrayList<OperaButton>();
	
	private int buttonMargin = 0;
	private int buttonPaddingHorizontal=0;
	private int buttonPaddingVertical = 0;
	/**
	 * -1 leaves the button width as wrap content; any other value is used as a pixel width.
	 */
	private int buttonWidth = -1;
	/**
	 * This holds a dimension resource id, resolved to pixels each time a button is built.
	 */
	private int buttonTextSize = R.dimen.text_size_f11;
	private OrderActionHandler operaHandler;
	
	/**
	 * The most recently placed visible button, used as the anchor for the next one; collapsed
	 * buttons never become the anchor.
	 */
	TextView lastButton;
	OrderOperationMoreView moreView = null;
	
	// 是否来自于订单详情页面
	private boolean fromOrderDetails;
	
	/**
	 * Constructor for creating the view in code; sets up dimensions and operaHandler like the
	 * XML constructor.
	 */
	public OrderOperaView(Context context) {
		super(context);
		this.context = context;
		initDimens();
		operaHandler = new OrderActionHandler(context);
	}
	public OrderOperaView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		initDimens();
		operaHandler = new OrderActionHandler(context);
	}
	
	public void initDimens(){
		buttonPaddingVertical = context.getResources().getDimensionPixelSize(R.dimen.order_botton_TopOrBottom_padding);
		buttonPaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.order_botton_LeftOrRight_padding);
		buttonMargin = context.getResources().getDimensionPixelSize(R.dimen.order_botton_opeartion_margin);
	}
	
	/**
	 * orderData is stored even when the view is hidden, so a later click or analytics call always
	 * sees the last bound order.
	 */
	public void bindData(OrderDataResult data){
		orderData = data;
		if(data.operaButtons == null || data.operaButtons.isEmpty()){
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		buttons.clear();
		buttons.addAll(data.operaButtons);
		// Layout starts at the right edge and works leftwards. Reversing makes the server order
		// read left to right: [A,B,C] becomes [C,B,A], C is placed at the right, B left of C, and
		// A left of B.
		Collections.reverse(buttons);
		addButtons();
	}
	
	public void setFormIsOrderDetails(boolean isFromOrderDetails){
		fromOrderDetails = isFromOrderDetails;
	}
	
	private void addButtons(){
		lastButton = null;
		clearButtons();
		for(int i  = 0; i < buttons.size(); i++){
			OperaButton operaButton = buttons.get(i);
			OrderOperaType type = OrderOperaType.getType(operaButton.type);
			// Skipped entries still use up an index, so they count toward both the four-button
			// threshold and the collapse index.
			if(type == OrderOperaType.UNKNOW)
				continue;
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = buttonMargin;
			if(buttonWidth != -1)
				params.width = buttonWidth;
			
			TextView btn = new TextView(context);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			// Each new button is placed to the left of the previous one by view id, so every
			// button takes its id from its operation type.
			if(lastButton != null)
				params.addRule(RelativeLayout.LEFT_OF, lastButton.getId());
			else
				params.addRule(ALIGN_PARENT_RIGHT); // 右对齐
			
			btn.setId(type.id);
			btn.setText(operaButton.text);
			btn.setTag(operaButton);
			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(buttonTextSize));
			
			// A collapsed button keeps these params, so the "more" view created for the first one
			// sits left of the last visible button.
			if(shouldCollapse(i))
				addToMoreView(btn, params);
			else{
				btn.setOnClickListener(buttonClickListener);
				btn.setMinWidth(DensityUtils.dpToPx(70.0F));
				btn.setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical);
				// The highlighted types listed below get the buy-button look. Every other type
				// gets the secondary background and colour.
				switch (type) {
				case CONFIRM_RECEIVE:// 确认收货
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;
				case TO_PAY_FULL:// 去支付全款
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;

				case TO_PAY_DEPOSIT:// 去支付定金
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;
				case TO_PAY_BALANCE:// 去支付尾款
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;
				case UPLOAD_ID_CARD://上传身份证
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;
					
				case WRITE_PROD_NOTE://写笔记
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;

				case SEND_NOTES:// 发货笔记
					btn.setBackgroundResource(R.drawable.buy_button_bg);
					btn.setTextColor(context.getResources().getColor(R.color.color_c12));
					break;
				default:
					btn.setBackgroundResource(R.drawable.order_button_bg_delite);
					btn.setTextColor(context.getResources().getColor(R.color.color_c9));
					break;
				}
				
				addView(btn, params);
				lastButton = btn;
			}
		}
	}
	/**
	 * Resetting moreView makes the next collapsed button create a new "more" view instead of
	 * adding to one that has already been removed.
	 */
	private void clearButtons(){
		removeAllViews();
		moreView = null;
	}
	/**
	 * 判断是否需要折叠
	 */
	private boolean shouldCollapse(int index){
		// 大于4个操作按钮
		if(((buttons.size() > 4) && index > 2)){
			// This is true only for indices 3 and up in a list of five or more. With six buttons,
			// indices 0 to 2 stay in the row and indices 3 to 5 go into "more". Because the list
			// is reversed, these are the first three server entries.
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * 添加到更多里面
	 */
	private void addToMoreView(TextView view, LayoutParams params){
		// Only one "more" view is added per rebuild; later collapsed buttons join its popup list.
		if(moreView == null){
			moreView = new OrderOperationMoreView(context);
			addView(moreView, params);
		}
		moreView.addOperaView(view, buttonClickListener);
	}
	
	/**
	 * 响应订单操作控件
	 */
	OnClickListener buttonClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Every clickable button, whether in the row or in the popup, carries its OperaButton
			// as its tag, so this cast relies on addButtons having set it.
			final OperaButton btn = (OperaButton)v.getTag();
			final OrderOperaType type = OrderOperaType.getType(btn.type);
			
			trackButtonClick(type);
			
			// 统一入口进行处理
			operaHandler.handleOperation(type, orderData, btn.operationId);
		}
	};
	
	/**
	 * 添加事件统计
	 */
	private void trackButtonClick(OrderOperaType type){
		// Event names differ only in the f_o_d or f_o_m suffix, chosen by fromOrderDetails. Types
		// not listed here are not tracked.
		switch (type) {
		case TO_PAY_DEPOSIT:// 支付定金
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_pay_deposit_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_pay_deposit_f_o_m_click");
			break;
		case TO_PAY_BALANCE:// 支付尾款
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_paid_final_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_pay_final_f_o_m_click");
			break;
		case UPLOAD_ID_CARD:// 上传身份证
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_upload_id_card_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_upload_id_card_f_o_m_click");
			break;
		case SEND_NOTES:// 发货笔记
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_order_show_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_order_show_f_o_m_click");
			break;
		case CONFIRM_RECEIVE:// 确认收货
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_confirm_recv_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_confirm_recv_f_o_m_click");
			break;
		case DELAY_RECEIVING:// 延迟确认收货
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_defer_recv_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_defer_recv_f_o_m_click");
			break;
		case LOOK_LOGISTICS:// 查看物流
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_view_logistics_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_view_logi_f_o_m_click");
			break;
		case CANCEL_ORDER:// 取消订单
			if(fromOrderDetails)
				UmengEventUtil.onEvent(context, "b_btn_cancel_order_f_o_d_click");
			else
				UmengEventUtil.onEvent(context, "b_btn_cancel_order_f_o_m_click");
			break;
		case COME_AGAIN_ORDER:
			if(orderData != null){
				// Reorder logs one click event per product across every seller order and
				// sub-order, keyed by product id.
				for(SellerOrder order : orderData.sellerOrderList){
					for(SubOrder subOrder : order.subOrderList){
						for(OrderProduct product : subOrder.prodList){
							Map<String, String> kv = new HashMap<String, String>();
							kv.put("sproductid", product.id);
							if(fromOrderDetails){
								EventLogger.logClick("reorder", kv, "order_detail");
							}else{
								EventLogger.logClick("reorder", kv, "order_center");
							}
						}
					}
				}
			}
		default:
			break;
		}
	}
}
