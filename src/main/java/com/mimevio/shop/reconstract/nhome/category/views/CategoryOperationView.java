/*
 * Row of three operation tiles fed from a list of category entities. bindEntities fills the tiles
 * from the first three list elements only when the list holds at least three; otherwise it hides
 * all three tiles while this container itself stays visible.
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
 * 分类运营点的View = 多个产品点view
 */
public class CategoryOperationView extends YMTLinearLayout {
    @BindView(R.id.cosv_category_operation_one)
    CategoryOperationSingleView one;

    @BindView(R.id.cosv_category_operation_two)
    CategoryOperationSingleView two;

    @BindView(R.id.cosv_category_operation_three)
    CategoryOperationSingleView three;

    private List<CategoryEntity> entities;

    public CategoryOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryOperationView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_category_operation_view, this);
        ButterKnife.bind(this);
    }


    public void bindEntities(List<CategoryEntity> categoryEntities) {
        entities = categoryEntities;
        // size() > 2 means three or more: a list of 5 fills the tiles from indexes 0, 1 and 2 and
        // drops 3 and 4, while a list of 2 hides every tile and leaves their earlier bound
        // entities in place.
        if (entities != null && entities.size() > 2) {
            one.bindEntity(entities.get(0));
            two.bindEntity(entities.get(1));
            three.bindEntity(entities.get(2));
            one.setVisibility(VISIBLE);
            two.setVisibility(VISIBLE);
            three.setVisibility(VISIBLE);
        } else {
            one.setVisibility(GONE);
            two.setVisibility(GONE);
            three.setVisibility(GONE);
        }
    }
}
