/*
 * Lays out two product cards side by side in a horizontal row, each sized to half of the screen
 * width left after 30 dp of spacing. The cards are created in initViews and held in package-level
 * fields, so callers can fill them.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class CartSimilarView extends YMTLinearLayout {

    GlobalProductCardView leftCard;
    GlobalProductCardView rightCard;

    public CartSimilarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        // The 30 dp is the sum of the horizontal margins, 10 outside and 5 inside on each card.
        // For example, a 1080 px screen at 3x density gives (1080 - 90) / 2 = 495 px per card, and
        // integer division drops any odd pixel.
        final int width = (DensityUtils.getScreenWidth(getContext())
                - DensityUtils.dp2px(30.0F)) / 2;

        final LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        leftParams.gravity = Gravity.LEFT;
        // The right card mirrors these margins, 10 dp outside and 5 dp inside, so the gap between
        // the two cards is 10 dp.
        leftParams.leftMargin = DensityUtils.dp2px(10.0F);
        leftParams.bottomMargin = DensityUtils.dp2px(10.0F);
        leftParams.rightMargin = DensityUtils.dp2px(5.0F);
        leftCard = new GlobalProductCardView(getContext());
        addView(leftCard, leftParams);
        final LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        rightParams.gravity = Gravity.RIGHT;
        rightParams.rightMargin = DensityUtils.dp2px(10.0F);
        rightParams.bottomMargin = DensityUtils.dp2px(10.0F);
        rightParams.leftMargin = DensityUtils.dp2px(5.0F);
        rightCard = new GlobalProductCardView(getContext());
        addView(rightCard, rightParams);


    }
}
