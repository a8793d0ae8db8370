/*
 * Styles a TextView as one line of icon and text, applying the style again on every setIconText
 * call.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.DensityUtils;

public class ProductPropertyView extends TextView {

    Context context;

    int iconSize;

    public ProductPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductPropertyView(Context context) {
        super(context);
    }

    public void setIconText(int deliverRes, String deliverTime) {
        applyStyle();
        Drawable deliverIcon = getResources().getDrawable(deliverRes);
        // The icon is always drawn 12 dp square, converted to pixels, whatever the iconSize
        // dimension is.
        deliverIcon.setBounds(0, 0, DensityUtils.dip2px(12.0F), DensityUtils.dip2px(12.0F));
        setCompoundDrawables(deliverIcon, null, null, null);
        setText(deliverTime);
    }

    private void applyStyle() {
        context = getContext();
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_deliver_and_refund_height_width);
        // The gap between icon and text is a sixth of iconSize, e.g. 36 px gives 6 px.
        this.setCompoundDrawablePadding(iconSize / 6);
        this.setTextColor(context.getResources().getColor(R.color.c6));
        // The dimension is already in pixels, so the px unit stops setTextSize from scaling it
        // again.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_f10));
        this.setSingleLine();
    }
}
