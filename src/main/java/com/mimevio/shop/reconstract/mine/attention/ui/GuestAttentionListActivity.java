package com.mimevio.shop.reconstract.mine.attention.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.attention.model.GuestAttentionBasicItem;
import com.mimevio.shop.reconstract.mine.attention.views.GuestAttentionHeaderView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

/**
 * Another user's topic ("topic_combine_topic_id"): its head with the owner and a follow button.
 */
public class GuestAttentionListActivity extends BaseActivity {

    public static final String EXTRA_TOPIC_ID = "topic_combine_topic_id";

    public static void start(Context context, String topicId) {
        Intent intent = new Intent(context, GuestAttentionListActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_attention_list);
        final GuestAttentionHeaderView headerView = (GuestAttentionHeaderView) findViewById(R.id.ghv_guest_attention_list);
        AttentionApi.getInstance().loadTopicAttentionStatus(getIntent().getStringExtra(EXTRA_TOPIC_ID), new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                headerView.bindItem((GuestAttentionBasicItem) result);
            }

            @Override
            public void onFailed(HttpError error) {
                AndroidUtils.showAppToast(error.msg);
            }
        });
    }
}
