/*
 * Filter button whose selected look is an icon swap plus the text view's selected state.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 直播列表提示筛选按钮
 */

public class FilterTipView extends YMTLinearLayout {

    @BindView(R.id.iv_filter_tip)
    ImageView filterTip_IV;
    @BindView(R.id.tv_filter_tip)
    TextView filterTip_TV;

    public FilterTipView(Context context) {
        super(context);
    }

    public FilterTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflates the layout as children of this view, so bind can find the icon and text views.
        inflate(mContext, R.layout.layout_filter_tip, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            filterTip_TV.setSelected(true);
            filterTip_IV.setImageResource(R.drawable.ic_live_filter_selected);
        } else {
            filterTip_TV.setSelected(false);
            filterTip_IV.setImageResource(R.drawable.ic_live_filter);
        }
    }
}
