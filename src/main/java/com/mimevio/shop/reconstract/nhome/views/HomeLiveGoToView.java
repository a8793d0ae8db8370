/*
 * Text link whose click logs the same more-live event as HomeBossLiveView and then passes a fixed
 * jump descriptor to SubBannerDispatchUtils.dispatchBigHomeJump. initViews builds that descriptor
 * and wires the click. bindData only replaces the link text.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.SubBannerDispatchUtils;
import com.mimevio.shop.reconstract.nhome.callback.IHomeJumpDispatch;
import com.mimevio.shop.reconstract.ylog.YLogBigHomeNativePoint;

/**
 * 直播入口，点击跳转到直播Tab
 */
public class HomeLiveGoToView extends YMTLinearLayout{

    @InjectView(R.id.tv_home_live_view_goto)
    TextView tvGoTo;

    private IHomeJumpDispatch goToLiveTab;

    public HomeLiveGoToView(Context context) {
        super(context);
    }

    public HomeLiveGoToView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_live_goto_view, this);
        ButterKnife.inject(this);

        // Constant IHomeJumpDispatch with type 2, href "1", an empty title and share link, and a
        // null picture URL. It is built once per initViews call and reused for every click.
        goToLiveTab = new IHomeJumpDispatch() {
            @Override
            public int getType() {
                return 2;
            }

            @Override
            public String getHref() {
                return "1";
            }

            @Override
            public String getTitle() {
                return "";
            }

            @Override
            public String getShareLink() {
                return "";
            }

            @Override
            public String getPicUrl() {
                return null;
            }
        };

        tvGoTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YLogBigHomeNativePoint.getHomeBossCallbackInstance().onHomeBossLiveMoreClick();
                SubBannerDispatchUtils.dispatchBigHomeJump(mContext, goToLiveTab);
            }
        });
    }

    public void bindData(String name){
        // A null or empty name keeps the text from the layout. The tvGoTo check skips the update
        // when the field has not been injected.
        if (name != null && !name.equals("") && tvGoTo != null){
            tvGoTo.setText(name);
        }
    }
}
