/*
 * Lists products related to an order search, using one row layout for every item, and shows each
 * title with the search keyword highlighted in red. keyword is shared state set through setKeyword
 * and read on every bind, so a change shows only on rows bound after it.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.OrderRelatedProductResult;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.ImageLoadUtils;

/**
 * 描述：搜索订单相关商品列表适配器
 * 
 */
public class SearchOrderRelatedProductAdapter extends BaseListAdapter {

	/**
	 * Holds null until setKeyword is called.
	 */
	private String keyword;

	public SearchOrderRelatedProductAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// There is only one row type, so no type switch is needed.
		return bindItem(position, convertView);
	}

	private View bindItem(int position, View convertView) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_item_search_order_product_view, null);
			viewHolder = new ViewHolder(convertView);
			// Unlike the refund list's holder, this ViewHolder does not tag the view itself, so
			// the tag is set here to make reuse through getTag work.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every item's data must be an OrderRelatedProductResult.OrderRelatedProduct.
		OrderRelatedProductResult.OrderRelatedProduct relatedProduct = (OrderRelatedProductResult.OrderRelatedProduct) mAdapterDataItemList
				.get(position).getData();
		ImageLoadUtils.displayOriginalSize(relatedProduct.pic, viewHolder.imageSearchOrderProduct);
		RelationUtils.highlightKeywordIgnoreCase(viewHolder.tvSearchOrderProduct, relatedProduct.title, keyword,
				Color.RED);
		return convertView;
	}
	
	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}

	static class ViewHolder {
		@BindView(R.id.image_search_order_product)
		ImageView imageSearchOrderProduct;
		@BindView(R.id.tv_search_order_product)
		TextView tvSearchOrderProduct;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
