/*
 * Shows recommended products in a grid under an empty-collection header, for when the user has no
 * collected products. Pull-to-refresh first asks the hosting activity to reload collections, and
 * refreshes recommendations only when that list comes back empty. MineCollectController pages the
 * recommendations up to a page cap. Visible items are reported for tracking, and an overridden
 * callback drives the loading and retry views.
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
import com.mimevio.shop.reconstract.mine.collect.model.CollectedProductListEntity;
import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.mimevio.shop.reconstract.mine.collect.views.CollectProductEmptyView;
import com.mimevio.shop.reconstract.mine.common.BaseRecycleFragment;
import com.mimevio.shop.reconstract.mine.common.RecycleBuilder;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.callback.ArgParser;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.callback.VarargsCallback;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.ListUtils;

/**
 * 我的商品收藏和推荐 <br>
 */
public class CollectProductEmptyFragment extends BaseRecycleFragment {

    private MineCollectAdapter collectAdapter;
    private MineCollectController collectController;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_common, container, false);
        ButterKnife.bind(this, view);

        initPage("collect_products", "collect_products", false);

        collectAdapter = new MineCollectAdapter(getActivity());
        // The controller is handed this class's own callback from the createCallback override
        // below.
        collectController = new MineCollectController(collectAdapter, createCallback());
        super.start();

        return view;
    }


    @Override
    protected void recordPause() {

        //recycler参数设置
        builder.setLayoutType(RecycleBuilder.LayoutType.GridLayout);
        builder.setUseDefaultDecoration(true);
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object o) {
                // 刷新下我的收藏
                final MineCollectedActivity activity = (MineCollectedActivity) getActivity();
                activity.loadCollectsWithCallback(new BaseCallback() {
                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        // On failure the refresh ends with the current hasData state.
                        pullContainer.loadComplete(hasData);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);

                        CollectedProductListEntity list = (CollectedProductListEntity) o;
                        // If collections are found, the refresh ends here and page tracking is
                        // turned off on the activity. If none are found, recommendations are
                        // reloaded instead, and this branch does not end the refresh.
                        if (ListUtils.isNotEmpty(list.list)) {
                            pullContainer.loadComplete(hasData);

                            activity.setPageTracking(false);
                        } else {
                            collectController.refreshMineProducts();
                        }

                    }
                });
            }
        });

        builder.addPageScrollListener(new VarargsCallback() {
            @Override
            public void call(Object... values) {
                ArgParser argParser = new ArgParser(values);
                final int start = argParser.getInt(0);
                final int end = argParser.getInt(1);

                // end is exclusive, so a callback with 0 and 4 reports positions 0 to 3; null
                // items are skipped.
                for (int pos = start; pos < end; pos++) {
                    MineProductEntity productItemEntity = (MineProductEntity) builder.getItem(pos);
                    if (null != productItemEntity) {
                        PersonalTrackingLogger.getInstance().reportRecommendProducts(productItemEntity.id, pos);
                    }
                }
            }
        });
    }


    @Override
    protected void checkSessionTimeout() {
        collectController.refreshMineProducts();
    }

    @Override
    protected YMTRecycleAdapter createAdapter() {
        return collectAdapter;
    }

    @Override
    protected View createHeaderView() {
        return new CollectProductEmptyView(getActivity());
    }

    @Override
    protected void onLoadMore() {
        // The cap uses the controller's page counter. Page 3 still loads one more page; page 4 or
        // above ends paging with no more data.
        if(collectController.page > 3){
            pullContainer.loadComplete(false);
        }else {
            collectController.loadMineProducts();
        }
    }

    @Override
    protected BaseCallback createCallback() {
        // Fields such as loading, pullContainer and hasData are read when a result arrives, not
        // when this callback is built.
        return new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                loading.hideAll();
                pullContainer.loadComplete(hasData);

                // Once a load has succeeded, firstLoad is false and a later failure only ends the
                // pull.
                if (firstLoad) {
                    firstLoad = false;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                // A failure before any success shows the retry view; the pull is ended in either
                // case.
                if (firstLoad) {
                    loading.showRetry();
                }
                pullContainer.loadComplete(hasData);
            }
        };
    }

}
