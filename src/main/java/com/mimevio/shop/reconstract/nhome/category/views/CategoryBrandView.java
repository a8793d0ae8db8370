/*
 * Fills a row of four brand cells from the first four entries of a list. A null list or one with
 * fewer than four entries changes nothing, so the cells keep their earlier content. Entries past
 * index 3 are ignored.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

public class CategoryBrandView extends YMTLinearLayout {

    @BindView(R.id.cbsv_category_brand_one)
    CategoryBrandSingleView one;
    @BindView(R.id.cbsv_category_brand_two)
    CategoryBrandSingleView two;
    @BindView(R.id.cbsv_category_brand_three)
    CategoryBrandSingleView three;
    @BindView(R.id.cbsv_category_brand_four)
    CategoryBrandSingleView four;

    public CategoryBrandView(Context context) {
        super(context);
    }

    public CategoryBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.category_brand_view, this);
        ButterKnife.bind(this);
    }

    public void setItems(List<CategoryEntity> items) {
        // No visibility is changed here. Cells that have never been filled have no entity, so
        // tapping them does nothing.
        if (items != null && items.size() > 3) {
            one.setEntity(items.get(0));
            two.setEntity(items.get(1));
            three.setEntity(items.get(2));
            four.setEntity(items.get(3));
        }
    }
}
