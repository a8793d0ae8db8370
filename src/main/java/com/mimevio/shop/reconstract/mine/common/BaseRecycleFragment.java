/*
 * Sets up a pull-to-refresh two-column recycler list with a loading overlay for subclasses, which
 * supply the adapter, load-more handling, an optional header and the reload logic. start builds
 * the list through a RecycleBuilder and then calls checkSessionTimeout. Retry and pull-to-refresh
 * also call checkSessionTimeout, so it is where subclasses fetch data. createCallback returns a
 * response handler that shares the firstLoad flag with the fragment.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.view.View;

import butterknife.BindView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 * 我的 — 基础页面
 */
public abstract class BaseRecycleFragment extends BaseFragment{

    @BindView(R.id.loading_mine_common)
    public YMTLoadingLayout loading;

    @BindView(R.id.rv_mine_common)
    public PullToRefreshRecycleView pullContainer;

    protected RecycleBuilder builder;
    protected boolean firstLoad = true;

    /**
     * Needs the bound loading and pullContainer views, so it must run after view binding;
     * recordPause runs just before build, while the builder is configured but not yet built.
     */
    protected void initRecycler(){
        loading.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSessionTimeout();
            }
        });

        builder = new RecycleBuilder(getActivity(),pullContainer);
        builder.setSpanCount(2);
        builder.setAdapter(createAdapter());
        builder.setLoadMoreListener(new Callback2() {
            @Override
            public void call(Object obj) {
                onLoadMore();
            }
        });
        builder.setRefreshListener(new Callback2() {
            @Override
            public void call(Object obj) {
                checkSessionTimeout();
            }
        });
        builder.setHeaderView(createHeaderView());
        recordPause();
        builder.build();
    }

    protected void start(){
        initRecycler();
        checkSessionTimeout();
    }

    protected void checkSessionTimeout(){
    }

    protected void recordPause() {

    }

    protected View createHeaderView(){
        return null;
    }

    protected abstract YMTRecycleAdapter createAdapter();

    protected abstract void onLoadMore();

    protected BaseCallback createCallback() {
        return new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                // firstLoad turns false on the first success only; a later failure then skips the
                // retry screen and just ends the pull.
                if (firstLoad) {
                    firstLoad = false;
                }
                loading.hideAll();
                pullContainer.loadComplete(hasData);
            }

            @Override
            public void onFailed(HttpError error) {
                if (firstLoad) {
                    loading.showRetry();
                }
                pullContainer.loadComplete(hasData);
            }
        };
    }
}
