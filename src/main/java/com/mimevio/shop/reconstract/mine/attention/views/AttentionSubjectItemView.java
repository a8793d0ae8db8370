/*
 * Shows one subject row in a followed-subjects list. initViews inflates the row layout and binds
 * its views; setData then fills in the name, the join count and the follow count, and wires two
 * taps. A tap on the follow button only logs an event. A tap on the row body logs the subject id
 * and opens the subject's url. Of the public fields subjectData, label and count, setData sets
 * only subjectData.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionSubjectListEntity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 类描述：专题列表中的item
 */
public class AttentionSubjectItemView extends YMTLinearLayout {
    public AttentionSubjectListEntity.AttentionSubjectEntity subjectData;
    public String label = "";
    public int count = 0;

    @BindView(R.id.tv_attention_subject_item_name)
    TextView subjectName_TV; //专题名称
    @BindView(R.id.tv_attention_subject_join_counts)
    TextView partNums_TV;//参与人数
    @BindView(R.id.tv_attention_subject_attention_counts)
    TextView attentionCounts_TV;//关注人数

    //关注按钮
    @BindView(R.id.ftb_attention_subject_item_follow)
    FollowTopicButton follow_FTB;
    @BindView(R.id.rl_attention_subject_item_content)
    RelativeLayout whole_RL; //整体


    public AttentionSubjectItemView(Context context) {
        super(context);
    }

    public AttentionSubjectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Inflating with this as the parent attaches the layout to this view, so
        // ButterKnife.bind(this) can then find every bound id under it.
        contentView = inflate(mContext, R.layout.adapter_item_attention_subject, this);
        ButterKnife.bind(this);
    }


    /**
     * @param subject 填充的数据
     */
    public void setData(final AttentionSubjectListEntity.AttentionSubjectEntity subject) {
        // subject must not be null, because its fields are read with no check. Each call replaces
        // both click listeners, so a reused row acts on its latest subject.
        subjectData = subject;
        //绑定数据
        subjectName_TV.setText(subjectData.name);
        // Counts are formatted with %s, so an attendCount of 12 makes the label read 参与 12.
        partNums_TV.setText(String.format("参与 %s", subjectData.attendCount));
        attentionCounts_TV.setText(String.format("关注 %s", subjectData.attentionCount));
        //关注按钮开关
        follow_FTB.updateFollow(true, subject.id, 104, "");
        follow_FTB.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击进入打点
                PersonalTrackingLogger.getInstance().showUserListPage();
            }
        });
        whole_RL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击的跳转事件处理
                PersonalTrackingLogger.getInstance().showTopicList(subject.id);
                WebNavigator.getInstance().openUrl(mContext, subject.url);
            }
        });
    }
}
