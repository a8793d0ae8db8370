/*
 * A horizontal container with two diary cards sharing a weight sum of 2. Its only constructor
 * takes attributes, so it is created from XML.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.tortanix.framework.widget.YMTLinearLayout;

@Deprecated
public class HomeDiaryView extends YMTLinearLayout {

    /**
     * Bound from the inflated layout; nothing in this class fills it with data.
     */
    @BindView(R.id.hdsv_home_diary_one)
    HomeDiarySingleView diaryOne;
    @BindView(R.id.hdsv_home_diary_two)
    HomeDiarySingleView diaryTwo;


    public HomeDiaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_diary, this);
        ButterKnife.bind(this);
        //容器
        setOrientation(LinearLayout.HORIZONTAL);
        setWeightSum(2);
        // Padding is in pixels, so this adds 2px below both cards.
        setPadding(0, 0, 0, 2);
    }
}
