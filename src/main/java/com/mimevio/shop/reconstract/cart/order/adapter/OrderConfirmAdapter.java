/*
 * Builds the rows of the order confirmation list from a flat list of adapter items, each carrying
 * a numeric view type and a data object. getView reads the type for a position and hands off to
 * one bind method per type. Each bind method creates its row view only when no recycled view is
 * passed in, then casts the item's data to the class that type expects and pushes it into the
 * view. Types 0 to 6 show the seller, order number, product, money lines, delivery and message,
 * totals and payment lines. Types 7 to 10 are plain divider rows with no data. Whoever fills the
 * item list must pair each type number with the matching data class, or the casts fail at runtime.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.order.views.OrderMoneyListView;
import com.mimevio.shop.reconstract.cart.order.views.OrderTotalInfoView;
import com.mimevio.shop.reconstract.cart.order.views.SellerInfoView;
import com.mimevio.shop.reconstract.cart.order.views.UserPayMoneyListView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.cart.pay.views.DelivAndMsgView;
import com.mimevio.shop.reconstract.widgets.product_view.OrderProdItemView;
import com.tortanix.framework.ui.base.BaseListAdapter;

import java.util.List;

/**
 * 描述：确认订单-订单商品列表适配器
 * 
 */
public class OrderConfirmAdapter extends BaseListAdapter {


	public OrderConfirmAdapter(Context context) {
		super(context);
		// Set to 11 so the count spans types 0 through 10 handled in getView; adding a row type
		// means raising this and adding a case.
		VIEW_TYPE_COUNT = 11;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The recycled convertView is assumed to belong to the same view type as this position,
		// which ListView keeps to when types stay below the type count; each bind method casts it
		// without checking.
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
				convertView = bindMoneyList(position, convertView);
				break;
			case 4:
				convertView = bindDeliveryMessage(position, convertView);
				break;
    case 5:
      convertView = bindTotalInfo(position, convertView);
      break;
    case 6:
      convertView = bindUserPayMoneyList(position, convertView);
      break;
		case 7:
			convertView = bindWhiteLine(position, convertView);
			break;
    case 8:
      convertView = bindGrayLine(position, convertView);
      break;
    case 9:
        convertView = bindCutLine(position, convertView);
        break;
    case 10:
        convertView = bindBottomLine(position, convertView);
        break;
			// An unknown type returns convertView unchanged, which is null when nothing was
			// recycled.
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
		// Type 0 items must carry a SellerOrder.
		SellerOrder orderData = (SellerOrder) mAdapterDataItemList.get(position).getData();
		sellerInfoView.setSellerOrder(orderData);

		return convertView;
	}

  private View bindOrderNo(int position, View convertView) {
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_order_no_layout, null);
    }
    TextView tvOrderNo = (TextView) convertView.findViewById(R.id.tv_subOrderNo);
    // Type 1 data is the order number as a String; a null value prints as "null" after the label
    // through string concatenation.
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

		// Type 2 data is an OrderProduct; this list passes true as the second argument, where the
		// seller and refund lists pass false.
		OrderProduct orderProduct = (OrderProduct) mAdapterDataItemList.get(position).getData();
		orderProdItemView.bindProduct(orderProduct, true);

		return convertView;
	}

	private View bindMoneyList(int position, View convertView) {
		OrderMoneyListView orderMoneyListView;
		if (convertView == null) {
			orderMoneyListView = new OrderMoneyListView(mContext);
			convertView = orderMoneyListView;
		} else {
			orderMoneyListView = (OrderMoneyListView) convertView;
		}

		// Type 3 data is a raw List handed straight to the view, so its element type is not
		// checked here.
		List orderMoneyItemList = (List) mAdapterDataItemList.get(position).getData();
		orderMoneyListView.setItems(orderMoneyItemList);

		return convertView;
	}

	private View bindDeliveryMessage(int position, View convertView) {
		if (convertView == null) {
			convertView = new DelivAndMsgView(mContext);
		}

		DelivAndMsgView delivAndMsgView = (DelivAndMsgView)convertView;
		DeliveryAndMesssageInfo deliveryAndMesssageInfo = (DeliveryAndMesssageInfo) mAdapterDataItemList.get(position).getData();
		// Read-only mode is applied on every bind, not only when the view is created, so a
		// recycled view is put back into it before the data is set.
		delivAndMsgView.setReadOnly();
		delivAndMsgView.setData(deliveryAndMesssageInfo);

		return convertView;
	}

  private View bindUserPayMoneyList(int position, View convertView) {
    if (convertView == null) {
      convertView = new UserPayMoneyListView(mContext);
    }

    UserPayMoneyListView userPayMoneyListView = (UserPayMoneyListView)convertView;
    mAdapterDataItemList.get(position).getData();
    // Type 6 data is a raw List of pay items.
    userPayMoneyListView.setPayItems((List) mAdapterDataItemList.get(position).getData());

    return convertView;
  }

  private View bindTotalInfo(int position, View convertView) {

		if (convertView == null) {
			convertView = new OrderTotalInfoView(mContext);
		}

		OrderTotalInfoView orderTotalInfoView = (OrderTotalInfoView)convertView;
		// 订单信息
		SubOrder subOrder = (SubOrder) mAdapterDataItemList.get(position).getData();
		// Type 5 data is a SubOrder; the total-price label is set again on each bind, after the
		// data.
		orderTotalInfoView.setSubOrderData(subOrder);
		orderTotalInfoView.setOrderTotalPriceTip("订单合计：");

		return convertView;
	}

  private View bindCutLine(int position, View convertView) {
    if (convertView == null) {
      // Divider rows carry no data, so a recycled view is returned as is and position goes unused.
      convertView = mInflater.inflate(R.layout.item_product_cut_line_layout, null);
    }

    return convertView;
  }

  /**
   * 加载白色分割线
   */
  private View bindWhiteLine(int position, View convertView) {
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_order_white_line, null);
    }

    return convertView;
  }

  /**
   * 加载灰色分割线
   */
  private View bindGrayLine(int position, View convertView) {
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_order_gray_line, null);
    }

    return convertView;
  }

    private View bindBottomLine(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_product_bottom_line, null);
        }

        return convertView;
    }

}
