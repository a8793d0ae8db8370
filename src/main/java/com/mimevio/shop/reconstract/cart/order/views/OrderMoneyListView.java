/*
 * Shows a vertical list of order amount rows, with one description and value pair per
 * OrderPayItem. initView sets the panel's background, horizontal padding and orientation. setItems
 * rebuilds every row from scratch. Call setItemBackgroundColor before setItems, because the row
 * background is only applied while rows are inflated.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderPayItem;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.List;

/**
 * 订单相关底部的金额列表
 */
public class OrderMoneyListView extends LinearLayout {
	Context context;
	// item背景色
	int itemBackgroundColor = -1;
	
	public OrderMoneyListView(Context context) {
		super(context);
	    initView(context);
	}
	
	public OrderMoneyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * Both constructors route here, so a panel made in code and one made from XML get the same
	 * padding and vertical layout.
	 */
	public void initView(Context context){
		this.context = context;
		setBackgroundResource(R.color.color_c12);
		int padding = this.context.getResources().getDimensionPixelSize(R.dimen.listview_cell_padding_left_10);
		setPadding(padding, 0, padding, 0);
		setOrientation(LinearLayout.VERTICAL);
	}
	
	/**
	 * Old rows are removed first, so repeated calls replace the list rather than append to it.
	 */
	public void setItems(List<OrderPayItem> items){
		removeAllViews();
		items = AndroidUtils.removeEmptyItems(items);
		for(OrderPayItem item : items){
			View view = LayoutInflater.from(context).inflate(R.layout.item_order_money_layout, null);
			// -1 is the "not set" value. Any other value is passed to setBackgroundResource, so it
			// must be a resource id and not a colour value.
			if(itemBackgroundColor != -1)
				view.setBackgroundResource(itemBackgroundColor);
			TextView tvMoneyDesc = (TextView)view.findViewById(R.id.tv_moneyDesc);
			TextView tvMoneyValue = (TextView)view.findViewById(R.id.tv_moneyValue);
			
			tvMoneyDesc.setText(item.desc);
			tvMoneyValue.setText(item.value);
			
			// Inflating with a null parent drops the row root's XML layout params, so match-parent
			// width and wrap-content height are supplied here.
			this.addView(view, getDefultLayoutParams());
		}
	}
	
	public void setItemBackgroundColor(int resId){
		itemBackgroundColor = resId;
	}
	
	private LayoutParams getDefultLayoutParams(){
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

}
