/*
 * Container of three small tiles driven by a list of category entities: with three or more
 * entities it binds the first three and shows itself, otherwise it hides itself as a whole.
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

/**
 * 分类小图区的View = 多个小图view
 */
public class CategorySmallView extends YMTLinearLayout {
    @BindView(R.id.cmsv_category_small_one)
    CategorySmallSingleView one;

    @BindView(R.id.cmsv_category_small_two)
    CategorySmallSingleView two;

    @BindView(R.id.cmsv_category_small_three)
    CategorySmallSingleView three;

    private List<CategoryEntity> entities;

    public CategorySmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategorySmallView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_small_view, this);
        ButterKnife.bind(this);
    }

    public void bindEntities(List<CategoryEntity> entityList) {
        entities = entityList;
        // For a list of 4 the tiles get indexes 0 to 2 and the fourth entity is not shown. For
        // null or fewer than 3 the whole view is GONE, unlike CategoryOperationView, which hides
        // only its tiles.
        if (entities != null && entities.size() > 2) {
            one.bindEntity(entities.get(0));
            two.bindEntity(entities.get(1));
            three.bindEntity(entities.get(2));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
