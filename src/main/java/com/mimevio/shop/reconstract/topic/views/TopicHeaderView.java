/*
 * Header for a topic collection page showing an optional picture, the title, an optional
 * description and a follow button. bindTopic fills these from a TopicCombineHeaderEntity and
 * subscribes to login and follow broadcasts, and onReceiveBroadCast then keeps the follow button
 * in step with follows made after login or elsewhere. When the user toggles the button, the
 * listener set in initViews writes the new state back into the bound entity and logs it with the
 * page source.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.topic.model.TopicCombineHeaderEntity;
import com.mimevio.shop.reconstract.ylog.SubjectFollowLog;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 合辑头部，头部图片和文字
 */
public class TopicHeaderView extends YMTLinearLayout{

    /** 头部图片 */
    @BindView(R.id.topic_combine_header_pic)
    ImageView       headerPic;
    /** 头部主题标题 */
    @BindView(R.id.tv_topic_combine_header_title)
    TextView        tvTitle;
    /** 头部主题描述 */
    @BindView(R.id.tv_topic_combine_header_describe)
    TextView        tvDescribe;
    /** 跟随主题按钮 */
    @BindView(R.id.ftb_topic_combine_follow)
    FollowTopicButton followTopicButton;

    /**
     * Kept from the last non-null bind; the follow listener and broadcast handler do nothing until
     * it is set.
     */
    private TopicCombineHeaderEntity topic;
    private String pageSource;

    public TopicHeaderView(Context context) {
        super(context);
    }

    public TopicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.topic_combine_list_header, this);
        ButterKnife.bind(this);

        setWhiteVertical();

        followTopicButton.setFollowChangeListener(new FollowTopicButton.IFollowChangeListener() {
            @Override
            public void change(boolean follow) {
                // Writing follow back to the entity keeps the model in step with the button, so a
                // later rebind of the same entity shows the new state.
                if (topic != null) {
                    topic.follow = follow;
                    SubjectFollowLog.getInstance().trackSubjectFollowStatus(follow, String.valueOf(topic.id), pageSource);
                }
            }
        });
    }

    public void bindTopic(TopicCombineHeaderEntity topic, String pageSource){
        this.pageSource = pageSource;
        // A null topic only updates pageSource and leaves every view and the stored topic as they
        // were.
        if (topic != null) {
            this.topic = topic;
            // Null and empty pic both hide the picture with GONE, so it takes no space.
            if (this.topic.pic != null && !this.topic.pic.equals("")) {
                ImageLoadUtils.displayImage2(this.topic.pic, headerPic);
                headerPic.setVisibility(View.VISIBLE);
            } else {
                headerPic.setVisibility(View.GONE);
            }
            tvTitle.setText(this.topic.theme);
            // pageSource is compared with equals here, so it must be non-null whenever topic is;
            // on the hot-list page the button is hidden with INVISIBLE, keeping its space.
            if (pageSource.equals("app_hot_list_page")) {
                followTopicButton.setVisibility(View.INVISIBLE);
            } else {
                followTopicButton.setVisibility(View.VISIBLE);
            }
            followTopicButton.updateFollow(topic.follow, String.valueOf(topic.id), topic.topictype, String.valueOf(topic.id));

            if (this.topic.desc != null && !this.topic.desc.equals("")) {
                tvDescribe.setText(this.topic.desc);
                tvDescribe.setVisibility(View.VISIBLE);
            } else {
                tvDescribe.setVisibility(View.GONE);
            }
            registerBroadCast(new String[]{
                    "ActionUser_Login_Success",
                    "Actionaction_attention_success",
                    "Actionaction_attention_fail"
            });
        }
    }

    @Override
    protected void onReceiveBroadCast(Intent intent) {

        String action = intent.getAction();

        // After login, a broadcast whose extra_action_for_login equals this topic's id as a string
        // makes the button send its follow request.
        if ("ActionUser_Login_Success".equals(action)) {

            String extra = intent.getStringExtra("extra_action_for_login");

            if (topic != null && followTopicButton != null &&
                    String.valueOf(topic.id).equals(extra)) {
                followTopicButton.sendFollowRequest();
            }
        } else if ("Actionaction_attention_success".equals(action)) {// 用户关注及取消关注回调

            String id = intent.getStringExtra("id");
            int type = intent.getIntExtra("type", -1);
            boolean isFollow = intent.getBooleanExtra("state", false);
            // Only a broadcast for this topic's id with type 106 updates the button; a missing
            // state extra counts as not followed.
            if (topic != null && followTopicButton != null && String.valueOf(topic.id).equals(id) && type == 106) {
                followTopicButton.refreshState(isFollow);
            }
        } else if ("Actionaction_attention_fail".equals(action)) {

        }
    }
}
