/*
 * Lays out a two-column row of brand tiles built in code rather than from a layout file. initViews
 * creates two OverseaHotBrandSingleView children with equal weights and adds them left then right.
 * bindCategories then fills them from a list and shows or hides the row and the right tile
 * depending on its size.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

public class OverseaHotBrandView extends YMTLinearLayout {

    /**
     * Always gets the first list entry when the list is non-empty.
     */
    private OverseaHotBrandSingleView leftView;

    /**
     * Hidden with INVISIBLE rather than GONE when the list has a single entry, so the left tile
     * still takes only half the row.
     */
    private OverseaHotBrandSingleView rightView;

    public OverseaHotBrandView(Context context) {
        super(context);
    }

    public OverseaHotBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setWhiteHorizontal();
        // With a weight sum of 2 and weight 1 on each child, each tile gets half the width.
        setWeightSum(2f);
        setPadding(0, DensityUtils.dpToPx(9), 0, 0);
        leftView = new OverseaHotBrandSingleView(mContext);
        rightView = new OverseaHotBrandSingleView(mContext);

        LayoutParams leftParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The outer edges get 9dp and the two inner margins of 4dp add up to an 8dp gap between
        // the tiles.
        leftParams.setMargins(DensityUtils.dpToPx(9), 0, DensityUtils.dpToPx(4), 0);
        leftParams.weight = 1;
        LayoutParams rightParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightParams.setMargins(DensityUtils.dpToPx(4), 0, DensityUtils.dpToPx(9), 0);
        rightParams.weight = 1;

        leftView.setLayoutParams(leftParams);
        rightView.setLayoutParams(rightParams);

        addView(leftView);
        addView(rightView);
    }

    public void bindCategories(List<CategoryEntity> datas) {
        if (null != datas && !datas.isEmpty()) {
            setVisibility(VISIBLE);
            // Size 1 fills the left tile. Larger lists fill both tiles from the first two
            // entries.
            switch (datas.size()) {
                case 1:
                    leftView.setData(datas.get(0));
                    leftView.setVisibility(VISIBLE);
                    rightView.setVisibility(INVISIBLE);
                    break;
                default:
                    // Entries after the second are ignored; a list of 5 shows entries 0 and 1
                    // only.
                    leftView.setData(datas.get(0));
                    rightView.setData(datas.get(1));
                    leftView.setVisibility(VISIBLE);
                    rightView.setVisibility(VISIBLE);
                    break;
            }
        } else {
            // An empty or null list hides the whole row. A later non-empty list shows it
            // again.
            setVisibility(GONE);
        }
    }

}
