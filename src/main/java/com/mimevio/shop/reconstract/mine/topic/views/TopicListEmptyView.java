package com.mimevio.shop.reconstract.mine.topic.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicCreateActivity;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;

/**
 * Shown in the topic picker while the user has no topic: a tap creates the first one, logged
 * like the picker's "create new" row.
 */
public class TopicListEmptyView extends LinearLayout implements View.OnClickListener {

    private String pageTitle = "";
    private String pageId = "";

    public TopicListEmptyView(Context context) {
        super(context);
        inflate(context, R.layout.v_topic_list_empty, this);
        findViewById(R.id.ll_topic_list_empty_create).setOnClickListener(this);
    }

    public void setTexts(String pageTitle, String pageId) {
        this.pageTitle = pageTitle;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(pageTitle)) {
            PersonalTrackingLogger.getInstance().addToNewTheme(pageId);
        }
        PersonalTrackingLogger.getInstance().addToNewCollect(pageTitle);
        Intent intent = new Intent(getContext(), TopicCreateActivity.class);
        intent.putExtra("page_from", "select_topic");
        getContext().startActivity(intent);
    }
}
