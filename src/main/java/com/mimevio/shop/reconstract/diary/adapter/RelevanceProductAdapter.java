/*
 * Lists orders by their product, with a rounded image, a description and a check box, and marks
 * one order as chosen. getView reuses or inflates a row. initItem fills the text and image from
 * the order's product info and checks the box only for the order whose id equals currentProductId.
 * setCurrentProductId changes that selection and redraws the list, so exactly one row, or none,
 * shows as checked.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.mimevio.shop.reconstract.cart.order.model.OrderDataItem;
import com.mimevio.shop.reconstract.cart.order.model.OrderProductDataItem;
import com.mimevio.shop.reconstract.diary.view.SmoothCheckBox;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;

public class RelevanceProductAdapter extends BaseListAdapter<OrderDataItem> {
	
	/**
	 * Holds the chosen order's OrderId despite its name, because initItem compares it with
	 * getOrderInfo().OrderId. It starts as null, which means no row is checked.
	 */
	private String currentProductId = null;

	public RelevanceProductAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// A null convertView, or one without a holder tag, inflates a new row, and the holder tags
		// itself on it. A recycled row gets its holder back from the tag.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			convertView = View.inflate(context, R.layout.item_relevance_product_layout, null);
			viewHolder = new ViewHolder(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A binding exception swaps in an empty View with no holder tag. The next reuse of that
		// view then inflates a fresh row.
		try {
			initItem(position, viewHolder);
		} catch (Exception e) {
			e.printStackTrace();
			convertView = new View(context);
		}

		return convertView;
	}
	
	private void initItem(int position, ViewHolder viewHolder) throws Exception {
		OrderDataItem data = getItem(position);

		OrderProductDataItem dataItem = null;
		if(data != null){
			dataItem = data.getProductInfo();
		}
		
		// With no product info, the text and image are cleared so a recycled row shows nothing stale.
		if(dataItem != null){
			// Empty or null description and picture values become "", so the row never keeps the
			// previous item's content.
			viewHolder.productContent.setText(!TextUtils.isEmpty(dataItem.getProductDes()) ? dataItem.getProductDes() : "");
			ImageLoadUtils.displayRounded(!TextUtils.isEmpty(dataItem.getProductPic()) ? dataItem.getProductPic() : "", viewHolder.productImage);
		}else{
			viewHolder.productContent.setText("");
			ImageLoadUtils.displayRounded("", viewHolder.productImage);
		}
		
		// Example: with currentProductId "A", only the row whose OrderId is "A" is checked. With
		// null or "", every row is unchecked.
		if(!TextUtils.isEmpty(currentProductId) && currentProductId.equals(data.getOrderInfo().OrderId)){
			viewHolder.isChoosed.setChecked(true);
		}else{
			// The box is set on every bind, because a recycled row would otherwise keep its old
			// check state.
			viewHolder.isChoosed.setChecked(false);
		}
	}
	
	static class ViewHolder {
		@InjectView(R.id.product_image)
		ImageView productImage;
		@InjectView(R.id.product_content)
		TextView productContent;
		@InjectView(R.id.is_choosed)
		SmoothCheckBox isChoosed;

		ViewHolder(View convertView) {
			ButterKnife.inject(this, convertView);
			convertView.setTag(this);
		}
	}

	/**
	 * notifyDataSetChanged redraws the visible rows, so the check mark moves at once. Passing null
	 * clears the selection.
	 */
	public void setCurrentProductId(String currentProductId) {
		this.currentProductId = currentProductId;
		notifyDataSetChanged();
	}

}
