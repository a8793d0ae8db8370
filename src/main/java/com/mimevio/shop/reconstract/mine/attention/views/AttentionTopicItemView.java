/*
 * Shows one topic row in a followed-topics list. initViews inflates the row layout and binds its
 * views. setData then shows the title and the product and note counts, puts the follow button in
 * the followed state and sets the tap handlers. A tap on the row body opens either the topic's url
 * or the default topic page, depending on the topic's type and url.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicListEntity;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 类描述：话题列表中的item
 */
public class AttentionTopicItemView extends YMTLinearLayout {
    public String tag = "";
    public int count = 0;
    @BindView(R.id.tv_attention_topic_item_name)
    TextView topicName_TV; //话题名称
    @BindView(R.id.tv_attention_topic_item_username)
    TextView ownerName_TV;//话题所属
    @BindView(R.id.ll_attention_topic_item_come_from)
    LinearLayout comeFrom_LL; //来自
    @BindView(R.id.tv_attention_topic_item_prod_counts)
    TextView prodNum_TV; //关联商品数
    @BindView(R.id.tv_attention_topic_item_note_counts)
    TextView noteNum_TV;//关联笔记数

    //关注按钮
    @BindView(R.id.ftb_attention_topic_item_follow_btn)
    FollowTopicButton follow_FTB;

    @BindView(R.id.rl_attention_topic_item_whole)
    RelativeLayout whole_RL; //整体


    public AttentionTopicItemView(Context context) {
        super(context);
    }

    public AttentionTopicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating with this as the parent attaches the layout to this view before ButterKnife
        // binds the ids under it.
        contentView = inflate(mContext, R.layout.adapter_item_attention_topic, this);
        ButterKnife.bind(this);
    }


    /**
     * @param subject 填充的数据
     */
    public void setData(final AttentionTopicListEntity.AttentionTopicEntity subject) {
        // A null entity leaves the row showing whatever it held before.
        if (subject == null) {
            return;
        }
        //绑定数据
        topicName_TV.setText(subject.title);
        // Each count label is hidden when its count is zero or less. For a prodCount of 3 the
        // product label reads 3件商品; for 0 it is gone.
        prodNum_TV.setVisibility(subject.prodCount > 0 ? VISIBLE : GONE);
        prodNum_TV.setText(String.valueOf(subject.prodCount) + "件商品");
        noteNum_TV.setVisibility(subject.noteCount > 0 ? VISIBLE : GONE);
        noteNum_TV.setText(String.valueOf(subject.noteCount) + "篇笔记");
        //关注按钮开关
        follow_FTB.updateFollow(true, subject.id, subject.type, "");
        follow_FTB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalTrackingLogger.getInstance().showUserList();
            }
        });
        whole_RL.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击事件
                        PersonalTrackingLogger.getInstance().showSubjectList(subject.id);
                        // Only type 108 with a non-empty url opens the url. Type 108 with an empty
                        // url, or any other type even with a url, falls back to
                        // TopicCombineLauncher.openTopicDefault with the id.
                        if (!TextUtils.isEmpty(subject.url) && subject.type == 108) {
                            WebNavigator.getInstance().openUrl(mContext, subject.url);
                        } else {
                            TopicCombineLauncher.openTopicDefault(mContext, subject.id);
                        }
                    }
                });
    }
}
