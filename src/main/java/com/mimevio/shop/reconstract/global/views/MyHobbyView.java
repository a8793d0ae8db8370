/*
 * Top-bar view that inflates its layout into itself and shows a skip label; tapping the label
 * calls finishActivity from the TopRightView base. Both style hooks are empty, so the label looks
 * the same in light and dark top bars.
 */
package com.mimevio.shop.reconstract.global.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.topbar.TopRightView;

/**
 * 喜好页顶部的“跳过”入口，点击后结束当前页面
 */
public class MyHobbyView extends TopRightView {

    /**
     * Only this constructor is defined, taking the attributes passed when the view is inflated
     * from XML.
     */
    public MyHobbyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because this view is passed as the root, the layout is attached to it, and the returned
        // view is this view itself.
        View view = inflater.inflate(R.layout.view_top_my_hobby, this);
        TextView txt = (TextView) view.findViewById(R.id.tv_top_bar_hobby);
        txt.setText("跳过" + ">");
        txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void applyLightStyle() {

    }

    @Override
    public void applyDarkStyle() {

    }
}
