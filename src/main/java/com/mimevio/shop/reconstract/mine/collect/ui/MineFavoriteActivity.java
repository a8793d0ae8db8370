/*
 * Shows the user's liked items in a pull-to-refresh list. onCreate binds the views, then
 * setupListView builds one LoadViewManager and hands it to a FavoriteListManager, which owns the
 * adapter and the loading layout. Pull-down, load-more and retry are all routed into that
 * manager's reset or refresh. A tapped row's position is mapped past any header views to an
 * adapter row and opened through MineAdapterUtils. A cancel-favorite broadcast removes the
 * matching item through the manager, so the list stays in step with changes made on other screens.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.manager.FavoriteListManager;
import com.mimevio.shop.reconstract.mine.manager.MineAdapterUtils;
import com.mimevio.shop.reconstract.mine.manager.MineFavoriteAdapter;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.ui.animation.effect.NoOpAnimationAdapter;
import com.tortanix.framework.ui.listview.AbsListViewWrapper;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.AndroidUtils;

import java.io.Serializable;

/**
 * 我赞过的
 */
public class MineFavoriteActivity extends BaseActivity {

    @BindView(R.id.tv_include_security_simple_title_bar_title)
    TextView title_TV;
    @BindView(R.id.tv_include_security_simple_title_bar_right)
    TextView right_TV;
    @BindView(R.id.abmv_include_security_simple_title_bar_more)
    ActionBarMoreView more_ABMV;
    @BindView(R.id.ymtll_favorite_loadinglayout)
    YMTLoadingLayout loadingLayout_YMTLL;

    @BindView(R.id.ptrlv_mine_favorite_PTRLV)
    PullToRefreshListView favorite_PTRLV;

    /**
     * One adapter instance is shared by the manager, the animation wrapper and the ListView, so
     * data the manager changes shows directly in the list.
     */
    MineFavoriteAdapter adapter;
    protected LoadViewManager loadViewManager;
    LoadMoreController loadMoreHelper;
    FavoriteListManager favoriteManager;
    ListAdapterWrapper listAdapterHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_favorite);
        // Binding must come after setContentView because it looks views up in the inflated layout;
        // setupListView must come after binding because it uses the bound fields.
        ButterKnife.bind(this);
        setupListView();
        setupTitleBar();
    }

    private void setupListView() {
        // loadMoreHelper is taken from this same LoadViewManager, and the favorite manager is
        // built around it, so both work on one load-more state.
        loadViewManager = new LoadViewManager(this, favorite_PTRLV.getRefreshableView());
        loadMoreHelper = loadViewManager.getLoadMorePresenter();
        favoriteManager = new FavoriteListManager(loadViewManager);
        adapter = new MineFavoriteAdapter(this);
        favoriteManager.setAdapter(adapter);
        favoriteManager.setLoadingLayout(loadingLayout_YMTLL);

        // The wrapper is attached to the inner ListView, while the ListView itself is given the
        // plain adapter.
        listAdapterHelper = new NoOpAnimationAdapter(adapter);
        listAdapterHelper.setAbsListView2(new AbsListViewWrapper(favorite_PTRLV.getRefreshableView()));
        favorite_PTRLV.getRefreshableView().setAdapter(adapter);

        loadMoreHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list asks the manager for more data through refresh.
                favoriteManager.refresh();
            }
        });

        favorite_PTRLV.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Click positions count header views too; with one header, tapping position 3 maps
                // to adapter row 2, and taps on the header itself fail the check below and are
                // ignored.
                int header = favorite_PTRLV.getRefreshableView().getHeaderViewsCount();
                // 跳过列表头部的点击
                if (adapter != null && i >= favorite_PTRLV.getRefreshableView().getHeaderViewsCount()
                        && i - header < adapter.getCount()) {
                    // Taps past the data, such as on the load-more footer, fail the check above
                    // and are ignored.
                    i = i - header;
                    ListItem listItem = (ListItem) adapter.getItem(i);

                    // Only rows whose data is a MyFavoriteDataItem open anything; other row types
                    // do nothing on tap.
                    if (listItem.getData() instanceof MyFavoriteDataItem) {
                        MineAdapterUtils.openFavorite(MineFavoriteActivity.this, (MyFavoriteDataItem) listItem.getData());
                    }
                }
            }
        });

        favorite_PTRLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down clears the wrapper's state and the pull header, reloads through the
                // manager's reset, then ends any load-more in progress.
                listAdapterHelper.reset();
                favorite_PTRLV.onReset();
                favoriteManager.reset();
                loadMoreHelper.finishLoad();
            }
        });

        loadingLayout_YMTLL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry on the loading layout reloads the same way as the first load.
                hideLoading();
            }
        });

        // First load: the list stays empty until this reset fills it.
        hideLoading();
    }

    private void setupTitleBar() {
        title_TV.setText("我赞过的");
        right_TV.setVisibility(View.VISIBLE);
        more_ABMV.setVisibility(View.VISIBLE);
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.iv_include_security_simple_title_bar_return, R.id.tv_include_security_simple_title_bar_right})
    public void onClickEvent(View view) {
        // The right title button only shows a toast; the return arrow closes the activity.
        switch (view.getId()) {
            case R.id.tv_include_security_simple_title_bar_right:
                AndroidUtils.showAppToast("点击了管理按钮");
                break;

            case R.id.iv_include_security_simple_title_bar_return:
                finish();
                break;
        }

    }

    /**
     * Resets the favorite manager; it serves as both the first load and the retry path.
     */
    public void hideLoading() {
        favoriteManager.reset();
    }

    @Override
    public String[] getBroadcastActions() {
        // Subscribes the activity to the one action that onBroadcast handles.
        return new String[]{"DataAction_Cancel_Favorite_Item_Success"};
    }

    @Override
    protected void onBroadcast(String action, String from, Serializable serializable) {
        super.onBroadcast(action, from, serializable);

        if ("DataAction_Cancel_Favorite_Item_Success".equals(action)) {
            // The payload is cast to MyFavoriteDataItem, so any sender of this action must put
            // that type in it or this line throws ClassCastException.
            favoriteManager.removeFavorite((MyFavoriteDataItem) serializable);
        }
    }

}
