/*
 * Adds one inflated topic row to itself when built, whichever constructor is used.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mimevio.shop.R;

public class TopicRecommendView extends LinearLayout {

    public TopicRecommendView(Context context) {
        super(context);
        initView(context);
    }

    public TopicRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
       // Inflating with a null root drops the layout's own root layout params, so the row is added
       // with explicit full width and content height instead.
       View vTopicLine = LayoutInflater.from(context).inflate(R.layout.adapter_item_topic_line_view, null);
        LayoutParams lpAddress = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(vTopicLine, lpAddress);
    }
}
