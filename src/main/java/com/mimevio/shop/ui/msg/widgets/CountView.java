package com.mimevio.shop.ui.msg.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 未读角标：数字（超过99显示99+）或小红点
 */
public class CountView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        background.setColor(Color.parseColor("#FF0000"));
        setBackgroundDrawable(background);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 0及以下隐藏
     */
    public void setCount(int count) {
        setVisibility(count > 0 ? VISIBLE : GONE);
        setText(count > 99 ? "99+" : String.valueOf(count));
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setPadding(dp(4), 0, dp(4), 0);
    }

    public void showDot() {
        setText("");
        setPadding(0, 0, 0, 0);
        setMinWidth(dp(8));
        setMinHeight(dp(8));
        setVisibility(VISIBLE);
    }

    public void showPoint() {
        showDot();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
