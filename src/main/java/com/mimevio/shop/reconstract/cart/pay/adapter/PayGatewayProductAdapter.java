/*
 * List adapter for the products on the payment page. setDataSource supplies the order and the
 * balance-pay flag, and the order's product list becomes the rows. getView builds a new row view
 * on every call. It picks the C2C or M2C product view from the order's platform and fills it with
 * that row's product.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PaymentProductInfo;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewPayC2C;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewPayM2C;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付页，商品列表
 *
 */
public class PayGatewayProductAdapter extends BaseAdapter
{
	private Context context;
	// 商品列表
	private List<PaymentProductInfo> productItemList = new ArrayList<PaymentProductInfo>();
	// 订单信息
	private OrderPaymentDataItem orderItem;

	// 是否余额支付
	private boolean isBalancePay;

	public PayGatewayProductAdapter(Context context)
	{
		this.context = context;
	}

	/**
	 * @param orderItem
	 *            订单信息
	 * @param isBalance
	 *            是否余额支付
	 */
	public void setDataSource(OrderPaymentDataItem orderItem, boolean isBalance)
	{
		this.orderItem = orderItem;
		this.isBalancePay = isBalance;

		// With a null order the list is emptied and a refresh is triggered.
		if (this.orderItem != null)
		{
			// The reference to the order's own list is kept, so its size decides getCount.
			productItemList = this.orderItem.ProductList;
		}
		else
		{
			productItemList = new ArrayList<PaymentProductInfo>();
		}

		notifyDataSetChanged();

	}

	@Override
	public int getCount()
	{
		return productItemList.size();
	}

	@Override
	public PaymentProductInfo getItem(int position)
	{
		return productItemList.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		PaymentProductInfo item = getItem(position);
		// convertView is never reused; each row gets a new view, so no row holds a view of the
		// other platform type.
		convertView = getConvertView();
		initViewData(convertView, item);
		return convertView;
	}

	private View getConvertView()
	{
		// Needs orderItem and its OrderInfo. Rows exist only after a non-null order is set,
		// because a null order leaves the list empty.
		ProductType platformType = ProductType
				.getType(orderItem.OrderInfo.Platform);
		// Only the C2C view receives isBalancePay.
		return platformType == ProductType.C2C ? new ProdItemViewPayC2C(
				context, isBalancePay) : new ProdItemViewPayM2C(context);
	}

	private void initViewData(View convertView, PaymentProductInfo item)
	{
		ProductType platformType = ProductType
				.getType(orderItem.OrderInfo.Platform);

		// The cast relies on the same platform check as getConvertView, so the two checks must
		// stay in step.
		if (platformType == ProductType.C2C)
		{
			ProdItemViewPayC2C prodView = (ProdItemViewPayC2C) convertView;
			prodView.initViewData(item);
		}
		else
		{
			ProdItemViewPayM2C prodView = (ProdItemViewPayM2C) convertView;
			prodView.initViewData(item);
		}
	}
	
	
}
