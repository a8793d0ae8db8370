/*
 * Shows an order's coupon row with a type name, a description of the chosen coupon and an arrow,
 * and opens a ChoiceCouponsDialog when tapped. setCouponBag must run before the row is usable: it
 * takes the bag's selection and coupon lists, sets the description, attaches the tap handler and
 * wires the dialog's callbacks. Choices made in the dialog, including an exchanged code, go out as
 * local broadcasts stamped with the bag's type and sellerId. The description is updated when a
 * coupon is chosen or cleared.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponBag;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.List;

public class UseOrderCouponView extends LinearLayout {

	private Context context;
	private CouponDataItem selectedCoupon;
	private List<CouponDataItem> validCoupons;
	private List<CouponDataItem> invalidCoupons;

	private CouponBag couponBag;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_couponDesc)
	TextView tvCouponDesc;
	@BindView(R.id.img_arrow)
	ImageView imgArrow;
	
	private ChoiceCouponsDialog choiceDialog;

	public UseOrderCouponView(Context context) {
		super(context);
		initView(context);
	}

	public UseOrderCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.item_order_use_coupon_layout, this);
		ButterKnife.bind(this);
		setOrientation(VERTICAL);
		setBackgroundResource(R.color.color_c12);
		// One dialog is created per view and reused for every tap.
		choiceDialog = new ChoiceCouponsDialog(this.context);
	}

	public void setCouponBag(CouponBag couponBag) {
		this.couponBag = couponBag;
		// Holds the bag's own list objects rather than copies.
		this.selectedCoupon = couponBag.coupon;
		this.validCoupons = couponBag.validCoupons;
		this.invalidCoupons = couponBag.invalidCoupons;
		updateCouponDesc();

		// The tap handler is attached here, not in initView, so taps do nothing until a bag is
		// set.
		bindClickListener();
		bindDialogCallbacks();
	}

	public void setCouponTypeName(String couponTypeName) {
		this.tvName.setText(couponTypeName);
	}

	OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			choiceDialog.show();
		}
	};
	/**
	 * The arrow is always made visible. Example: with no selected coupon and two valid ones, the
	 * text says nothing is selected; with a null or empty valid list, it says none is available.
	 */
	private void updateCouponDesc() {
		imgArrow.setVisibility(View.VISIBLE);
		if (selectedCoupon != null) {
			tvCouponDesc.setText(selectedCoupon.desc);
		} else {
			if (validCoupons == null || validCoupons.isEmpty()) {
				tvCouponDesc.setText("无可用");
			} else {
				tvCouponDesc.setText("未选择");
			}
		}
	}

	private void bindClickListener(){
		setOnClickListener(clickListener);
	}

	private void bindDialogCallbacks(){
		choiceDialog.setOnChoiceCouponListener(new ChoiceCouponsDialog.OnChoiceCouponListener() {
			@Override
			public void onChoice(CouponDataItem couponDataItem) {
				// Broadcasts before updating the local selection; broadcastChoice also writes the
				// bag's type and sellerId into the chosen item.
				broadcastChoice(couponDataItem);
				selectedCoupon = couponDataItem;
				updateCouponDesc();
			}

			@Override
			public void onUnChoice() {
				selectedCoupon = null;
				updateCouponDesc();
				broadcastUnchoice();
			}
		});
		choiceDialog.setExchangeSuccessCallBack(new ExchangeCouponCodeDialog.OnExchangeSuccessCallBack() {
			@Override
			public void onExchangeSuccess(List<String> couponCodes) {
				// Only exactly one exchanged code becomes a choice, sent as a new item carrying
				// just that code. Zero codes, several codes or a null list send the unchoose
				// broadcast instead. The description is not changed here.
				CouponDataItem couponDataItem= new CouponDataItem();
				if (couponCodes != null && couponCodes.size() == 1){
					couponDataItem.code = couponCodes.get(0);
					broadcastChoice(couponDataItem);
				}else{
					broadcastUnchoice();
				}
			}
		});
		// A seller's bag hides the code entry in the dialog.
		if (this.couponBag.type == CouponBag.TYPE_SELLER){
			choiceDialog.hideCouponCode();
		}
		// Passes the current selection and both lists each time setCouponBag runs.
		choiceDialog.setCoupons(selectedCoupon, validCoupons, invalidCoupons);
	}

	/**
	 * Writes type and sellerId into the passed item, then sends it under the choose action with
	 * the same extra key that broadcastUnchoice uses.
	 */
	public void broadcastChoice(CouponDataItem item){
		item.type = couponBag.type;
		item.sellerId = couponBag.sellerId;
		Intent intent = new Intent();
		intent.putExtra("extra_saveorder_choice_coupon", item);
		intent.setAction("Actionaction_choied_coupon");
		LocalBroadcasts.send(intent);
	}

	public void broadcastUnchoice(){
		// A new item carrying only the bag's type and sellerId is sent under the unchoose action.
		CouponDataItem item = new CouponDataItem();
		item.type = couponBag.type;
		item.sellerId = couponBag.sellerId;

		Intent intent = new Intent();
		intent.putExtra("extra_saveorder_choice_coupon", item);
		intent.setAction("Actionaction_unchoied_coupon");
		LocalBroadcasts.send(intent);
	}

}
