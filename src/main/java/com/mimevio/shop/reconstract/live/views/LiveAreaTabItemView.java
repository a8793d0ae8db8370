/*
 * Single tab in the region strip that inflates its own layout and shows a region's name.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.CountryFilterEntity;

/**
 * com.mimevio.shop.reconstract.live.views
 * 功能描述: 直播地区TabItem
 */
public class LiveAreaTabItemView extends LinearLayout {

    private Context context;

    @BindView(R.id.tv_livearea_title)
    TextView title_TV;

    public LiveAreaTabItemView(Context context) {
        super(context);
        init(context);
    }

    public LiveAreaTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so title_TV is bound before setTabData can be called.
     */
    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.layout_live_area_state, this);
        ButterKnife.bind(this);
    }

    /**
     * Only the name is shown; the entity must not be null.
     */
    public void setTabData(CountryFilterEntity countryFilterEntity) {
        title_TV.setText(countryFilterEntity.name);
    }
}
