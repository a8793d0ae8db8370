/*
 * Shows the sellers the user follows in a paged pull-to-refresh list, with a search header that
 * can swap in a second list of seller search results. onCreate binds the views, wires the
 * listeners, creates one MineDataManager and the two adapters, then loads page 0. loadFollowers
 * appends each returned page to the follow adapter and advances pageIndex; pulling down first
 * resets pageIndex and clears the rows. Submitting a search goes through searchSellers, whose
 * results replace the search adapter's list. A tap in either list opens that seller's home page,
 * and back presses go to the search header before the activity handles them.
 */
package com.mimevio.shop.reconstract.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.mine.adapter.MinFollowsSellerAdapter;
import com.mimevio.shop.reconstract.mine.adapter.SearchSellerListAdapter;
import com.mimevio.shop.reconstract.mine.collect.views.CollectEmptyView;
import com.mimevio.shop.reconstract.mine.collect.views.CollectEmptyView.FavoriteType;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager;
import com.mimevio.shop.reconstract.mine.model.FollowerDataItem;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView;
import com.mimevio.shop.reconstract.user.follow.Views.SearchHeardView.OnSearchViewListener;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注-买手（里面有一个内嵌的搜索买手并关注的搜索框）
 *
 */
public class MineFollowSellersActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * MineFollowSellersActivity_ViewBinding, so they are null before that call and after unbind.
     */
    @BindView(R.id.listview_followSellers)
    PullToRefreshListView listview_followSellers;
    @BindView(R.id.searchHeardView_followSeller)
    SearchHeardView searchHeardView_followSeller;
    @BindView(R.id.FrameLayout_followSeller)
    FrameLayout FrameLayout_followSeller;
    @BindView(R.id.emptyView_mineFollowSellers)
    CollectEmptyView emptyView_mineFollowSellers;
    @BindView(R.id.listview_SearchSellers)
    ListView listview_SearchSellers;
    // 搜索到的列表
    SearchSellerListAdapter mSearchAdapter;

    // 关注的买手数据adapter，为监听作等用
    MinFollowsSellerAdapter mFollowAdapter;
    // 数据操作中心
    MineDataManager mFollowManager;
    // 记录关注买手的pageIndex，0为从头开始
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed_sellers);
        // Binding must come before bindListeners and the adapter setup below, because all of them
        // use the bound views.
        ButterKnife.bind(this);
        bindListeners();
        // Creating the manager after bindListeners works because the listeners only reach
        // mFollowManager when they fire.
        mFollowManager = new MineDataManager();
        // 设置查找买手的适配器

        mSearchAdapter = new SearchSellerListAdapter(this);
        listview_SearchSellers.setAdapter(mSearchAdapter);
        // 设置关注买手的适配器
        mFollowAdapter = new MinFollowsSellerAdapter(this);
        listview_followSellers.setAdapter(mFollowAdapter);
        emptyView_mineFollowSellers.setEmptyType(FavoriteType.FollowSeller);

        searchHeardView_followSeller.setTitleName("搜索买手并关注");
        searchHeardView_followSeller.hideSearchTip();
        // The first load uses pageIndex 0, so an empty answer here shows the empty view.
        loadFollowers();
    }

    /**
     * 加载关注买手数据
     */
    void loadFollowers() {
        // pageIndex is read when the request is made, and only the success branch below changes
        // it.
        mFollowManager.loadProductPage(pageIndex, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                // Stops the refresh indicator for both pull directions before the rows change.
                listview_followSellers.onRefreshComplete();
                searchHeardView_followSeller.hideSearchTip();
                // Unchecked cast: the manager's result must be an ArrayList of FollowerDataItem,
                // otherwise a ClassCastException is thrown here.
                ArrayList<FollowerDataItem> followers = (ArrayList<FollowerDataItem>) data;
                // Only an empty first page counts as having no follows. Any other page, even an
                // empty later one, hides the empty view, appends its rows and increments
                // pageIndex; for example, page 2 returning 0 items leaves the rows as they are and
                // moves pageIndex to 3.
                if (pageIndex == 0 && followers.size() == 0) {
                    emptyView_mineFollowSellers.setVisibility(View.VISIBLE);
                } else {
                    emptyView_mineFollowSellers.setVisibility(View.GONE);
                    mFollowAdapter.addFollowers(followers);
                    pageIndex++;
                }
            }

            @Override
            public void onFailed(HttpError error) {
                searchHeardView_followSeller.hideSearchTip();
                // On failure pageIndex is unchanged, so the next pull-up asks for the same page
                // again.
                listview_followSellers.onRefreshComplete();
            }
        });
    }

    private void bindListeners() {
        // view 和 事件处理方法
        searchHeardView_followSeller.setOnSearchViewListener(new OnSearchViewListener() {
            @Override
            public void onShowSearchView() {
                // Opening search shows the result list and hides the follow frame;
                // onHideSearchView reverses both.
                listview_SearchSellers.setVisibility(View.VISIBLE);
                FrameLayout_followSeller.setVisibility(View.GONE);
            }

            // Typing on its own triggers nothing; a search runs only from onToSearch.
            @Override
            public void onInstantSearch(String text) {
            }

            @Override
            public void onHideSearchView() {
                listview_SearchSellers.setVisibility(View.GONE);
                FrameLayout_followSeller.setVisibility(View.VISIBLE);
                // Empties the search adapter's seller list when search is closed.
                mSearchAdapter.getSellerList().clear();
            }

            @Override
            public void onToSearch(String text) {
                // Leading and trailing spaces are removed before the query is sent.
                searchSellers(text.trim());

            }
        });
        listview_followSellers.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 先重置页码再刷新
                pageIndex = 0;
                // Clearing the adapter's list before the reload keeps page 0 from being appended
                // to the old rows.
                mFollowAdapter.getFollowers().clear();
                loadFollowers();
            }

            // Pull-up requests the page pageIndex already points to, which the last successful
            // load advanced.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 继续加载下一页
                loadFollowers();
            }
        });

        // 监听事件（跳转到买手页面）
        listview_followSellers.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows added by the pull-to-refresh list are subtracted from the reported
                // position to get the adapter index.
                FollowerDataItem item = mFollowAdapter.getFollowerItem(position - listview_followSellers.getRefreshableView().getHeaderViewsCount());
                WebNavigator.getInstance().openSellerHome(MineFollowSellersActivity.this, item.getSellerId(), item.getSeller());
            }
        });

        // 搜索结果点击（跳转到买手页面）
        listview_SearchSellers.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is logged as an analytics event before navigating.
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_search_entry_f_t_x_l_click");
                // No header views are added to this list in this class, so position is used
                // directly as the adapter index.
                SellerInfoDataItem item = mSearchAdapter.getSellerItem(position);
                WebNavigator.getInstance().openSellerHome(MineFollowSellersActivity.this, item.SellerId, item.Seller);
            }
        });
    }

    /**
     * 根据词条搜索买手
     * use MineDataManager
     */
    public void searchSellers(String tem) {
        // Old results are cleared before the request, so only this query's sellers can appear.
        mSearchAdapter.clear();
        mFollowManager.requestFavoritesPage(tem, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<SellerInfoDataItem> list = (List<SellerInfoDataItem>) data;
                // A successful answer replaces the whole result list and hides the tip, even when
                // the list is empty.
                mSearchAdapter.setSellerList(list);
                searchHeardView_followSeller.hideSearchTip();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // Only a failed request shows the "no sellers found" tip.
                searchHeardView_followSeller.showSearchTip("没有搜索到相关买手哦");
            }
        });

    }

    /**
     * 重写返回键
     */
    @Override
    public void onBackPressed() {
        // 搜索框未处理返回键时才退出页面
        if (searchHeardView_followSeller.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
