/*
 * Builds a horizontal strip of small icon-and-text labels for a product. bind clears the strip,
 * adds one label for the seven-day return status and, for a positive coupon limit code, a second
 * label naming the coupon kind that cannot be used. Each label is a TextView made in code with a
 * left icon, pixel-sized text from a dimension resource, one shared color and a right margin.
 * couponText maps the limit code to that label's text.
 */
package com.mimevio.shop.reconstract.widgets.product_view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;

/**
 * 退货与优惠券限制标签控件
 */
public class ProductLimitMarkLayout extends LinearLayout {
    Context context;

    public ProductLimitMarkLayout(Context context) {
        super(context);
        setupView(context);
    }

    public ProductLimitMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Both constructors run this after super, so labels run left to right, vertically centered,
     * whatever orientation came from XML.
     */
    private void setupView(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 绑定商品标签
     *
     * @param b7DReturnStatus    7天无理由退货  false ：不支持 true :支持
     * @param limitFlagStatus    优惠券限制：0 无，1 买手券，2 平台券，3 优惠券
     */
    public void bind(boolean b7DReturnStatus, int limitFlagStatus) {
        // Clearing first lets bind be called repeatedly, e.g. for a rebound row, without labels
        // piling up; the refund label always precedes the coupon label.
        removeAllViews();
        // Exactly one refund label is added: the no-return label when false, the seven-day label
        // when true.
        if (!b7DReturnStatus) {
            addNoRefundLabel();
        } else {
            addSevenDayRefundLabel(b7DReturnStatus);
        }
        // Code 0 or a negative code adds no coupon label; e.g. code 2 adds a label with the
        // platform-coupon text from couponText.
        if (limitFlagStatus > 0) {
            addCouponLabel(limitFlagStatus);
        }
    }

    /**
     * 不支持七天无理由退货
     */
    private void addNoRefundLabel() {
        TextView noRefundLabel = new TextView(context);
        noRefundLabel.setText("不支持七天无理由退货");
        Drawable disableIcon = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_disable_24_24));
        // setCompoundDrawables draws the icon at its own bounds, so it is sized here to the square
        // dimension; without setBounds the bounds stay empty and nothing shows.
        disableIcon.setBounds(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.icon_deliver_and_refund_height_width),
                getResources().getDimensionPixelOffset(R.dimen.icon_deliver_and_refund_height_width));

        // The icon-to-text gap is 4 pixels, not dp, so it does not scale with screen density.
        noRefundLabel.setCompoundDrawablePadding(4);
        noRefundLabel.setCompoundDrawables(disableIcon, null, null, null);
        // getDimensionPixelSize already converts to pixels, so the size is applied in
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        noRefundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_f10));
        noRefundLabel.setTextColor(getResources().getColor(R.color.color_c6));
        addView(noRefundLabel, getDefaultLayoutParams());
    }

    /**
     * @param limitFlagStatus 优惠券限制：0 无，1 买手券，2 平台券，3 优惠券
     */
    private void addCouponLabel(int limitFlagStatus) {
        TextView noRefundLabel = new TextView(context);
        noRefundLabel.setText(couponText(limitFlagStatus));
        // Same disabled icon, size and styling as the no-return label, so both restriction labels
        // look alike.
        Drawable disableIcon = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_disable_24_24));
        disableIcon.setBounds(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.icon_deliver_and_refund_height_width),
                getResources().getDimensionPixelOffset(R.dimen.icon_deliver_and_refund_height_width));

        noRefundLabel.setCompoundDrawablePadding(4);
        noRefundLabel.setCompoundDrawables(disableIcon, null, null, null);
        noRefundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_f10));
        noRefundLabel.setTextColor(getResources().getColor(R.color.color_c6));
        addView(noRefundLabel, getDefaultLayoutParams());
    }

    /**
     * 优惠券显示文字
     *
     * @param limitFlagStatus 优惠券限制：0 无，1 买手券，2 平台券，3 优惠券
     */
    public String couponText(int limitFlagStatus) {
        // Returns an empty string for 0 and for any code outside 1 to 3; bind never calls it with
        // 0.
        String couponText = "";
        switch (limitFlagStatus) {
            case 0:
                couponText = "";
                break;
            case 1:
                couponText = "不可用买手券";
                break;
            case 2:
                couponText = "不可用平台券";
                break;
            case 3:
                couponText = "不可用优惠券";
                break;
            default:
                couponText = "";
                break;
        }

        return couponText;
    }

    private void addSevenDayRefundLabel(boolean b7DReturnStatus) {
        // Repeats the check in bind, which calls this only when the flag is true.
        if (b7DReturnStatus) {
            TextView sevenRefundLabel = new TextView(context);
            sevenRefundLabel.setText("七天无理由退货");
            // Unlike the restriction labels this uses the seven-day return icon, scaled to the
            // same square bounds.
            Drawable disableIcon = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_seven_refund_36_36));
            disableIcon.setBounds(0, 0,
                    getResources().getDimensionPixelOffset(R.dimen.icon_deliver_and_refund_height_width),
                    getResources().getDimensionPixelOffset(R.dimen.icon_deliver_and_refund_height_width));
            sevenRefundLabel.setCompoundDrawablePadding(4);
            sevenRefundLabel.setCompoundDrawables(disableIcon, null, null, null);
            sevenRefundLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_f10));
            sevenRefundLabel.setTextColor(getResources().getColor(R.color.color_c6));
            addView(sevenRefundLabel, getDefaultLayoutParams());
        }
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        // A fresh params object per label, wrapping its content, with an 8-pixel right margin as
        // the gap to the next label.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 8;
        return layoutParams;
    }
}
