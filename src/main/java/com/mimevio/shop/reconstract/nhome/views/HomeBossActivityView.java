/*
 * A vertical layout that shows one clickable activity image. bindData stores the entity, shows or
 * hides the image and installs a tracking listener. The click handler set up in initViews reads
 * the stored entity at click time. It therefore always acts on the most recent non-null entity
 * passed to bindData.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.EntryNavigator;
import com.mimevio.shop.reconstract.nhome.model.HomeActivityDataItem;
import com.mimevio.shop.reconstract.ylog.HomeTrackingFactory;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 首页活动运营位
 */
public class HomeBossActivityView extends YMTLinearLayout {

    /**
     * Filled by the generated HomeBossActivityView_ViewBinding when ButterKnife.bind runs in
     * initViews.
     */
    @BindView(R.id.asiv_home_big_operation)
    ImageView activityView;
    /**
     * Only replaced by a non-null argument to bindData; while it is null, clicks on the image do
     * nothing.
     */
    private HomeActivityDataItem.HomeActivityEntity activityData;
    private TrackCallbacks bannerListener;

    public HomeBossActivityView(Context context) {
        super(context);
    }

    public HomeBossActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.home_activity_view, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        activityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation and tracking both need the bound entity, so an unbound view ignores
                // clicks.
                if(activityData != null){
                    EntryNavigator.dispatchEntryClick(mContext, activityData);
                    if(bannerListener != null){
                        // The numeric id is turned into a string by concatenation; for example, id
                        // 42 is reported as "42".
                        bannerListener.onHomeBossBannerB2Click(""+activityData.id, pageId);
                    }
                }
            }
        });
    }

    public void bindData(HomeActivityDataItem.HomeActivityEntity activityData){
        // A null argument keeps the previous entity and image visibility unchanged, but the
        // listener is still reset below.
        if(activityData != null) {
            this.activityData = activityData;

            if(activityData != null && activityData.id != 0){
                // The image shows only when the id is non-zero and pic is non-null. For example,
                // id 0 with a valid pic hides it, and id 7 with a null pic also hides it.
                if(activityData != null && activityData.id != 0 && activityData.pic != null) {
                    ImageLoadUtils.displayImage2(activityData.pic, activityView);
                    activityView.setVisibility(View.VISIBLE);
                }else{
                    activityView.setVisibility(View.GONE);
                }
            }else{
                activityView.setVisibility(View.GONE);
            }

        }
        // Runs on every bindData call, even for null data, so the factory's current listener
        // replaces any listener set earlier through setBannerListener.
        setBannerListener(HomeTrackingFactory.getListener());

    }

    public void setBannerListener(TrackCallbacks callbacks){
        this.bannerListener = callbacks;
    }
}
