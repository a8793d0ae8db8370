/*
 * Card that links a product detail to a related live broadcast. bindHotProducts stores the data,
 * shows a countdown when the live has an expiry, sets the description and activity icon, passes
 * the products to the preview view and installs a click listener. A click logs the event with the
 * ids from setTrackIds, sends an analytics event, and opens the live's detail page.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.model.LiveHotProducts;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class RelativeLiveView extends YMTLinearLayout {

    @BindView(R.id.htc_prod_rela_live)
    HeaderTimeCounter prodRelLive_HTC;

    @BindView(R.id.iv_relative_live_activity_tag)
    ImageView activityTag_IV;

    @BindView(R.id.tv_relative_live_desc)
    TextView liveDesc_TV;

    @BindView(R.id.lppv_productdetail_relative_live)
    LiveProductPreviewView livePreviewProduct_LPPV;

    /**
     * Last bound data, read again by the click listener.
     */
    LiveHotProducts hotProducts;
    private String productId;
    private String sellerId;

    /**
     * Must be called before a click for the log to carry ids; otherwise both are logged as null.
     */
    public void setTrackIds(String productId, String sellerId) {
        this.productId = productId;
        this.sellerId = sellerId;
    }

    public RelativeLiveView(Context context) {
        super(context);
    }

    public RelativeLiveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_productdetail_relative_live, this);
        ButterKnife.bind(this);
        prodRelLive_HTC.setStyle(true, 1);
    }

    public void bindHotProducts(LiveHotProducts hotProducts) {
        this.hotProducts = hotProducts;
        // Null data or a null live returns early, leaving the views as they were and installing no
        // click listener.
        if (this.hotProducts == null || this.hotProducts.live == null) {
            return;
        }
        // Only a positive expireTime shows the countdown; 0 or below hides it.
        if (this.hotProducts.live.expireTime > 0L) {
            prodRelLive_HTC.setVisibility(VISIBLE);
            prodRelLive_HTC.setEndTime(this.hotProducts.live.expireTime);
        } else {
            prodRelLive_HTC.setVisibility(GONE);
        }
        liveDesc_TV.setText(this.hotProducts.live.description);
        // An empty icon URL hides the tag image instead of loading nothing.
        if(StringUtils.isEmpty(this.hotProducts.live.activityIcon)) {
            activityTag_IV.setVisibility(GONE);
        } else {
            activityTag_IV.setVisibility(VISIBLE);
            ImageLoadUtils.displayImage2(this.hotProducts.live.activityIcon, activityTag_IV);
        }

        livePreviewProduct_LPPV.showProducts(this.hotProducts.products, this.hotProducts.live.id);

        // A new listener replaces the previous one on each bind.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked again at click time, because the field is read when the click happens,
                // not when the listener was created.
                if (RelativeLiveView.this.hotProducts == null || RelativeLiveView.this.hotProducts.live == null) {
                    return;
                }
                trackLiveClick();
                UmengEventUtil.onEvent(mContext, "b_btn_relatedlive_2_f_l_p_d_click");
                LiveDetailNavigator.startLiveDetail(mContext, hotProducts.live.id);
            }
        });
    }

    public void trackLiveClick() {
        Map<String, String> viewParams = new HashMap<>();
        viewParams.put("sproductid", productId);
        viewParams.put("sellerid", sellerId);
        EventLogger.logClick("relatedlive_2", viewParams, "product");
        // Also prints the same parameters under this class's name.
        EventLogger.printEvent(getClass().getName(), viewParams);
    }
}
