/*
 * A TextView used as the "管理" manage button on a top bar; all three constructors apply the same
 * text, size and color after the superclass setup.
 */
package com.mimevio.shop.reconstract.mine.diary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;

/**
 * Description: 右侧管理视图
 */
public class TopManageView extends TextView {
    public TopManageView(Context context) {
        super(context);
        applyStyle(context);
    }

    public TopManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    public TopManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context);
    }

    /**
     * 初始化样式
     */
    private void applyStyle(Context context) {
        // The text is fixed here, so every instance reads the same regardless of attributes passed
        // in.
        setText("管理");
        // A single float argument is taken as scaled pixels.
        setTextSize(15);
        setTextColor(context.getResources().getColor(R.color.color_c6));

        // The margin and gravity apply only when layout params of LinearLayout type are already
        // present; the margin of 10 is in pixels.
        if (this.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) this.getLayoutParams()).rightMargin = 10;
            ((LinearLayout.LayoutParams) this.getLayoutParams()).gravity = Gravity.CENTER;
        }
    }
}
