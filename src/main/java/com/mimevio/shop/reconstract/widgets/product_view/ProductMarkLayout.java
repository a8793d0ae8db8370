package com.mimevio.shop.reconstract.widgets.product_view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortanix.framework.ui.deliverytype.DeliveryTypeEnum;

/**
 * 商品标签：发货方式、本土退货、七天无理由退货
 */
public class ProductMarkLayout extends LinearLayout {

    public ProductMarkLayout(Context context) {
        this(context, null);
    }

    public ProductMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void bind(int deliveryType, boolean supportLocalRefund) {
        bindMarks(deliveryType, supportLocalRefund, false);
    }

    public void bindMarks(int deliveryType, boolean supportLocalRefund) {
        bindMarks(deliveryType, supportLocalRefund, false);
    }

    public void bindMarks(int deliveryType, boolean supportLocalRefund, boolean supportSevenDaysRefund) {
        removeAllViews();
        DeliveryTypeEnum type = DeliveryTypeEnum.getByCode(deliveryType);
        if (!TextUtils.isEmpty(type.getText())) {
            TextView label = addLabel(type.getText());
            if (type.getIcon() != 0) {
                label.setCompoundDrawablesWithIntrinsicBounds(type.getIcon(), 0, 0, 0);
                label.setCompoundDrawablePadding(4);
            }
        }
        if (supportLocalRefund) {
            addLabel("本土退货");
        }
        if (supportSevenDaysRefund) {
            addLabel("七天无理由退货");
        }
    }

    private TextView addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setTextColor(Color.parseColor("#999999"));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(label, params);
        return label;
    }
}
