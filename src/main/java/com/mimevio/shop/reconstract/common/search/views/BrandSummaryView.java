/*
 * Shows a brand or topic header built from one ProdAssortmentBasicInfo: the name, product, note
 * and follower counts, a follow button and a description view. initViews inflates and binds the
 * layout. setData then fills the views, points the follow button at the right id and registers a
 * local broadcast receiver so that follow changes made elsewhere refresh this button. Each
 * receiver lives from one setData call until the next, or until the view leaves the window.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.common.search.model.ProdAssortmentBasicInfo;
import com.mimevio.shop.reconstract.live.views.ProductRelativeBrandView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.lang.ref.SoftReference;

/**
 * 品牌详情view介绍和描述
 */
public class BrandSummaryView extends YMTLinearLayout {

    @BindView(R.id.tv_brand_summary_view_brand_name)
    TextView brandName_TV;
    @BindView(R.id.tv_brand_summary_view_prod_count)
    TextView prodCount_TV;
    @BindView(R.id.tv_brand_summary_view_note_count)
    TextView noteCount_TV;
    @BindView(R.id.tv_brand_summary_view_attention_count)
    TextView attentionCount_TV;
    @BindView(R.id.ftv_brand_summary_view_follow)
    FollowTopicButton follow_BTN;
    @BindView(R.id.BrandDescriptionView)
    BrandDescriptionView BrandDescriptionView;



    /**
     * Null until the first setData call.
     */
    private ProductRelativeBrandView.BrandBroadCastReceiver broadcastReceiver;
    /**
     * Sent with each follow-tracking call; it stays empty unless a caller assigns it.
     */
    public String pageSource = "";

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public BrandSummaryView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param attrs 属性
     */
    public BrandSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_brand_detail_summary_view, this);
        ButterKnife.bind(this);
        // This logging listener is replaced in setData, whose listener also tracks follow changes.
        follow_BTN.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {

            @Override
            public void change(boolean isFollow) {
                ClassificationLog.getInstance().trackFollowPage(pageSource);
            }
        });
    }

    /**
     * topicBasicInfo must not be null, since every field is read without a check. Counts are shown
     * behind fixed labels, so a prodCount of 12 shows as 商品 12.
     */
    public void setData(final ProdAssortmentBasicInfo topicBasicInfo) {
        this.setVisibility(View.VISIBLE);
        brandName_TV.setText(topicBasicInfo.title);
        prodCount_TV.setText(String.format("商品 %s", String.valueOf(topicBasicInfo.prodCount)));
        noteCount_TV.setText(String.format("笔记 %s", String.valueOf(topicBasicInfo.noteCount)));
        attentionCount_TV.setText(String.format("关注 %s", String.valueOf(topicBasicInfo.beAttentionCount)));
        String attentionId;
        // For assortmentType 4 the follow target is keyed by title, and the same case sets the
        // last updateFollow flag to true; any other type follows by brandId with that flag false.
        if (topicBasicInfo.assortmentType == 4) {
            attentionId = topicBasicInfo.title;
        } else {
            attentionId = topicBasicInfo.brandId;
        }
        follow_BTN.updateFollow(topicBasicInfo.isAttention, attentionId, topicBasicInfo.type, "", topicBasicInfo.assortmentType == 4);
        BrandDescriptionView.setData(topicBasicInfo);


        // Each setData call unregisters the previous receiver before registering a new one.
        // onDetachedFromWindow unregisters the current one.
        if (broadcastReceiver != null) {
            LocalBroadcasts.unregister(broadcastReceiver);
        }
        // The receiver is given brandId whatever the assortmentType, even when attentionId above
        // is the title.
        broadcastReceiver = new ProductRelativeBrandView.BrandBroadCastReceiver(follow_BTN, topicBasicInfo.brandId);
        LocalBroadcasts.registerActions(broadcastReceiver, "Actionaction_attention_success");
        // Writing isFollow back into topicBasicInfo keeps the model passed in consistent with the
        // button, so a later setData with the same object shows the new state.
        follow_BTN.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {

            @Override
            public void change(boolean isFollow) {
                topicBasicInfo.isAttention = isFollow;
                ClassificationLog.getInstance().trackFollowPage(pageSource);
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcasts.unregister(broadcastReceiver);
        super.onDetachedFromWindow();
    }


    /**
     * 广播接收者
     */
    public static class BrandBroadCastReceiver extends BroadcastReceiver {

        /**
         * A soft reference, so the receiver does not by itself keep the button alive; get() can
         * return null once the reference is cleared, and onReceive checks for that.
         */
        SoftReference<FollowTopicButton> mLocalFollowBottom;
        private String brandId;

        public BrandBroadCastReceiver(FollowTopicButton followBottom, String brandId) {
            mLocalFollowBottom = new SoftReference<FollowTopicButton>(followBottom);
            this.brandId = brandId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the attention-success action, and only when the broadcast's id extra
            // equals brandId; state defaults to false when that extra is absent.
            if ("Actionaction_attention_success".equals(intent.getAction())) {
                String fbrandId = intent.getStringExtra("id");
                boolean isFollowing = intent.getBooleanExtra("state", false);
                if (brandId != null && brandId.equals(fbrandId) && mLocalFollowBottom != null && mLocalFollowBottom.get() != null) {
                    mLocalFollowBottom.get().refreshState(isFollowing);
                }
            }
        }
    }


}
