/*
 * Home-page card with up to two live entries, a title row and a more-live link. initViews inflates
 * the layout and injects the annotated fields, which are non-null only after that call. bindData
 * then fills the two single views from a list. It also uses the card's position within its group
 * to decide whether the title and the link show.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.manager.HomeLiveDispatchUtils;
import com.mimevio.shop.reconstract.nhome.model.HomeOldLiveBDataItem;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.List;

/**
 * 大首页Boss直播
 */
public class HomeBossLiveView extends YMTLinearLayout {

    @InjectView(R.id.rl_home_boss_live_title)
    RelativeLayout liveTitle;
    @InjectView(R.id.hblsv_home_boss_live_one)
    HomeBossLiveSingleView liveOne;
    @InjectView(R.id.hblsv_home_boss_live_two)
    HomeBossLiveSingleView liveTwo;
    @InjectView(R.id.tv_home_recommend_live_go)
    TextView moreLive_TV;

    public HomeBossLiveView(Context context) {
        super(context);
    }

    public HomeBossLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.activity_home_boss_live_view, this);
        ButterKnife.inject(this);

        // Logs the click before dispatching the more-live jump through HomeLiveDispatchUtils with
        // this view's context.
        moreLive_TV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossLiveMoreClick();
                HomeLiveDispatchUtils.dispatchMoreLiveJump(mContext);
            }
        });
    }

    /**
     * A null or empty list hides the whole card, but the title and link visibility below still
     * follow posInList. With exactly one entry, liveTwo receives onNoData with the flag that
     * liveOne returned and turns INVISIBLE, so it keeps its space.
     */
    public void bindData(List<HomeOldLiveBDataItem.HomeBossLiveEntity> datas, int posInList) {
        if (datas != null && datas.size() > 0) {
            setVisibility(View.VISIBLE);
            boolean hasTags = liveOne.bindViewData(datas.get(0));
            if (datas.size() > 1) {
                liveTwo.bindViewData(datas.get(1));
                liveTwo.setVisibility(View.VISIBLE);
            } else {
                liveTwo.onNoData(hasTags);
                liveTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }

        // POSITION_ONLY passes both checks, so a lone card shows both title and link, while a card
        // at any other middle position shows neither.
        if (posInList == YMTAdapterDataItem.POSITION_START || posInList == YMTAdapterDataItem.POSITION_ONLY) {
            liveTitle.setVisibility(View.VISIBLE);
        } else {
            liveTitle.setVisibility(View.GONE);
        }

        if (posInList == YMTAdapterDataItem.POSITION_END || posInList == YMTAdapterDataItem.POSITION_ONLY) {
            moreLive_TV.setVisibility(View.VISIBLE);
        } else {
            moreLive_TV.setVisibility(View.GONE);
        }
    }

}
