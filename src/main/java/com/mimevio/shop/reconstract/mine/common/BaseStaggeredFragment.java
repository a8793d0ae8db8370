/*
 * Base for a pull-to-refresh staggered two-column list with a loading overlay; subclasses provide
 * the adapter, load-more handling and an optional header. Unlike BaseRecycleFragment,
 * checkSessionTimeout builds the list here and recordPause is the reload hook. start, the retry
 * button, the builder's refresh callback and onRefresh all call recordPause. onRecyclerReady lets
 * subclasses adjust the builder before it is built.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.view.View;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.tortanix.framework.callback.Callback2;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 * 我的 — 基础页面
 */
public abstract class BaseStaggeredFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {
    @BindView(R.id.loading_diary_stagged)
    protected YMTLoadingLayout loading;

    @BindView(R.id.recycler_view_fav_diary)
    protected PullToRefreshStaggeredGridLayout pullContainer;

    protected RecycleBuilder builder;
    private boolean firstLoad = true;

    protected void start(){
        checkSessionTimeout();
        recordPause();
    }

    /**
     * Each call replaces builder with a new RecycleBuilder over the same pullContainer and
     * re-registers the listeners; start calls it before recordPause so the list exists when
     * loading begins.
     */
    protected void checkSessionTimeout(){
        loading.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordPause();
            }
        });
        builder = new RecycleBuilder(getActivity(),pullContainer);
        builder.setUseDefaultDecoration(true);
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
                recordPause();
            }
        });
        builder.setHeaderView(createHeaderView());
        // Runs after every setter and before build, so subclass changes to builder reach the built
        // list.
        onRecyclerReady();
        builder.build();
    }

    protected void recordPause() {

    }

    protected void onRecyclerReady() {

    }

    protected View createHeaderView(){
        return null;
    }
    /**下拉刷新回调**/
    @Override
    public void onRefresh(PullToRefreshBase refreshView){
        recordPause();
    };

    protected abstract YMTRecycleAdapter createAdapter();

    protected abstract void onLoadMore();

    protected BaseCallback createCallback() {
        return new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                // firstLoad is private here, so only these callbacks change it, and the retry
                // screen appears only for failures before the first success.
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
