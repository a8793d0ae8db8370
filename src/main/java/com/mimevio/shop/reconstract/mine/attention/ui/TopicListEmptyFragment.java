/*
 * Shows an empty-state header above a grid of topics. onCreateView builds the adapter and
 * controller and then starts the base fragment. The builder callbacks set a grid layout and a
 * refresh that sends a local broadcast. Load-more always stops at once.
 */
package com.mimevio.shop.reconstract.mine.attention.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.adapter.MineCollectAdapter;
import com.mimevio.shop.reconstract.mine.attention.views.AttentionTopicEmptyView;
import com.mimevio.shop.reconstract.mine.collect.controller.MineCollectController;
import com.mimevio.shop.reconstract.mine.common.BaseRecycleFragment;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.utils.LocalBroadcasts;

public class TopicListEmptyFragment extends BaseRecycleFragment {
    private MineCollectAdapter adapter;
    private MineCollectController controller;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid_detail_list,container,false);
        ButterKnife.bind(this, view);
        adapter = new MineCollectAdapter(getActivity());
        // Both fields are set before super.start(), because createAdapter returns adapter and
        // checkSessionTimeout uses controller.
        controller = new MineCollectController(adapter, createCallback());
        super.start();
        return view;
    }

    @Override
    protected void recordPause() {
        builder.setLayoutType(RecycleBuilder.LayoutType.GridLayout);
        builder.setUseDefaultDecoration(true);
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object o) {
                // A refresh does not reload this fragment directly; it sends this local broadcast
                // action to any receiver registered for it.
                LocalBroadcasts.sendAction("Actionmine_attention_topic_refresh");
            }
        });
    }

    @Override
    protected void checkSessionTimeout() {
        controller.refreshTopics();
    }

    @Override
    protected YMTRecycleAdapter createAdapter() {
        return adapter;
    }

    @Override
    protected View createHeaderView() {
        // A new empty-state view is built on every call.
        return new AttentionTopicEmptyView(getActivity());
    }

    @Override
    protected void onLoadMore() {
        // Each load-more ends at once instead of asking the controller for another page.
        pullContainer.loadComplete(false);
    }

}
