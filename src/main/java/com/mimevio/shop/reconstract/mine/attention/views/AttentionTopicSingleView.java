/*
 * Shows one followed topic as a card with a title, a people count, a note or product count and up
 * to four pictures. bindData fills the card, and bindDataInEditMode also sets the select mode and
 * the selection marks. The card and each picture share onClick. In select mode with a listener
 * set, a tap hands the topic to that listener; otherwise it opens the topic with the index of the
 * tapped picture. The topic, listener and select mode are kept in fields, so a tap acts on the
 * last values bound.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.attention.ui.GuestAttentionListActivity;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

public class AttentionTopicSingleView extends YMTLinearLayout implements View.OnClickListener {
    @BindView(R.id.tv_home_diary_single_title)
    TextView title;

    @BindView(R.id.tv_home_diary_single_nums_people)
    TextView numsOfPeople;

    @BindView(R.id.tv_home_diary_single_nums_notes)
    TextView numsOfNotes;

    @BindView(R.id.iv_home_diary_single_v1)
    AutoScaleImageView picOne;

    @BindView(R.id.iv_home_diary_single_v2)
    AutoScaleImageView picTwo;

    @BindView(R.id.iv_home_diary_single_v3)
    AutoScaleImageView picThree;

    @BindView(R.id.iv_home_diary_single_v4)
    AutoScaleImageView picFour;

    @BindView(R.id.iv_mine_topic_select)
    public View ivSelect;

    @BindView(R.id.iv_topic_card_check)
    public ImageView ivCheck;

    private AttentionTopicItem topic;
    private Callback2 clickListener;
    private boolean selectMode;

    public AttentionTopicSingleView(Context context) {
        super(context);
    }

    public AttentionTopicSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Binding happens before the listeners are set, because the four picture fields stay null
        // until ButterKnife.bind fills them.
        contentView = inflate(mContext, R.layout.v_mine_single_topic, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
        picOne.setOnClickListener(this);
        picTwo.setOnClickListener(this);
        picThree.setOnClickListener(this);
        picFour.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Select mode without a listener does not return here, so the tap falls through and opens
        // the topic.
        if (selectMode && clickListener != null) {
            clickListener.call(topic);
            return;
        }
        // The picture views map to indexes 0 to 3. A tap on the card itself reaches the default
        // branch and uses index 0.
        switch (view.getId()) {
            case R.id.iv_home_diary_single_v1:
                openTopic(0);
                break;
            case R.id.iv_home_diary_single_v2:
                openTopic(1);
                break;
            case R.id.iv_home_diary_single_v3:
                openTopic(2);
                break;
            case R.id.iv_home_diary_single_v4:
                openTopic(3);
                break;
            default:
                openTopic(0);
                break;
        }
    }

    private void openTopic(int index) {
        // Nothing opens when the topic is null or has no pictures, even if the topic has notes.
        if (!(topic == null || topic.picList == null || topic.picList.isEmpty())) {
            // Type 107 opens GuestAttentionListActivity with the id as a string and logs no event.
            if (topic.type == 107) {
                Intent combine = new Intent(mContext, GuestAttentionListActivity.class);
                combine.putExtra("topic_combine_topic_id", topic.id + "");
                mContext.startActivity(combine);
            } else {
                // Topics with notes open the web page with one picture; other topics open the
                // default page. Both paths log the topic id and the tapped index.
                if (topic.noteCount > 0) {
                    // A tapped slot past the list's size opens with the last picture in the list.
                    TopicCombineLauncher.openTopicWeb(mContext, topic.title,
                                                      topic.picList.get(Math.min(index, topic.picList.size() - 1)), topic.id + "",
                                                      "关注的清单");
                    PersonalTrackingLogger.getInstance().showRecommendTopicsFromNotes(topic.id, index);
                } else {
                    TopicCombineLauncher.openTopicDefault(mContext, topic.id + "");
                    PersonalTrackingLogger.getInstance().showRecommendTopics(topic.id, index);
                }
            }
        }
    }

    public void setListener(Callback2 clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData(AttentionTopicItem item) {
        // The topic is stored before the null check, so a null item clears it and later taps open
        // nothing, while the texts and pictures keep their old values.
        topic = item;
        if (topic != null) {
            title.setText(topic.title);
            numsOfPeople.setText("来自" + topic.userNum + "位哈尼");
            // The second count shows notes when there are any, otherwise products. For a noteCount
            // of 0 and a prodCount of 5 it reads , 5件商品.
            if (topic.noteCount > 0) {
                numsOfNotes.setText(", " + item.noteCount + "篇笔记");
            } else {
                numsOfNotes.setText(", " + item.prodCount + "件商品");
            }
            // All four slots are cleared first, so a reused card keeps no picture from its
            // previous topic.
            picOne.setImageDrawable(null);
            picTwo.setImageDrawable(null);
            picThree.setImageDrawable(null);
            picFour.setImageDrawable(null);
            if (topic.picList != null) {
                String url;
                // Only the first four urls load; picture slots past the list's size are left
                // empty.
                for (int i = 0; i < topic.picList.size(); i++) {
                    url = topic.picList.get(i);
                    switch (i) {
                        case 0:
                            ImageLoadUtils.displayImage2(url, picOne);
                            break;
                        case 1:
                            ImageLoadUtils.displayImage2(url, picTwo);
                            break;
                        case 2:
                            ImageLoadUtils.displayImage2(url, picThree);
                            break;
                        case 3:
                            ImageLoadUtils.displayImage2(url, picFour);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public void bindDataInEditMode(AttentionTopicItem item, boolean selectMode) {
        // item must not be null here, because isRecom is read after bindData.
        this.selectMode = selectMode;
        bindData(item);
        // For a recommended item the two marks keep their previous visibility. Otherwise, with
        // selectMode true and IsSelected false, ivSelect is gone and ivCheck shows edit_uncheck.
        if (!item.isRecom) {
            ivSelect.setVisibility(item.IsSelected ? View.VISIBLE : View.GONE);
            ivCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            ivCheck.setImageDrawable(mContext.getResources().getDrawable(
                    item.IsSelected ? R.drawable.edit_check : R.drawable.edit_uncheck));
        }
    }
}
