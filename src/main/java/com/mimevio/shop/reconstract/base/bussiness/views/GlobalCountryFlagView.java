/*
 * Shows a country name beside a round flag image loaded from a URL, in a horizontal row.
 * setCountryInfo shows or hides each part on its own.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 地区 + 国旗
 */
public class GlobalCountryFlagView extends YMTLinearLayout {

    @BindView(R.id.tv_global_country_name)
    TextView countryView;

    @BindView(R.id.fciv_global_country_flag)
    FrameCircleImageView flagView;

    public GlobalCountryFlagView(Context context) {
        super(context);
    }

    public GlobalCountryFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initViews() {
        // The orientation is set before the layout is inflated into this view.
        setOrientation(HORIZONTAL);

        contentView = inflate(mContext, R.layout.layout_global_country_flag_view, this);
        ButterKnife.bind(this);
    }

    public void setCountryInfo(String countryName, String flagUrl) {
        // An empty or null name hides the text with GONE, so it takes no space and the flag stands
        // alone.
        if(!TextUtils.isEmpty(countryName)) {
            countryView.setText(countryName);
            countryView.setVisibility(VISIBLE);
        } else {
            countryView.setVisibility(GONE);
        }

        // An empty or null URL hides the flag the same way, without loading any image.
        if(!TextUtils.isEmpty(flagUrl)) {
            ImageLoadUtils.displayImage2(flagUrl, flagView);
            flagView.setVisibility(VISIBLE);
        } else {
            flagView.setVisibility(GONE);
        }
    }

}
