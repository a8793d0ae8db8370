package com.tortanix.framework.ui.refundstype;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the return policy of a product: the icon and text of its NativeSalesRefundsType code.
 */
public class RefundsTypeView extends TextView {

    public RefundsTypeView(Context context) {
        super(context);
    }

    public RefundsTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefundsType(int code) {
        NativeSalesRefundsType type = NativeSalesRefundsType.getType(code);
        setText(type.getTextResourcesId());
        setCompoundDrawablesWithIntrinsicBounds(type.getIcon(), 0, 0, 0);
    }

    public void setRefundType(int code) {
        setRefundsType(code);
    }
}
