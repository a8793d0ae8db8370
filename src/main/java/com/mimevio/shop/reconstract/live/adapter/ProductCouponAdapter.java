/*
 * Supplies rows for an adapter-backed list of coupons. Each row shows the amount with a shrunken
 * currency sign, the description with an expiry date, and a claim button whose label and enabled
 * state follow the unclaimed count. setCoupons swaps in a new list and asks for a redraw. getView
 * reuses row views through a ViewHolder kept as the view's tag and passes each row to bindHolder.
 * Rows that still have coupons get a CouponClickListener, which receives the row's holder as its
 * CouponStateListener and the tag set through setSourceTag.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProductCouponAdapter extends BaseAdapter {

    private Activity activity;

    private List<CouponItem> coupons;

    /**
     * Null until setSourceTag is called; bindHolder hands the current value to each
     * CouponClickListener it creates.
     */
    private String sourceTag;

    public ProductCouponAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getCount() {
        // Before setCoupons runs, or after it is given null, the list counts as empty.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return getCoupon(i);
    }

    public CouponItem getCoupon(int i) {
        // Returns null when no list is set; an index outside the list throws from List.get.
        return coupons == null ? null : coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its holder is stored as the tag, so a recycled view's holder
        // can be read back from getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_product_coupon_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindHolder(position, holder);
        return convertView;
    }

    private void bindHolder(int position, ViewHolder holder) {
        CouponItem coupon = getCoupon(position);
        // expireTime is taken as epoch milliseconds and printed as year.month.day, so the limit
        // text is the description, a newline, then that date followed by "前有效".
        Date date = new Date(coupon.expireTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        String dateString = simpleDateFormat.format(date);
        String couponLimit = String.format("%s\n%s前有效", coupon.description, dateString);
        SpannableString amountSpan = new SpannableString("\u00A5" + coupon.amount);
        // For an amount of 20 the text is "¥20", and the span over index 0 to 1 draws only the
        // sign at 70% size.
        amountSpan.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tvCouponAmount.setText(amountSpan);
        holder.tvCouponLimit.setText(couponLimit);
        // The holder enables or disables its views and sets the button label from the unclaimed
        // count.
        holder.setState(coupon.unReceiveCount);
        // Only the last row, position getCount() - 1, shows the divider; every other row hides it.
        holder.bottom_divider_view.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // A click listener is attached only while at least one coupon is left to claim.
        if (coupon.unReceiveCount > 0) {
            CouponClickListener listener = new CouponClickListener(coupon, holder);
            listener.setTarget(false, sourceTag);
            holder.tvCouponState.setOnClickListener(listener);
        }
    }

    public void setCoupons(List<CouponItem> coupons) {
        // Keeps the caller's list object and calls notifyDataSetChanged, so the list view asks
        // again for the count and the rows.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    static class ViewHolder implements CouponStateListener {

        @BindView(R.id.tv_coupon_amount)
        TextView tvCouponAmount;
        @BindView(R.id.tv_coupon_limit)
        TextView tvCouponLimit;
        @BindView(R.id.amount_layout)
        LinearLayout amountLayout;
        @BindView(R.id.tv_coupon_state)
        TextView tvCouponState;
        @BindView(R.id.bottom_divider_view)
        View bottom_divider_view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void setState(int unReceiveCount) {
            tvCouponAmount.setEnabled(unReceiveCount > 0);
            tvCouponState.setEnabled(unReceiveCount > 0);
            amountLayout.setEnabled(unReceiveCount > 0);
            tvCouponLimit.setEnabled(unReceiveCount > 0);
            tvCouponState.setText(unReceiveCount > 0 ? "领取" : "已领");
        }
    }
}
