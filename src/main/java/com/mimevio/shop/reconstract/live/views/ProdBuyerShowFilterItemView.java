/*
 * A radio button styled as a filter chip for buyer-show lists. initStyle removes the radio mark
 * and sets size, height and a state-dependent text color. setFilterData sets the label and picks
 * the background by id: id 1 gets one drawable, and every other id gets the gray one.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ProdBuyerShowFilterEntity;
import com.tortanix.framework.utils.DensityUtils;

/**
 * 买手秀过滤单元
 */
public class ProdBuyerShowFilterItemView extends RadioButton {

    public ProdBuyerShowFilterItemView(Context context) {
        super(context);
        initStyle();
    }

    public ProdBuyerShowFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    private void initStyle() {
        // Removing the button drawable leaves only the text and background, so the button reads as
        // a chip.
        setButtonDrawable(null);
        setTextSize(12);
        setHeight(DensityUtils.dpToPx(24.0F));
        // A color state list lets the text color change with the button's state, such as checked,
        // without extra code.
        setTextColor(getResources().getColorStateList(R.color.color_prod_buyer_show_filter_item));
    }

    public void setFilterData(ProdBuyerShowFilterEntity entity) {
        // A null entity leaves the current text and background unchanged.
        if (entity == null)
            return;
        setText(entity.desc);
        switch (entity.id) {
            case 1:
                setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_buyershow_filter_item));
                break;
            case 2:
                setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_buyershow_filter_item_gray));
                break;
            default:
                setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_buyershow_filter_item_gray));
                break;
        }
    }

}
