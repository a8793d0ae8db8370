/*
 * Shows one of five divider styles inside a linear layout. initViews inflates the layout and binds
 * the five divider views. Each show method makes exactly one of them visible and sets the other
 * four to GONE, so only one divider takes space. setDividerStyle maps an integer style code onto
 * those show methods, which lets callers pick a style from data.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 分割线
 * <p>
 */
public class HomeDividerView extends YMTLinearLayout {
    /**
     * ButterKnife.bind in initViews fills these five views, so the show methods need initViews to
     * have run first.
     */
    @BindView(R.id.v_home_divider_thin)
    View thin;
    @BindView(R.id.v_home_divider_fat)
    View fat;
    @BindView(R.id.v_home_divider_thin_full)
    View thinFull;
    @BindView(R.id.v_home_divider_retract)
    View retract;
    @BindView(R.id.v_home_divider_fat_white)
    View fatWhite;

    public HomeDividerView(Context context) {
        super(context);
    }

    public HomeDividerView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_divider_item_view, this);
        // Binding must follow inflate, because it looks the divider ids up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        setWhiteVertical();
    }

    public void setDividerStyle(int dividerStyle) {
        // Codes map as 0 fat, 1 thin, 2 thin full, 3 retract and 4 fat white. Any other value
        // matches no case and leaves the current visibility as it is.
        switch (dividerStyle) {
            case 0:
                showFat();
                break;
            case 1:
                showThin();
                break;
            case 2:
                showThinFull();
                break;
            case 3:
                showRetract();
                break;
            case 4:
                showFatWhite();
                break;
        }
    }

    public void showThin() {
        fat.setVisibility(View.GONE);
        thinFull.setVisibility(View.GONE);
        thin.setVisibility(View.VISIBLE);
        retract.setVisibility(View.GONE);
        fatWhite.setVisibility(View.GONE);
    }

    public void showFat() {
        fat.setVisibility(View.VISIBLE);
        thin.setVisibility(View.GONE);
        thinFull.setVisibility(View.GONE);
        retract.setVisibility(View.GONE);
        fatWhite.setVisibility(View.GONE);
    }

    public void showThinFull() {
        fat.setVisibility(View.GONE);
        thin.setVisibility(View.GONE);
        thinFull.setVisibility(View.VISIBLE);
        retract.setVisibility(View.GONE);
        fatWhite.setVisibility(View.GONE);
    }


    //收折线
    public void showRetract() {
        fat.setVisibility(View.GONE);
        thinFull.setVisibility(View.GONE);
        thin.setVisibility(View.GONE);
        retract.setVisibility(View.VISIBLE);
        fatWhite.setVisibility(View.GONE);
    }

    /**
     * This method sets its own view visible first, unlike the others, but the order has no effect
     * because all five views are updated in the same call.
     */
    public void showFatWhite() {
        fatWhite.setVisibility(View.VISIBLE);
        fat.setVisibility(View.GONE);
        thinFull.setVisibility(View.GONE);
        thin.setVisibility(View.GONE);
        retract.setVisibility(View.GONE);
    }

}
