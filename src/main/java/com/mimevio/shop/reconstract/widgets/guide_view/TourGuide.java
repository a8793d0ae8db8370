package com.mimevio.shop.reconstract.widgets.guide_view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 新手引导：在页面上盖一层半透明蒙层并显示提示文字，点击蒙层关闭
 */
public class TourGuide {

    protected Activity activity;
    protected Overlay overlay;
    protected GuideTip toolTip;
    protected Offset offset;

    public TourGuide(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(overlay != null && overlay.backgroundColor != 0 ? overlay.backgroundColor : Color.parseColor("#99000000"));
        if (toolTip != null) {
            TextView tip = new TextView(activity);
            tip.setText(toolTip.description == null ? toolTip.title : toolTip.title + "\n" + toolTip.description);
            tip.setTextColor(toolTip.textColor != 0 ? toolTip.textColor : Color.WHITE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, toolTip.gravity != 0 ? toolTip.gravity : Gravity.CENTER);
            if (offset != null) {
                params.leftMargin = offset.offsetX;
                params.topMargin = offset.offsetY;
            }
            layer.addView(tip, params);
        }
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlay != null && overlay.clickListener != null) {
                    overlay.clickListener.onClick(v);
                }
                root.removeView(layer);
            }
        });
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
