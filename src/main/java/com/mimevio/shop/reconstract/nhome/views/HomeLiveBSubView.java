/*
 * Secondary row of two live entries. initViews inflates the layout and injects the two single
 * views, then bindData hands them the first two entries of a list.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;

import java.util.List;

/**
 * 直播底部次级列表，样式B
 */
public class HomeLiveBSubView extends YMTLinearLayout{

    @InjectView(R.id.hlsv_sub_one_b)
    HomeLiveSingleViewA subOne;

    @InjectView(R.id.hlsv_sub_two_b)
    HomeLiveSingleViewA subTwo;

    public HomeLiveBSubView(Context context) {
        super(context);
    }

    public HomeLiveBSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_live_sub_view_b, this);
        ButterKnife.inject(this);
    }

    /**
     * Needs at least two entries. A shorter or null list leaves both views as they were, and extra
     * entries are not shown.
     */
    public void bindData(List<HomeLiveDataItem.HomeSingleLiveEntity> lives){
        if (lives != null && lives.size() > 1){
            subOne.bindData(lives.get(0));
            subTwo.bindData(lives.get(1));
        }
    }
}
