/*
 * Shows the collected-diary screen for when the user has no collected diaries: a header view sits
 * above a staggered list whose pages MineCollectController fetches into MineCollectAdapter. Paging
 * stops once the controller's page counter passes 4. Pull-to-refresh sends a local broadcast
 * instead of reloading here.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.adapter.MineCollectAdapter;
import com.mimevio.shop.reconstract.mine.collect.controller.MineCollectController;
import com.mimevio.shop.reconstract.mine.collect.views.CollectDiaryEmptyView;
import com.mimevio.shop.reconstract.mine.common.BaseStaggeredFragment;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * 我的收藏- 日记列表汇总 <br>
 */
public class CollectDiaryEmptyFragment extends BaseStaggeredFragment {

    private MineCollectAdapter collectAdapter;
    private MineCollectController collectController;


    @Override
    protected void onLoadMore() {
        // The cap uses the controller's own page counter. At page 4 one more page is requested; at
        // page 5 or above the pull container is told there is nothing more to load.
        if(collectController.page>4) {
            pullContainer.loadComplete(false);
        }
        else{
            collectController.loadDiaryPage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_stagged, container, false);
        ButterKnife.bind(this, view);

        collectAdapter = new MineCollectAdapter(getActivity());
        // The controller is given the adapter it fills, so the adapter has to exist first.
        collectController = new MineCollectController(collectAdapter, createCallback());
        super.start();

        return view;
    }


    @Override
    protected void checkSessionTimeout() {
        // Loading indicators are hidden before the base class runs its own handling.
        loading.hideAll();

        super.checkSessionTimeout();

        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object o) {
                // Refresh does not call the controller here. It only sends this action to whatever
                // receiver is registered for it.
                LocalBroadcasts.sendAction("Actionaction_mine_collect_diary_refresh");
            }
        });

    }


    @Override
    protected void recordPause() {
        collectController.refreshDiaryPage();
    }

    @Override
    protected YMTRecycleAdapter createAdapter() {
        return collectAdapter;
    }

    @Override
    protected View createHeaderView() {
        return new CollectDiaryEmptyView(getActivity());
    }
}
