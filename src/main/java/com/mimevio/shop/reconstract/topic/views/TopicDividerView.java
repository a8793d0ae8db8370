package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 主题列表的分割区: 商品与相关主题之间的空白行, 不带数据
 */
public class TopicDividerView extends YMTLinearLayout {

    public TopicDividerView(Context context) {
        super(context);
    }

    public TopicDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(10.0F)));
    }
}
