package com.mimevio.shop.reconstract.mine.attention.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.diary.view.TopManageView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.ui.topbar.TopBar;

import java.io.Serializable;

/**
 * My topics: hosts TopicListFragment, and TopicListEmptyFragment while the list is empty. The
 * list fragment's controller sends the empty action; the empty page sends the refresh action.
 */
public class MyTopicListActivity extends BaseActivity {

    private static final String ACTION_EMPTY = "Actionmine_attention_topic_empty";
    private static final String ACTION_REFRESH = "Actionmine_attention_topic_refresh";

    @BindView(R.id.top_bar_attention_list)
    TopBar topBar;

    private TopicListFragment listFragment;
    private TopManageView manageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_topic_list);
        ButterKnife.bind(this);
        manageView = new TopManageView(this);
        topBar.setRightView(manageView);
        listFragment = new TopicListFragment();
        listFragment.setTopBar(topBar);
        listFragment.setManageView(manageView);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_my_topic_list, listFragment).commit();
    }

    private void showEmptyState(boolean isEmpty) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_my_topic_list, isEmpty ? new TopicListEmptyFragment() : listFragment);
        manageView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{ACTION_EMPTY, ACTION_REFRESH};
    }

    @Override
    protected void onBroadcast(String action, String message, Serializable data) {
        if (ACTION_EMPTY.equals(action)) {
            showEmptyState(true);
        } else if (ACTION_REFRESH.equals(action)) {
            showEmptyState(false);
        }
    }
}
