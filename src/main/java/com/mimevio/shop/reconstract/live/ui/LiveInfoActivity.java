/*
 * Shows a live or replay description page: it reads a LiveDetailEntity from the launching intent,
 * fills a LiveDescriptionView with it and adds that view to the content area. The title chooses
 * between replay and live wording based on the same entity, and the back icon finishes the
 * activity.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.views.TopShareView;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.views.LiveDescriptionView;
import com.mimevio.shop.ui.activity.BaseActivity;

public class LiveInfoActivity extends BaseActivity {

    @BindView(R.id.tsv_include_twsm_share)
    TopShareView share_TSV;
    @BindView(R.id.rl_live_description)
    RelativeLayout content_RL;
    @BindView(R.id.tv_include_twsm_title)
    TextView titleName;

    private LiveDescriptionView descriptionView;
    private LiveDetailEntity liveDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_info);
        // Must follow setContentView, since binding searches the layout just set.
        ButterKnife.bind(LiveInfoActivity.this);

        // Order matters: setTitleText reads liveDetail, which loadLiveData assigns.
        loadLiveData();
        setTitleText();

    }

    /*获取直播数据*/
    private void loadLiveData(){
        // Null when the extra is absent or holds null; the description view is then still added,
        // but without data.
        liveDetail = (LiveDetailEntity)getIntent().getSerializableExtra("cur_live_data_item");
        descriptionView = new LiveDescriptionView(LiveInfoActivity.this);
        if(liveDetail!=null){
            descriptionView.setLiveData(liveDetail);
        }
        content_RL.addView(descriptionView);
    }

    private void setTitleText(){
        // With a null entity the live-description title is shown, the same as a non-replay entity.
        titleName.setText(liveDetail!=null&&liveDetail.isReplay?"回播介绍":"直播介绍");
    }

    @OnClick(R.id.iv_include_twsm_back)
    public void clickEvent(View view) {
        // Only the back icon is routed here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_include_twsm_back:
                finish();
                break;

            default:
                break;
        }
    }
}
