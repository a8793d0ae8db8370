/*
 * Shows up to four operation entries as one white horizontal row of slots. initViews inflates the
 * layout, binds the four slot fields, then sets padding and a total weight of 4.
 * bindOperationItems fills the slots from the list in order. Slots past the end of the list are
 * made INVISIBLE rather than GONE, so they still take their room in the row and the filled slots
 * stay in place.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.OverseaOperationDataItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.List;

public class OverseaOperateView extends YMTLinearLayout {

    /**
     * The four slot fields are set by OverseaOperateView_ViewBinding when ButterKnife.bind runs in
     * initViews. They are null before that and after unbind.
     */
    @BindView(R.id.oversea_operate_single_one)
    OverseaOperateSingleView overseaOperateSingleOne;

    @BindView(R.id.oversea_operate_single_two)
    OverseaOperateSingleView overseaOperateSingleTwo;

    @BindView(R.id.oversea_operate_single_three)
    OverseaOperateSingleView overseaOperateSingleThree;

    @BindView(R.id.oversea_operate_single_four)
    OverseaOperateSingleView overseaOperateSingleFour;


    public OverseaOperateView(Context context) {
        super(context);
    }

    public OverseaOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating with this as root attaches the layout's views as children. This must happen
        // before ButterKnife.bind, which looks the slot ids up among those views.
        contentView = inflate(mContext, R.layout.layout_oversea_operate, this);
        ButterKnife.bind(this);
        // The padding is given in dp and converted to pixels: 33 on the left and right, 18 on top
        // and 10 at the bottom.
        setPadding(DensityUtils.dpToPx(33.0F), DensityUtils.dpToPx(18.0F), DensityUtils.dpToPx(33.0F), DensityUtils.dpToPx(10.0F));

        setWhiteHorizontal();
        // Child widths are reckoned against a fixed total weight of 4, whatever the number of
        // visible slots.
        setWeightSum(4);
    }

    /**
     * The number of visible slots is min(size, 4). For example, with 2 items, slots one and two
     * get items 0 and 1, and slots three and four go INVISIBLE. setData is not called on a hidden
     * slot, so it keeps whatever data it was last given.
     */
    public void bindOperationItems(List<OverseaOperationDataItem.OverseaOperationEntity> items) {
        // This branch hides the row; a later non-empty binding sets it back to VISIBLE.
        if (items == null || items.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);

        // A size above 4 fills the four slots with the first four items.
        switch (items.size()) {
            case 1:
                overseaOperateSingleOne.setData(items.get(0));
                overseaOperateSingleOne.setVisibility(View.VISIBLE);
                overseaOperateSingleTwo.setVisibility(View.INVISIBLE);
                overseaOperateSingleThree.setVisibility(View.INVISIBLE);
                overseaOperateSingleFour.setVisibility(View.INVISIBLE);
                break;
            case 2:
                overseaOperateSingleOne.setData(items.get(0));
                overseaOperateSingleTwo.setData(items.get(1));
                overseaOperateSingleOne.setVisibility(View.VISIBLE);
                overseaOperateSingleTwo.setVisibility(View.VISIBLE);
                overseaOperateSingleThree.setVisibility(View.INVISIBLE);
                overseaOperateSingleFour.setVisibility(View.INVISIBLE);
                break;
            case 3:
                overseaOperateSingleOne.setData(items.get(0));
                overseaOperateSingleTwo.setData(items.get(1));
                overseaOperateSingleThree.setData(items.get(2));
                overseaOperateSingleOne.setVisibility(View.VISIBLE);
                overseaOperateSingleTwo.setVisibility(View.VISIBLE);
                overseaOperateSingleThree.setVisibility(View.VISIBLE);
                overseaOperateSingleFour.setVisibility(View.INVISIBLE);
                break;
            case 4:
            // Only sizes of 5 or more reach default, because size 0 has already returned. With 6
            // items, items 4 and 5 are not shown.
            default:
                overseaOperateSingleOne.setData(items.get(0));
                overseaOperateSingleTwo.setData(items.get(1));
                overseaOperateSingleThree.setData(items.get(2));
                overseaOperateSingleFour.setData(items.get(3));
                overseaOperateSingleOne.setVisibility(View.VISIBLE);
                overseaOperateSingleTwo.setVisibility(View.VISIBLE);
                overseaOperateSingleThree.setVisibility(View.VISIBLE);
                overseaOperateSingleFour.setVisibility(View.VISIBLE);
                break;


        }

    }

}
