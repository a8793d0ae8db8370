/*
 * Shows a row of up to four sub-brand cells on a category page, filled left to right from a list.
 * The row switches on the list size: the first n cells get entities and become visible, and the
 * rest become INVISIBLE so the filled cells keep their slot positions. Each cell handles its own
 * image, title and click.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

/**
 * 描述：分类页-子品牌4品牌一行展示view
 */

public class CategoryDetailItemView extends YMTLinearLayout {
    
    @BindView(R.id.cdsiv_one)
    CategoryDetailSingleItemView one;
    
    @BindView(R.id.cdsiv_two)
    CategoryDetailSingleItemView two;
    
    @BindView(R.id.cdsiv_three)
    CategoryDetailSingleItemView three;
    
    @BindView(R.id.cdsiv_four)
    CategoryDetailSingleItemView four;
    
    public CategoryDetailItemView(Context context) {
        super(context);
    }
    
    public CategoryDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.category_detail_item_view, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.color_c12));
        // Padding is 15dp left and right, 0 on top and 17dp at the bottom, converted to pixels by
        // DensityUtils.dip2px.
        setPadding(DensityUtils.dip2px(15.0F), 0, DensityUtils.dip2px(15.0F), DensityUtils.dip2px(17.0F));
    }
    
    public void setItems(List<CategoryEntity> items) {
        // With more than four items no case matches, so the cells keep whatever they showed before.
        if (items != null && items.size() > 0) {
            // Undoes a GONE left by an earlier empty list.
            setVisibility(VISIBLE);
            switch (items.size()) {
                case 1:
                    one.setEntity(items.get(0));
                    one.setVisibility(VISIBLE);
                    // INVISIBLE rather than GONE keeps the empty cells' space in the row.
                    two.setVisibility(INVISIBLE);
                    three.setVisibility(INVISIBLE);
                    four.setVisibility(INVISIBLE);
                    break;
                // Example: two items fill cells one and two. Cells three and four become INVISIBLE
                // but still hold whatever entity they had before.
                case 2:
                    one.setEntity(items.get(0));
                    two.setEntity(items.get(1));
                    one.setVisibility(VISIBLE);
                    two.setVisibility(VISIBLE);
                    three.setVisibility(INVISIBLE);
                    four.setVisibility(INVISIBLE);
                    break;
                case 3:
                    one.setEntity(items.get(0));
                    two.setEntity(items.get(1));
                    three.setEntity(items.get(2));
                    one.setVisibility(VISIBLE);
                    two.setVisibility(VISIBLE);
                    three.setVisibility(VISIBLE);
                    four.setVisibility(INVISIBLE);
                    break;
                case 4:
                    one.setEntity(items.get(0));
                    two.setEntity(items.get(1));
                    three.setEntity(items.get(2));
                    // Each cell's setEntity also makes the cell VISIBLE when the entity is
                    // non-null, so the visibility calls below repeat that for filled cells.
                    four.setEntity(items.get(3));
                    one.setVisibility(VISIBLE);
                    two.setVisibility(VISIBLE);
                    three.setVisibility(VISIBLE);
                    four.setVisibility(VISIBLE);
                    break;
            }
        } else {
            // An empty or null list hides the whole row. A later non-empty list makes the row
            // visible again.
            setVisibility(GONE);
        }
    }
}
