/*
 * Shows a pull-to-refresh list of fans for the user id passed in the intent. onCreate binds views,
 * hands the adapter (entry type 1) to a FollowListController, then starts a refresh after 500 ms.
 * Pull-down reloads through loadFans, while pull-up and the load-more footer both page through
 * loadMoreFans. Callbacks only end the spinner, set the has-more flag from whether the returned
 * page is empty, and toast errors. A follow-state broadcast patches the matching row's follow code
 * in place, and a login broadcast starts a fresh refresh.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.adapter.YMTPlatformUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.manager.FollowListController;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.MineFansListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;

/**
 * 我的粉丝列表
 * 
 */
public class MineFansListActivity extends BaseActivity {

    @BindView(R.id.titleBar_mineFansListLayout)
    GeneralTitleBarView titleBarMineFansListLayout;
    @BindView(R.id.lvPullToRefresh_mineFansListLayout)
    PullToRefreshListView lvPullToRefresh;

    /**
     * Wraps the inner ListView to drive the load-more footer; both load callbacks set its
     * presenter's has-more flag.
     */
    LoadViewManager loadViewManager;

    YMTPlatformUserInfoListAdapter adapter;

    FollowListController followManager;

    /**
     * Replaced in initData by the fans_user_id extra, which getStringExtra returns as null when
     * the starter omitted it.
     */
    String fansUserId = "";

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_follow_mine_fans_list_layout);

        ButterKnife.bind(this);

        // initView must run before initData, because the delayed refresh uses the controller and
        // adapter built there.
        initView();

        initData();
    }


    private void initView() {
        followManager = new FollowListController();
        loadViewManager = new LoadViewManager(this, lvPullToRefresh.getRefreshableView());

        adapter = new YMTPlatformUserInfoListAdapter(this);
        // Entry type 1 here; the follow list screen uses 2.
        adapter.setEntryType(1);
        // The adapter is handed to the controller before any load; the load callbacks below never
        // touch the rows themselves.
        followManager.setFansAdapter(adapter);
        lvPullToRefresh.setAdapter(adapter);

        titleBarMineFansListLayout.setTitleName("粉丝");

        initListeners();
    }


    private void initListeners() {

        // 下拉刷新
        lvPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                refreshFans();
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreFans();
            }
        });

        lvPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UmengEventUtil.onEvent(getBaseContext(), "b_btn_follow_user_f_f_s_entry");
                RelationUtils.openUserPage(MineFansListActivity.this, adapter.getUserInfo(position));
            }
        });

        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadMoreFans();
            }
        });
    }


    private void initData() {
        fansUserId = getIntent().getStringExtra("fans_user_id");
        // Calls setRefreshing 500 ms later on the main thread, entering the pull-down refresh,
        // which makes the first load through refreshFans.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                lvPullToRefresh.setRefreshing();
            }
        }, 500);
    }


    private void refreshFans() {
        followManager.loadFans(fansUserId, new BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                // The spinner is ended on both success and failure, so a finished request never
                // leaves it showing.
                lvPullToRefresh.onRefreshComplete();

                MineFansListDataItem item = (MineFansListDataItem) result;
                // An empty first page turns load-more off and any rows keep it on. For example, 0
                // fans gives false and 20 fans gives true.
                loadViewManager.getLoadMorePresenter().setHasMore(!item.FansList.isEmpty());
            }


            @Override
            public void onFailed(HttpError error) {
                lvPullToRefresh.onRefreshComplete();

                Toast.makeText(getBaseContext(), error.msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void loadMoreFans() {

        followManager.loadMoreFans(new BaseCallback() {

            @Override
            public void onSuccess(Object result) {

                lvPullToRefresh.onRefreshComplete();

                // Same rule as refresh: a page of 0 entries sets has-more to false, and a page
                // with any entries sets it to true.
                if (((MineFansListDataItem) result).FansList.size() == 0) {
                    loadViewManager.getLoadMorePresenter().setHasMore(false);
                } else {
                    loadViewManager.getLoadMorePresenter().setHasMore(true);
                }

            }


            @Override
            public void onFailed(HttpError error) {
                lvPullToRefresh.onRefreshComplete();
                // The footer gets the error status and message as well as the toast.
                loadViewManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
                Toast.makeText(getBaseContext(), error.msg, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected String[] getBroadcastActions() {
        // These are the two actions onBroadcastIntent tells apart below.
        return new String[] {"ActionFollow_State_Changed", "ActionUser_Login_Success"};
    }


    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        // 关联状态有更新
        if ("ActionFollow_State_Changed".equals(action)) {
            RelationUserInfoModel relationUserInfoModel = (RelationUserInfoModel) intent
                    .getSerializableExtra("RUM_intent_data");
            List<YMTUserInfoModel> userInfoList = adapter.getUserInfoList();
            YMTUserInfoModel selectedUser = null;
            // Scans for the first row whose UserId equals the broadcast's relateUserId. A missing
            // extra or a null id matches nothing.
            for (YMTUserInfoModel userInfo : userInfoList) {
                if (relationUserInfoModel != null && relationUserInfoModel.relateUserId != null && relationUserInfoModel.relateUserId.equals(userInfo.UserId)) {
                    selectedUser = userInfo;
                    break;
                }
            }
            if (selectedUser != null) {
                // Updates the row model in place with the numeric relation code; for example,
                // MutualFollowed stores 3 in UserFollowType.
                selectedUser.UserFollowType = relationUserInfoModel.currentRelationState.getRelationStateCode();
            }
        } else if ("ActionUser_Login_Success".equals(action)) {
            // After a login, the list reloads through the same pull-down path as the first load.
            lvPullToRefresh.setRefreshing();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The back event is logged after super.finish, on every call to finish.
        UmengEventUtil.onEvent(getBaseContext(), "b_btn_back_f_f_s_click");
    }
}
