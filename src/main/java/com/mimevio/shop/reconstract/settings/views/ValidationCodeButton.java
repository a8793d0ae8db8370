/*
 * Text view styled as the button for requesting a verification code; both constructors set it up
 * the same way, and reset restores it when a countdown ends.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.mimevio.shop.R;

public class ValidationCodeButton extends TextView {

    public ValidationCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public ValidationCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStyle();
    }

    private void initStyle() {
        setTextColor(getContext().getResources().getColor(R.color.color_c5));
        // getDimension already returns pixels, so the size is applied in px units to avoid scaling
        // it twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_size_f14));
        setText("获取验证码");
    }

    public void reset() {
        setEnabled(true);
        setText("获取验证码");
        // reset uses color_c7 while the initial style uses color_c5, so the colour after a
        // countdown differs from the first one.
        setTextColor(getContext().getResources().getColor(R.color.color_c7));
    }


}
