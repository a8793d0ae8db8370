/*
 * Shows follow, count and divider views for a brand or category and reacts to follow changes. A
 * change reported by the follow button sends a local broadcast. If an entity is set, it also logs
 * a follow event whose page name depends on the entity's assortment type. Setting a touch listener
 * passes it on to the base class and writes a log line.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

public class BrandNameView extends YMTLinearLayout {

    /**
     * Public and may stay null; the follow listener checks it before logging but sends the
     * broadcast either way.
     */
    public BrandSimpleEntity entity;

    @BindView(R.id.ftb_search_category_attention_btn)
    FollowTopicButton follow_FTB;
    @BindView(R.id.tv_search_category_product_counts_on_selling)
    TextView prodCounts_TV;
    @BindView(R.id.v_search_category_product_counts_divider_1)
    View divider1_V;
    @BindView(R.id.tv_search_category_note_counts)
    TextView noteCounts_TV;
    @BindView(R.id.v_search_category_product_counts_divider_2)
    View divider2_V;
    @BindView(R.id.tv_search_category_attention_counts)
    TextView attentionCounts_TV;

    public BrandNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_search_brand_desc_view, this);
        ButterKnife.bind(this);
        setupFollowButton();
    }

    private void setupFollowButton() {
        follow_FTB.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
            @Override
            public void change(boolean isFollow) {
                sendAttentionBroadcast();
                if (entity != null) {
                    // assortmentType 2 logs classification_child_brand, and any other value logs
                    // classification_child.
                    ClassificationLog.getInstance().trackFollowPage(entity.assortmentType == 2 ? "classification_child_brand" : "classification_child");
                }
            }
        });
    }

    /**
     * 发送关注的更新广播
     */
    private void sendAttentionBroadcast() {
        // Sent on every follow change, whether the new state is followed or not; receivers must
        // register for this exact action string.
        Intent intent = new Intent("Actionaction_attention_success");
        LocalBroadcasts.send(intent);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        LogUtils.log(BrandNameView.class, "点击了BrandNameView");
    }
}
