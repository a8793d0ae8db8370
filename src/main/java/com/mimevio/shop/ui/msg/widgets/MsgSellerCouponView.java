/*
 * Shows a seller coupon notice in the message list. inflateContent inflates the coupon layout into
 * a parent and creates the holder. setData then fills the inherited title and date views and the
 * holder's coupon views from the notice's string map. The holder is built once and reused by every
 * later setData, so inflateContent must run first to supply the view it binds against.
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
import com.tortanix.framework.ui.textview.IconTextView;

import java.util.Map;

/**
 * 卖家优惠券
 */
public class MsgSellerCouponView extends MsgBaseView {
    
    /**
     * Assigned only by init while still null, so it keeps the views of the first itemView it was
     * built from.
     */
    ViewHolder holder = null;
    private View itemView;

    public MsgSellerCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MsgSellerCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgSellerCouponView(Context context) {
        super(context);
    }

    @Override
    public void inflateContent(LinearLayout parent) {
        // Because the parent is not null, the two-argument inflate attaches the layout and returns
        // the parent itself. itemView is therefore the LinearLayout passed in, and the holder
        // searches it for the coupon ids.
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_seller_coupon, parent);
        init();
    }

    @Override
    public void setData(MsgNoticeEntity data) {
        // Calling init again lets setData work even if the holder was not built yet; after the
        // first call it does nothing.
        init();

        if (data != null) {
            tvDate.setText(data.getDate());

            Map<String, String> values = data.values;

            // A notice without SellerId shows its Content value as the title and hides the
            // separator and coupon body; the lines below set both back to VISIBLE, so a later
            // coupon notice on the same view shows them again.
            if (!values.containsKey("SellerId")) {
                String txt = values.get("Content");
                tvTitle.setText(txt);
                topLine.setVisibility(GONE);
                contentLayout.setVisibility(GONE);
                return;
            }
            topLine.setVisibility(VISIBLE);
            contentLayout.setVisibility(VISIBLE);
            /**
             * 标题
             */
            String title = values.get("Title");
            tvTitle.setText(title);

            /**
             * 优惠券面额
             */
            String couponAmount = values.get("CouponAmount");
            String moneyIcon = getContext().getString(R.string.money_icon);
            // If CouponAmount is absent, Map.get returns null and string concatenation shows the
            // literal text null after the currency icon.
            String amountText = moneyIcon + couponAmount;
            holder.tvAmount.setText(amountText);

            /**
             * 满减条件
             */
            String orderAmountText = values.get("OrderAmountText");
            holder.tvCondition.setText(orderAmountText);

            /**
             * 优惠券名称
             */
            String couponName = values.get("CouponName");
            holder.tvCouponName.setText(couponName);

            /**
             * 有效期
             */
            String dateStart = values.get("ValidStart");
            String dateEnd = values.get("ValidEnd");
            // Joins start and end with a hyphen, e.g. ValidStart A and ValidEnd B give A-B. This
            // is the holder's own date view, separate from the notice date set above.
            String validate = dateStart + "-" + dateEnd;
            holder.tvDate.setText(validate);

            /**
             * 限制产品
             */
            String limit = values.get("LimitText");
            holder.tvLimit.setText(limit);

            /**
             * 店铺名称
             */
            String sellerName = values.get("SellerName");
            holder.tvSellerName.setText(sellerName);
        }
    }

    void init() {
        if (holder == null) {
            holder = new ViewHolder(itemView);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.view_flag)
        View viewFlag;
        @BindView(R.id.tv_condition)
        TextView tvCondition;
        @BindView(R.id.layout_left)
        RelativeLayout layoutLeft;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_seller_name)
        IconTextView tvSellerName;
        @BindView(R.id.tv_coupon_type)
        TextView tvCouponType;
        @BindView(R.id.layout_right)
        RelativeLayout layoutRight;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_limit)
        TextView tvLimit;

        ViewHolder(View view) {
              ButterKnife.bind(this, view);
        }
    }

}
