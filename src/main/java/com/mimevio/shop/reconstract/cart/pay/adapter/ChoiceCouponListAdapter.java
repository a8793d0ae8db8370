/*
 * Builds the rows of a coupon-choice list with three row types: a plain text line, a coupon card
 * and an empty-state message. The caller supplies the currently chosen coupon through
 * setSelectedCoupon before the list is drawn, and each coupon card marks itself chosen when its
 * code equals that coupon's code. Tapping a usable card toggles its check box and reports the
 * coupon to the listener set with setOnItemClickListener. Unusable cards get no click handler and
 * a disabled check box.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponDataItem;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.StringUtils;

/**
 * 选择订单优惠券
 * 
 */
public class ChoiceCouponListAdapter extends BaseListAdapter {

    OnItemClickListner onItemClickListener;
    private CouponDataItem selectedCoupon;

    public ChoiceCouponListAdapter(Context context) {
        super(context);
        // Three types, one for each case in getView.
        VIEW_TYPE_COUNT = 3;
    }

    public void setSelectedCoupon(CouponDataItem coupon) {
        selectedCoupon = coupon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = createTextView(position, convertView);
                break;
            case 1:
                convertView = createCouponView(position, convertView);
                break;
            case 2:
                convertView = createEmptyView(position, convertView);
                break;
            default:
                break;
        }
        return convertView;
    }

    private View createTextView(int position, View convertView) {
        // A new TextView is built on every call, so convertView is never reused for text rows;
        // setTextSize takes sp and setPadding takes pixels.
        TextView descText = new TextView(mContext);
        descText.setText((String) mAdapterDataItemList.get(position).getData());
        descText.setTextColor(mContext.getResources().getColor(R.color.color_c6));
        descText.setTextSize(12);
        descText.setPadding(32, 20, 0, 20);
        return descText;
    }

    private View createEmptyView(int position, View convertView) {
        // Inflates on every call and always shows the fixed text below, whatever the item data
        // holds.
        convertView = mInflater.inflate(R.layout.include_coupons_empty_layout, null);
        TextView tvEmptyText = (TextView) convertView.findViewById(R.id.tv_emptyCoupon);
        String emptyText = "您还没有可用的优惠券";
        tvEmptyText.setText(emptyText);
        return convertView;
    }

    private View createCouponView(int position, View convertView) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_choice_coupon_layout, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CouponDataItem couponDataItem = (CouponDataItem) mAdapterDataItemList.get(position).getData();

        holder.tvValue.setText(NumberUtils.formatAmount(couponDataItem.value)); // 优惠券值
        holder.tvUseLimitsAmount.setText(couponDataItem.useLimitsAmount); // 描述

        holder.useLimitsScene.setText(couponDataItem.useLimitsScene); // 特殊说明

        String expiredTime = couponDataItem.expiredTimeDesc;
        // For an expiring coupon the highlighted marker is appended to the expiry text, and the
        // combined string is then parsed as HTML.
        if (couponDataItem.isExpiring) {
            expiredTime += StringUtils.highlight("(即将到期)");
        }
        // 过期或者变期
        holder.tvExpiredTime.setText(Html.fromHtml(expiredTime));

        // choiced is recomputed from selectedCoupon on each bind. With a selected code "A", only
        // items whose code is "A" are checked, and every item is unchecked when nothing is
        // selected. A rebind therefore overwrites a click's toggle unless the listener updates
        // selectedCoupon.
        couponDataItem.choiced =
                (selectedCoupon != null && selectedCoupon.code.equals(couponDataItem.code));
        holder.checkCoupon.setChecked(couponDataItem.choiced); // 选择框
        convertView
                .findViewById(R.id.linear_content)
                .setBackgroundResource(
                        couponDataItem.usable ? R.drawable.bg_coupon_available
                                : R.drawable.bg_coupon_unavailable);

        if (couponDataItem.usable) {
            holder.checkCoupon.setEnabled(true);
            final ViewHolder viewHolder = holder;
            // Holder and item are captured as finals so the listener acts on this row's check box
            // and data; a recycled view gets a fresh listener on each bind.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The check box is flipped first and choiced is copied from it, so the
                    // listener receives the coupon already carrying its new state.
                    viewHolder.checkCoupon.setChecked(!viewHolder.checkCoupon.isChecked());
                    couponDataItem.choiced = viewHolder.checkCoupon.isChecked();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(couponDataItem);
                    }
                }
            });
        } else {
            // Clearing the listener matters because a recycled view may still carry the handler
            // set for a usable coupon at another position.
            convertView.setOnClickListener(null);
            holder.checkCoupon.setEnabled(false);
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListner listener) {
        onItemClickListener = listener;
    }

    /**
     * Receives the coupon after a tap on a usable card has toggled it.
     */
    public interface OnItemClickListner {
        void onItemClick(CouponDataItem couponDataItem);
    }

    static class ViewHolder {
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_useLimitsAmount)
        TextView tvUseLimitsAmount;
        @BindView(R.id.check_coupon)
        CheckBox checkCoupon;
        @BindView(R.id.tv_useLimitsType)
        TextView useLimitsScene;
        @BindView(R.id.tv_expiredTime)
        TextView tvExpiredTime;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }
    }
}
