/*
 * Renders a seller's order list with eight row kinds: seller state header, order number, products,
 * totals, an operation row and three divider styles. getView maps each item's view type to a bind
 * method that reuses the recycled view when one is present and binds the item's data into it.
 * Header rows take a SellerOrder, order-number rows a String and product rows an OrderProduct.
 * Total and operation rows both take an OrderDataResult, and dividers carry no data.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.views.OrderOperaView;
import com.mimevio.shop.reconstract.cart.order.views.OrderTotalInfoView;
import com.mimevio.shop.reconstract.cart.order.views.SellerInfoView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.widgets.product_view.OrderProdItemView;
import com.tortanix.framework.ui.base.BaseListAdapter;

/**
 * 描述：商家订单 适配器
 * 
 */
public class SellerOrderAdapter extends BaseListAdapter {



	public SellerOrderAdapter(Context context) {
		super(context);
		// Eight types, 0 to 7, matching the cases in getView.
		VIEW_TYPE_COUNT = 8;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		switch (getItemViewType(position)) {
			case 0:
				convertView = bindSellerInfo(position, convertView);
				break;
			case 1:
				convertView = bindOrderNo(position, convertView);
				break;
			case 2:
				convertView = bindProduct(position, convertView);
				break;
			case 3:
				convertView = bindTotalInfo(position, convertView);
				break;
			case 4:
				convertView = bindOperaView(position, convertView);
				break;
			case 5:
				convertView = bindWhiteLine(position, convertView);
				break;
			case 6:
				convertView = bindGrayLine(position, convertView);
				break;
            case 7:
                convertView = bindCutLine(position, convertView);
                break;
			default:
				break;
		}
		
		return convertView;
	}

	
	private View bindSellerInfo(int position, View convertView) {
		if (convertView == null) {
			convertView = new SellerInfoView(mContext);
		}

		SellerInfoView sellerInfoView = (SellerInfoView) convertView;
		SellerOrder orderData = (SellerOrder) mAdapterDataItemList.get(position).getData();
		// The state code and text are read from the same SellerOrder and passed alongside it.
		sellerInfoView.setOrderState(orderData, orderData.stateCode, orderData.stateText);

		return convertView;
	}

  private View bindOrderNo(int position, View convertView) {
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_order_no_layout, null);
    }
    TextView tvOrderNo = (TextView) convertView.findViewById(R.id.tv_subOrderNo);
    // The data is the order number as a String; a null value prints as "null" after the label.
    tvOrderNo.setText("订单号："+(String) mAdapterDataItemList.get(position).getData());

    return convertView;
  }


	private View bindProduct(int position, View convertView) {
		OrderProdItemView orderProdItemView;
		if (convertView == null) {
			orderProdItemView = new OrderProdItemView(mContext);
			convertView = orderProdItemView;
		} else {
			orderProdItemView = (OrderProdItemView) convertView;
		}

		OrderProduct orderProduct = (OrderProduct) mAdapterDataItemList.get(position).getData();
		// Passes false here, where OrderConfirmAdapter passes true for the same product view.
		orderProdItemView.bindProduct(orderProduct, false);

		return convertView;
	}


	private View bindTotalInfo(int position, View convertView) {
	
		if (convertView == null) {
			convertView = new OrderTotalInfoView(mContext);
		}

		OrderTotalInfoView orderTotalInfoView = (OrderTotalInfoView)convertView;
		OrderDataResult orderData = (OrderDataResult) mAdapterDataItemList.get(position).getData();
		// Type 3 data is an OrderDataResult, the same class the operation row expects.
		orderTotalInfoView.setOrderData(orderData);

		return convertView;
	}

  private View bindCutLine(int position, View convertView) {
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_product_cut_line_layout, null);
    }

    return convertView;
  }

	/**
	 * 白色分割线
	 */
	private View bindWhiteLine(int position, View convertView) {
		if (convertView == null) {
			// White divider rows have no data, so a recycled view is returned unchanged.
			convertView = mInflater.inflate(R.layout.item_order_white_line, null);
		}
		return convertView;
	}


	/**
	 * 灰色分割线
	 */
	private View bindGrayLine(int position, View convertView) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_gray_line, null);
		}
		return convertView;
	}


	private View bindOperaView(int position, View convertView) {
		if (convertView == null) {
			// The operation row is inflated without a view holder or tag.
			convertView = mInflater.inflate(R.layout.item_order_opera_layout, null);
		}

		// Because of that, the OrderOperaView is looked up by id on every bind, whether the row is
		// new or recycled.
		OrderOperaView orderOperaView = (OrderOperaView) convertView.findViewById(R.id.orderOperaView);
		OrderDataResult orderData = (OrderDataResult) mAdapterDataItemList.get(position).getData();
		orderOperaView.bindData(orderData);

		return convertView;
	}
	
}
