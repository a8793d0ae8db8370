/*
 * Renders a coupon message row from the entity's string map. Without a SellerId key, or with no
 * map at all, the row collapses to the date plus the Content text as its title, with the divider
 * and content area hidden. With the key, both are shown, and the holder's amount, condition,
 * coupon name, validity range and limit texts are filled from the map. Visibility is set on every
 * call in both branches, so a reused view does not keep its previous form.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;

import java.util.Map;

/**
 * 官方优惠券控件
 */
public class MsgOfficeCouponView extends MsgBaseView {

	/**
	 * This holds contentLayout itself, because inflate with a root returns that root.
	 */
	private View rootView;
	
	/**
	 * Created once by bindViewHolder and reused for every later setData call.
	 */
	private ViewHolder viewHolder = null;



	public MsgOfficeCouponView(Context context) {
		super(context);
	}

	public MsgOfficeCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MsgOfficeCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void inflateContent(LinearLayout contentLayout) {
		// With contentLayout as the root, inflate attaches the layout and returns contentLayout,
		// so the holder searches the whole content area.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_official_coupon, contentLayout);
		bindViewHolder(rootView);
	}

	void bindViewHolder(View rootView) {
		// The null check lets both inflateContent and setData call this without binding a second
		// holder.
		if (viewHolder == null) {
			viewHolder = new ViewHolder(rootView);
		}
	}


	@Override
	public void setData(MsgNoticeEntity entity){
		bindViewHolder(rootView);

		if(entity!=null){
			// A null values map is handled like a message without a SellerId key.
			Map<String, String> valuesMap =entity.values;
			tvDate.setText(entity.getDate());
			
			if(valuesMap == null || !valuesMap.containsKey("SellerId")){
				// A missing Content gives null, and TextView.setText(null) shows an empty title.
				tvTitle.setText(valuesMap != null ? valuesMap.get("Content") : null);
				topLine.setVisibility(View.GONE);
				contentLayout.setVisibility(View.GONE);
			}else {
				topLine.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
				
				String title = valuesMap.get("Title");
				tvTitle.setText(title);
				String couponAmount = valuesMap.get("CouponAmount");
				// The currency sign resource is prefixed to the raw map value. For example, a
				// CouponAmount of 20 shows as the sign followed by 20.
				String amount = getContext().getString(R.string.money_icon) + couponAmount;
				viewHolder.tvAmount.setText(amount);
				String orderAmountText = valuesMap.get("OrderAmountText");
				viewHolder.tvCondition.setText(orderAmountText);
				String couponName = valuesMap.get("CouponName");
				viewHolder.tvCouponName.setText(couponName);
				String validStart = valuesMap.get("ValidStart");
				String validEnd = valuesMap.get("ValidEnd");
				// The two strings are joined with a hyphen, with no parsing: a start of A and an
				// end of B give A-B.
				String validDate = validStart + "-" + validEnd;
				viewHolder.tvDate.setText(validDate);

				
				String sellerId = valuesMap.get("SellerId");
				String limActivity = valuesMap.get("LimitText");
				// LimitText is shown exactly as stored in the map.
				viewHolder.tvLimit.setText(limActivity);
			}
			
		}
		
	}
	
	static class ViewHolder {
		@BindView(R.id.layout_left)
		RelativeLayout layoutLeft;
		@BindView(R.id.tv_amount)
		TextView tvAmount;
		@BindView(R.id.view_flag)
		View viewFlag;
		@BindView(R.id.tv_condition)
		TextView tvCondition;
		@BindView(R.id.layout_right)
		RelativeLayout layoutRight;
		@BindView(R.id.tv_coupon_name)
		TextView tvCouponName;
		@BindView(R.id.tv_date)
		TextView tvDate;
		@BindView(R.id.tv_coupon_type)
		TextView tvCouponType;
		@BindView(R.id.tv_limit)
		TextView tvLimit;

		ViewHolder(View rootView) {
			ButterKnife.bind(this, rootView);
		}
	}
	
}
