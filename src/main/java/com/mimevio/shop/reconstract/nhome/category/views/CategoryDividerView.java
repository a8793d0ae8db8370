package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 分割区: an empty gap row between the groups of the category list; it holds no data.
 */
public class CategoryDividerView extends YMTLinearLayout {

    public CategoryDividerView(Context context) {
        super(context);
    }

    public CategoryDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(10.0F)));
    }
}
