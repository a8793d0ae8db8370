/*
 * Fills two CategoryBigSingleView tiles from the first two entries of a list, and hides both tiles
 * when fewer than two entries are given.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 分类-主品牌，大图及表现
 */

public class CategoryBigView extends YMTLinearLayout {

    @BindView(R.id.cbsv_category_big_one)
    CategoryBigSingleView one;
    @BindView(R.id.cbsv_category_big_two)
    CategoryBigSingleView two;
    private List<CategoryEntity> items;

    public CategoryBigView(Context context) {
        super(context);
    }

    public CategoryBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_big_view, this);
        ButterKnife.bind(this);
    }

    public void setItems(List<CategoryEntity> items) {
        this.items = items;
        // Both tiles are shown or hidden together, so a single item hides both. Entries past index
        // 1 are ignored; for example, a list of 3 shows items 0 and 1.
        if (items != null && items.size() > 1) {
            one.setEntity(items.get(0));
            two.setEntity(items.get(1));
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.VISIBLE);
        } else {
            one.setVisibility(View.GONE);
            two.setVisibility(View.GONE);
        }
    }

}
