package com.mimevio.shop.reconstract.mine.topic.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicCreateActivity;

/**
 * Header of my topic's page: name, description and item count. In manage mode it offers the
 * edit entry, which opens the topic's edit screen; the empty part shows while the topic has no
 * items.
 */
public class TopicSummaryView extends LinearLayout {

    private TopicEntity topic;

    public TopicSummaryView(Context context) {
        super(context);
        inflate(context, R.layout.v_topic_summary, this);
        findViewById(R.id.tv_topic_summary_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topic != null) {
                    Intent intent = new Intent(getContext(), TopicCreateActivity.class);
                    intent.putExtra("topic_summary", topic);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setData(TopicEntity topic) {
        this.topic = topic;
        ((TextView) findViewById(R.id.tv_topic_summary_name)).setText(topic.name);
        ((TextView) findViewById(R.id.tv_topic_summary_desc)).setText(topic.description);
        ((TextView) findViewById(R.id.tv_topic_summary_count)).setText(String.valueOf(topic.totalCount));
    }

    public void setEditVisible(boolean visible) {
        findViewById(R.id.tv_topic_summary_edit).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmptyVisible(boolean visible) {
        findViewById(R.id.ll_topic_summary_empty).setVisibility(visible ? VISIBLE : GONE);
    }
}
