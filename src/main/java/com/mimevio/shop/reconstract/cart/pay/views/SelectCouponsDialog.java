/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists coupons, marks the
 * selected one with a hook icon, and reports a tapped coupon to a listener before closing. The
 * constructor inflates the layout, binds the views and creates the adapter, then sizes the window.
 * The list shows nothing until setCoupons runs, because that is the call that attaches the adapter
 * and the click handler. The adapter reads the shared coupons list and the selectedCoupon field on
 * every redraw, so setSelectedCoupon refreshes it after changing the selection.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.AivialCouponDataItem;
import com.mimevio.shop.reconstract.widgets.FixedMaxHeightListView;

import java.util.ArrayList;

/**
 * 优惠券选择Dialog
 */
public class SelectCouponsDialog extends Dialog {

	/**
	 * Kept so the adapter can inflate rows with the dialog's context.
	 */
	private Context context;
	private View contentView;
	
	@BindView(R.id.lv_coupons)
	FixedMaxHeightListView lvCoupons;
	@BindView(R.id.tv_couponsNum)
	TextView tvCouponsNum;
	
	/**
	 * Starts empty; setCoupons replaces it with the caller's own list object, which the adapter
	 * then reads directly.
	 */
	private ArrayList<AivialCouponDataItem> coupons = new ArrayList<>();
	private MyCouponListAdapter couponAdapter;
	private OnSelectCouponsLisenner selectListener;
	/**
	 * Rows compare it to their coupon by couponCode, not by reference, to decide whether to show
	 * the hook.
	 */
	private AivialCouponDataItem selectedCoupon;

	interface OnSelectCouponsLisenner{
		void onSelected(AivialCouponDataItem couponDataItem);
	}
	
	public SelectCouponsDialog(Context context) {
		super(context, R.style.push_bottom_dialog_style);
		initView(context);
		applyWindowLayout();
	}
	
	public void setOnSelectCouponsListener(OnSelectCouponsLisenner selectListener){
		this.selectListener = selectListener;
	}
	
	void initView(Context context) {
		this.context = context;
		// Inflated without a parent and handed to setContentView, so ButterKnife.bind(this) can
		// find lvCoupons and tvCouponsNum in the dialog's content.
		contentView = LayoutInflater.from(this.context).inflate(R.layout.include_coupons_select_listview, null);
		setContentView(contentView);
		ButterKnife.bind(this);
		
		couponAdapter = new MyCouponListAdapter();
		// The title asks the user to choose a coupon.
		setTitle("请选择优惠券");
	}

	/**
	 * Runs after setContentView in the constructor: the width is set to the full screen, the
	 * height to the content, and the gravity pins the window to the bottom edge.
	 */
	private void applyWindowLayout() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setAttributes(params);
	}

	/**
	 * The adapter is attached only here, after the list is assigned, so the first layout already
	 * sees the new items. The label shows the count, for example 3 for a three-item list. A null
	 * list throws at size().
	 */
	public void setCoupons(final ArrayList<AivialCouponDataItem> couponDataItems){
		this.coupons = couponDataItems;
		lvCoupons.setAdapter(couponAdapter);
		tvCouponsNum.setText("共有"+couponDataItems.size()+"张优惠券");
		lvCoupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Indexes the same list the adapter shows, so position i is the tapped row's
				// coupon.
				AivialCouponDataItem coupon = couponDataItems.get(i);
				// The selection is stored and the rows redrawn before the listener runs and the
				// dialog closes.
				setSelectedCoupon(coupon);
				if (selectListener != null){
					selectListener.onSelected(coupon);
				}
				dismiss();
			}
		});
	}


	public void setSelectedCoupon(AivialCouponDataItem selectedCoupon) {
		this.selectedCoupon = selectedCoupon;
		couponAdapter.notifyDataSetChanged();
	}

	class MyCouponListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public AivialCouponDataItem getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row instead of reusing convertView.
			convertView = LayoutInflater.from(SelectCouponsDialog.this.context).inflate(R.layout.layout_drop_item,
					null);

			TextView dropItem = (TextView) convertView.findViewById(R.id.tv_drop);
			TextView expiration = (TextView) convertView.findViewById(R.id.tv_Expiration);
			ImageView imgHook = (ImageView) convertView.findViewById(R.id.iv_hook);

			AivialCouponDataItem coupon = getItem(position);
			dropItem.setText(coupon.couponInfo);
			// The text is a deadline label followed by expiredTime exactly as stored.
			expiration.setText("截止日期:" + coupon.expiredTime);
			boolean isSelected = false;
			// The hook shows only when a selection exists and its couponCode equals this row's;
			// with no selection, every row hides it.
			if (coupon != null && selectedCoupon != null){
				isSelected = selectedCoupon.couponCode.equals(coupon.couponCode);
			}
			imgHook.setVisibility(isSelected?View.VISIBLE:View.GONE);
			return convertView;
		}

	}
}
