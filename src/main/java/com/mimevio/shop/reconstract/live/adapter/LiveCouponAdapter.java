/*
 * Shows a list of live-session coupons, each with its amount, its usage limit and a claim button
 * whose state depends on how many remain unclaimed. setCoupons replaces the list and triggers a
 * redraw. getView reuses rows through a ViewHolder kept in the view's tag and binds each coupon
 * into it. Claiming is handled by CouponClickListener, which gets the coupon and the holder, the
 * holder being a CouponStateListener, and is marked with pageSource.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.CouponClickListener;
import com.mimevio.shop.reconstract.live.manager.CouponStateListener;
import com.mimevio.shop.reconstract.live.model.CouponItem;

import java.util.List;

public class LiveCouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponItem> coupons;
    private String pageSource;

    public LiveCouponAdapter(Context context, String pageSource) {
        this.context = context;
        this.pageSource = pageSource;
    }

    public int getCount() {
        // Before setCoupons has been called the list is null and the adapter reports no rows.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    public CouponItem getCoupon(int position) {
        // A null list yields null, while an out-of-range position on a set list throws from
        // List.get.
        return coupons == null ? null : coupons.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_coupon_layout, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the row's tag so a recycled row skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        CouponItem item = getCoupon(position);
        SpannableString text = new SpannableString(context.getString(R.string.money_icon) + item.amount);
        // Only the first character, the currency sign, is shrunk to 70% size. For example, with
        // amount 20 the sign is smaller and "20" keeps full size.
        text.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvCouponAmount.setText(text);
        holder.tvCouponLimit.setText(item.description);
        holder.setState(item.unReceiveCount);
        // The claim listener is attached only while some coupons remain unclaimed.
        if (item.unReceiveCount > 0) {
            CouponClickListener listener = new CouponClickListener(item, holder);
            listener.setTarget(true, pageSource);
            holder.tvCouponState.setOnClickListener(listener);
        }

    }

    public void setCoupons(List<CouponItem> coupons) {
        this.coupons = coupons;
        this.notifyDataSetChanged();
    }

    /**
     * The holder is the CouponStateListener, so claim handling can update the row's enabled state
     * and label by calling setState.
     */
    static class ViewHolder implements CouponStateListener {

        @BindView(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @BindView(R.id.tv_coupon_limit)
        TextView tvCouponLimit;
        @BindView(R.id.amount_layout)
        LinearLayout amountLayout;
        @BindView(R.id.tv_coupon_state)
        TextView tvCouponState;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setState(int unReceiveCount) {
            // Any positive count enables all four views and shows "领\n取". Zero or less disables
            // them and shows "已\n领".
            tvCouponAmount.setEnabled(unReceiveCount > 0);
            tvCouponState.setEnabled(unReceiveCount > 0);
            amountLayout.setEnabled(unReceiveCount > 0);
            tvCouponLimit.setEnabled(unReceiveCount > 0);
            ViewHolder holder = this;
            if (unReceiveCount > 0) {
                holder.tvCouponState.setText("领\n取");
            } else {
                holder.tvCouponState.setText("已\n领");
            }
        }
    }
}
