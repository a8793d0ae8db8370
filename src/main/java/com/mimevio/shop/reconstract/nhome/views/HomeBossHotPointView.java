/*
 * Lays out a block of ten hot-point tiles, two big and eight small, and hands one list entry to
 * each tile. initViews inflates the block's layout and binds the ten tile fields. bindData then
 * gives out the entries by position, and each tile keeps its own entity and handles its own
 * clicks.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeBossHotPointDataItem;

import java.util.List;

/**
 * 包名 com.mimevio.shop.reconstract.nhome.views
 * 描述 热点
 */
public class HomeBossHotPointView extends YMTLinearLayout {

    @InjectView(R.id.hbhpbv_home_boss_hp_big_one)
    HomeBossHotPointBigLeftView bigLeft;
    @InjectView(R.id.hbhpbv_home_boss_hp_big_two)
    HomeBossHotPointBigRightView bigRight;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_one)
    HomeBossHotPointSmallView smallOne;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_two)
    HomeBossHotPointSmallView smallTwo;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_three)
    HomeBossHotPointSmallView smallThree;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_four)
    HomeBossHotPointSmallView smallFour;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_five)
    HomeBossHotPointSmallView smallFive;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_six)
    HomeBossHotPointSmallView smallSix;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_seven)
    HomeBossHotPointSmallView smallSeven;
    @InjectView(R.id.hbhpsv_home_boss_hp_small_eight)
    HomeBossHotPointSmallView smallEight;

    public HomeBossHotPointView(Context context) {
        super(context);
    }

    public HomeBossHotPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(mContext,R.layout.home_boss_hot_point_view, this);
        // Must follow inflate, so the ten tile fields can be found among the new children.
        ButterKnife.inject(this);
    }

    public void bindData(List<HomeBossHotPointDataItem.HomeBossHotPointEntity> hotPoints) {
        // The list needs at least ten entries. If it is null or shorter, no tile changes and any
        // earlier data stays on screen. Entries past index 9 are ignored, so a list of 12 fills
        // the tiles from indices 0 through 9 only.
        if(hotPoints != null && hotPoints.size() > 9) {
            // Indices 0 and 1 go to the big tiles, left then right, and indices 2 to 9 go to the
            // small tiles one to eight in order. Each entry must be non-null, since the tiles read
            // its fields.
            bigLeft.bindData(hotPoints.get(0));
            bigRight.bindData(hotPoints.get(1));
            smallOne.bindData(hotPoints.get(2));
            smallTwo.bindData(hotPoints.get(3));
            smallThree.bindData(hotPoints.get(4));
            smallFour.bindData(hotPoints.get(5));
            smallFive.bindData(hotPoints.get(6));
            smallSix.bindData(hotPoints.get(7));
            smallSeven.bindData(hotPoints.get(8));
            smallEight.bindData(hotPoints.get(9));
		}
	}
}
