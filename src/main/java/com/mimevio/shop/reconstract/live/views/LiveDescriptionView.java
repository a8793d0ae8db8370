package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.utils.ImageOptions;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 直播简介
 */

public class LiveDescriptionView extends LinearLayout {

    private Context context;
    @BindView(R.id.tv_live_description_title)
    TextView title_TV;
    @BindView(R.id.tv_live_description_content)
    TextView content_TV;
    @BindView(R.id.iv_live_description_activities)
    ImageView activity_IV;
    @BindView(R.id.rl_live_description_activities)
    View activityTag_RL;
    @BindView(R.id.tv_live_activities_description_content)
    TextView activityOperation_TV;

    String activityJoinedFormat = "本场直播已参加%s活动";

    private boolean replayMode = false;

    public LiveDescriptionView(Context context) {
        super(context);
        // Binds against the inflated layout, so the bound fields are null until this line has run.
        ButterKnife.bind(this, inflate(context, R.layout.pw_live_description, this));
        this.context = context;
    }

    public void setIsReplay(boolean isReplay) {
        this.replayMode = isReplay;
    }

    public void setLiveData(LiveDetailEntity data) {
        // The title is only changed for replay data, so a reused view that showed a replay keeps
        // the replay title.
        if (data.isReplay) {
            title_TV.setText("回播介绍");
        }
        content_TV.setText(data.description);
        if (data.activityInLive != null) {
            activityTag_RL.setVisibility(VISIBLE);
            activity_IV.setVisibility(VISIBLE);
            // The activity name is wrapped in quote marks before formatting. A null name would
            // show as the text "null".
            activityOperation_TV.setText(String.format(activityJoinedFormat, "“" + data.activityInLive.name + "“"));
            ImageLoader.getInstance().displayImage(data.activityInLive.icon, activity_IV, ImageOptions.defaultOptions);
        } else {
            activityTag_RL.setVisibility(GONE);
            // The icon is hidden as well as the tag row when there is no activity.
            activity_IV.setVisibility(GONE);
        }
    }

    @OnClick(R.id.rl_live_description_product_baozheng)
    public void goToBaozhengPage() {

        // The event name follows setIsReplay, not data.isReplay, so the caller must keep the two
        // in step.
        if (replayMode) {
            UmengEventUtil.onEvent(context, "b_btn_intro_protection_f_rp_l_d_click");
        } else {
            UmengEventUtil.onEvent(context, "b_btn_intro_protection_f_l_d_click");
        }

        WebNavigator.getInstance().openUrlWithTitle(getContext(), UrlConfig.consumerProtectionUrl, "全球消费保障");
    }
}
