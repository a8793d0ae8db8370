package com.mimevio.shop.reconstract.mine.topic.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicCreateActivity;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicDetailActivity;
import com.tortanix.framework.utils.ImageLoadUtils;

import java.util.Map;

/**
 * One row of two topic cards on the "Me" page. The map holds the left card under "1" and the
 * right one under "2"; the first row has no left topic, its place is the "create a topic" card.
 * A missing right topic leaves its place empty.
 */
public class TopicView extends LinearLayout {

    public TopicView(Context context) {
        super(context);
        inflate(context, R.layout.v_mine_topic_row, this);
    }

    public void setData(Map<String, TopicEntity> data) {
        TopicEntity left = data.get("1");
        if (left == null) {
            findViewById(R.id.iv_topic_row_pic1).setVisibility(GONE);
            ((TextView) findViewById(R.id.tv_topic_row_name1)).setText("+");
            findViewById(R.id.ll_topic_row_card1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), TopicCreateActivity.class));
                }
            });
        } else {
            bindCard(left, R.id.ll_topic_row_card1, R.id.iv_topic_row_pic1, R.id.tv_topic_row_name1, R.id.tv_topic_row_count1);
        }
        TopicEntity right = data.get("2");
        if (right == null) {
            findViewById(R.id.ll_topic_row_card2).setVisibility(INVISIBLE);
        } else {
            bindCard(right, R.id.ll_topic_row_card2, R.id.iv_topic_row_pic2, R.id.tv_topic_row_name2, R.id.tv_topic_row_count2);
        }
    }

    private void bindCard(final TopicEntity topic, int cardId, int picId, int nameId, int countId) {
        ImageLoadUtils.displayImage2(topic.getFirstPic(), (ImageView) findViewById(picId));
        ((TextView) findViewById(nameId)).setText(topic.name);
        ((TextView) findViewById(countId)).setText(String.valueOf(topic.totalCount));
        findViewById(cardId).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                intent.putExtra("topic_id", topic.id);
                getContext().startActivity(intent);
            }
        });
    }
}
