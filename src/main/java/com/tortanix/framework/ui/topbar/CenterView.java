package com.tortanix.framework.ui.topbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 预定义的中间标题, 主标题下可显示副标题
 */
public class CenterView extends TopCenterView {

    private TextView titleView;
    private TextView subTitleView;

    public CenterView(Context context) {
        super(context);
        init(context);
    }

    public CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView.setSingleLine(true);
        subTitleView.setVisibility(View.GONE);
        addView(titleView);
        addView(subTitleView);
        applyDarkStyle();
    }

    @Override
    public void setSubTitle(String title) {
        super.setSubTitle(title);
        subTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public TextView getTextView() {
        return titleView;
    }

    @Override
    public TextView getSubTextView() {
        return subTitleView;
    }

    @Override
    public void applyLightStyle() {
        titleView.setTextColor(Color.WHITE);
        subTitleView.setTextColor(Color.WHITE);
    }

    @Override
    public void applyDarkStyle() {
        titleView.setTextColor(Color.BLACK);
        subTitleView.setTextColor(Color.DKGRAY);
    }
}
