/*
 * Topic section that inflates its layout and binds its two CategoryTopicSingleView children by id;
 * its only declared constructor takes a Context and an AttributeSet, the form that layout
 * inflation uses.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 分类页面下的专题view
 */
public class CategoryTopicView extends YMTLinearLayout {
    @BindView(R.id.ctsv_category_topic_one)
    CategoryTopicSingleView one;

    @BindView(R.id.ctsv_category_topic_two)
    CategoryTopicSingleView two;

    public CategoryTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_topic_view, this);
        ButterKnife.bind(this);
    }

}
