/*
 * Shows one topic card: title, product count, seller count, a horizontal product strip and a
 * follow button. initViews binds the views and sets the item click and follow-change listeners,
 * which read topicEntity at the time of the event. bindTopic stores the topic and source, fills
 * the views and sets a whole-card click. The nested TopicBroadCastReceiver holds the bound topic
 * id and type; when a follow-success broadcast matches both, it refreshes this card's follow
 * button, keeping cards for the same topic in step. bindTopic has to run before any broadcast can
 * match, since the receiver ignores everything while its topic id is null.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.live.model.ProductTopicEntity;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.nhome.views.RecyclerViewOnItemClickListener;
import com.mimevio.shop.reconstract.topic.views.TopicRelativeHProductView;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 主题视图
 */
public class ProductTopicView extends YMTLinearLayout {
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_product_users)
    TextView tvProductUsers;
    @BindView(R.id.list_product)
    TopicRelativeHProductView listProduct;
    @BindView(R.id.ftb_home_topic)
    FollowTopicButton followTopicButton;
    /**
     * Null until the first non-null bindTopic, so until then item clicks and follow changes do
     * nothing.
     */
    private ProductTopicEntity topicEntity;
    /**
     * Source mark passed on unchanged to TopicCombineLauncher when a topic is opened.
     */
    private String source;
    private TopicBroadCastReceiver receiver;

    public ProductTopicView(Context context) {
        super(context);
    }

    public ProductTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        inflate(getContext(), R.layout.item_product_view_a, this);
        ButterKnife.bind(this);
        setWhiteVertical();


        listProduct.setOnItemClickListener(new RecyclerViewOnItemClickListener(mContext) {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // The size check keeps position inside prods; the topic opens at the clicked
                // product, and the view is logged before opening.
                if (topicEntity != null && topicEntity.prods != null && topicEntity.prods.size() > position) {
                    if (!topicEntity.prods.isEmpty()) {
                        logSubjectView(topicEntity.id);
                        TopicCombineLauncher.openTopicWithTitle(mContext, topicEntity.id, topicEntity.prods.get(position).id, source, topicEntity.title);
                    }
                }
            }
        });

        //添加关注
        followTopicButton.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
            @Override
            public void change(boolean isFollow) {
                // Writes the new state back into topicEntity so a later bindTopic with the same
                // object shows it, then logs through EventLogger and Umeng.
                if (topicEntity != null) {
                    topicEntity.followed = isFollow;
                    logFollowSubject(isFollow, topicEntity.id);
                    if (isFollow) {
                        UmengEventUtil.onEvent(mContext, "b_btn_follow_topic_f_home_click");
                    } else {
                        UmengEventUtil.onEvent(mContext, "b_btn_unfollow_topic_f_home_click");
                    }
                }
            }

        });
        // The receiver is created once per view here; it is registered on attach and
        // unregistered on detach.
        receiver = new TopicBroadCastReceiver(this);
    }

    /**
     * 数据绑定
     */
    public void bindTopic(String sourceMark, ProductTopicEntity aTopicEntity) {
        // A null entity returns early and leaves the previous topic in place.
        if (aTopicEntity != null) {
            this.source = sourceMark;
            this.topicEntity = aTopicEntity;
            // The receiver is pointed at the new topic first, so broadcasts are matched against it
            // from now on.
            receiver.setTopicIdAndTyp(topicEntity.id, topicEntity.type);

            // A null or empty list clears the strip so products of a previous topic do not remain.
            if (aTopicEntity.prods != null && !aTopicEntity.prods.isEmpty()) {
                listProduct.setListData(aTopicEntity.prods);
            } else {
                listProduct.clearData();
            }

            // A count above zero shows e.g. ", 12件商品" for 12; zero or less hides the text with
            // INVISIBLE, keeping its space.
            if (aTopicEntity.prodsNum > 0) {
                tvProductNum.setText(", " + String.valueOf(aTopicEntity.prodsNum) + "件商品");
                tvProductNum.setVisibility(View.VISIBLE);
            } else {
                tvProductNum.setVisibility(View.INVISIBLE);
            }


            // The seller count is always shown, even zero, e.g. "来自0位买手".
            tvProductUsers.setText("来自" + String.valueOf(aTopicEntity.sellersNum) + "位买手");
            tvTheme.setText(aTopicEntity.title);

            followTopicButton.updateFollow(aTopicEntity.followed, aTopicEntity.id, aTopicEntity.type, aTopicEntity.id);
            // The whole card opens the topic at its first product; with no products only the Umeng
            // event is sent.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(mContext, "b_btn_topic_f_p_d_click");
                    if (topicEntity != null && topicEntity.prods != null
                            && !topicEntity.prods.isEmpty()) {
                        TopicCombineLauncher.openTopicWithTitle(mContext, topicEntity.id, topicEntity.prods.get(0).id, source, topicEntity.title);
                        logSubjectView(topicEntity.id);
                    }
                }
            });

            // Each bind starts the strip at its first item.
            listProduct.setSelection(0);
        }
    }


    /**
     * 设置关注状态
     */
    public void setFollowed(boolean isFollowed) {
        // Only refreshes the button; topicEntity.followed is not changed here, unlike in the
        // follow-change listener.
        followTopicButton.refreshState(isFollowed);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This action name must match the one checked in onReceive.
        LocalBroadcasts.registerActions(receiver, "Actionaction_attention_success");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcasts.unregister(receiver);
    }

    /**
     * Logs the related_subject click and prints the same data under this class's name.
     */
    public void logSubjectView(String subjectId) {
        Map<String, String> data = new HashMap<>();
        data.put("subject_id", subjectId);
        EventLogger.logClick("related_subject", data, "product");
        EventLogger.printEvent(this.getClass().getName(), data);
    }

    public void logFollowSubject(boolean isFollow, String subjectId) {
        HashMap<String, String> kvs = new HashMap<>();
        kvs.put("subject_id", subjectId);
        EventLogger.logClick(isFollow ? "followsubject" : "unfollowsubject", kvs,
                "product");
    }

    /**
     * 主题广播接受者
     *
     */
    public static class TopicBroadCastReceiver extends BroadcastReceiver {
        /**
         * A SoftReference so the receiver does not keep the view reachable by itself; once
         * cleared, matching broadcasts are ignored.
         */
        SoftReference<ProductTopicView> mLocalTopicView;
        private String topicId;
        private int topicType;

        public TopicBroadCastReceiver(ProductTopicView fv) {
            mLocalTopicView = new SoftReference<>(fv);
        }

        public void setTopicIdAndTyp(String Id, int type) {
            topicId = Id;
            topicType = type;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Actionaction_attention_success".equals(intent
                    .getAction())) {
                String aTopicid = intent.getStringExtra("id");
                // A missing type defaults to -1 and a missing state to false. Both id and type
                // must match: topic "a" of type 2 ignores a broadcast for "a" with type 1.
                int aTopicType = intent.getIntExtra("type", -1);
                boolean isFollow = intent.getBooleanExtra("state", false);
                if (topicId != null && topicId.equals(aTopicid) && topicType == aTopicType) {
                    if (mLocalTopicView != null && mLocalTopicView.get() != null) {
                        mLocalTopicView.get().setFollowed(isFollow);
                    }
                }
            }
        }
    }


}
