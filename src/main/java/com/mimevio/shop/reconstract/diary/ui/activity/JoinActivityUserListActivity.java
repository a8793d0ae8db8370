/*
 * Lists the users who joined an activity, taking the activity id from the ACTIVITY_ID extra. A
 * pull-down refresh, the delayed refresh after creation and a login-success broadcast each reload
 * page one through the loader, which replaces the adapter's list. The load-more presenter's
 * callback appends the next page. The loader holds the page counter and activity id, so page one
 * must load before any next page. A follow-state broadcast updates the matching row's follow type
 * in place.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

public class JoinActivityUserListActivity extends BaseActivity {
    @BindView(R.id.titleBar_mineFansListLayout)
    GeneralTitleBarView titleBarMineFansListLayout;

    @BindView(R.id.lvPullToRefresh_mineFansListLayout)
    PullToRefreshListView lvPullToRefresh;

    YMTPlatformUserInfoListAdapter adapter;
    /**
     * Wraps the inner list view and owns the load-more presenter whose hasMore flag each load
     * sets.
     */
    protected LoadViewManager loadViewManager;
    JoinActivityUserListLoader loader;

    String activityId;
    /**
     * Created with the activity on the main thread and used to post the delayed first refresh.
     */
    Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_mine_fans_list_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
    }


    private void initViews() {
        loader = new JoinActivityUserListLoader();
        adapter = new YMTPlatformUserInfoListAdapter(this);

        lvPullToRefresh.setAdapter(adapter);
        loadViewManager = new LoadViewManager(this, lvPullToRefresh.getRefreshableView());

        titleBarMineFansListLayout.setTitleName("参加活动的人");

        // Runs after loadViewManager is built, because it registers on that manager's load-more
        // presenter.
        initListeners();
    }

    private void initListeners() {
        lvPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }
        });
        lvPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RelationUtils.openUserPage(JoinActivityUserListActivity.this, adapter.getUserInfo(position));
            }
        });
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    private void initData() {
        activityId = getIntent().getStringExtra("ACTIVITY_ID");

        // Waits 500 ms, then setRefreshing fires the onRefresh listener above, which loads page
        // one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvPullToRefresh.setRefreshing();
            }
        }, 500);
    }


    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"ActionFollow_State_Changed", "ActionUser_Login_Success"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);

        // Compares intent.getAction() rather than the action parameter.
        if (TextUtils.equals(intent.getAction(), "ActionFollow_State_Changed")) {
            RelationUserInfoModel model = (RelationUserInfoModel) intent.getSerializableExtra("RUM_intent_data");
            List<YMTUserInfoModel> userInfos = adapter.getUserInfoList();
            for (YMTUserInfoModel nowInfo : userInfos) {

                // Matches by UserId and stops at the first match. The relation state's own code
                // becomes the follow type.
                if (TextUtils.equals(nowInfo.UserId, model.relateUserId)) {
                    nowInfo.UserFollowType = model.currentRelationState.getRelationStateCode();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(intent.getAction(), "ActionUser_Login_Success")) {
            // After a login page one is reloaded, since each request carries the current user's
            // id.
            loadFirstPage();
        }

    }

    @SuppressWarnings("unchecked")
    private void loadFirstPage() {

        loader.loadFirstPage(activityId, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                lvPullToRefresh.onRefreshComplete();
                List<YMTUserInfoModel> userList = (List<YMTUserInfoModel>) data;
                adapter.setUserInfoList(userList);
                // Any non-empty first page turns load more on, even one shorter than the page size
                // of 10; an empty one turns it off.
                loadViewManager.getLoadMorePresenter().setHasMore(!userList.isEmpty());
            }

            @Override
            public void onFailed(HttpError httpError) {
                lvPullToRefresh.onRefreshComplete();
                // A failure shows the server message in a toast and keeps the current rows.
                Toast.makeText(getBaseContext(), httpError.msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void loadNextPage() {
        loader.loadNextPage(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                lvPullToRefresh.onRefreshComplete();
                List<YMTUserInfoModel> userList = (List<YMTUserInfoModel>) data;
                // Appends to the adapter's own list in place. A page of exactly 10 rows keeps load
                // more on; any other size, such as 7, ends it.
                adapter.getUserInfoList().addAll(userList);
                adapter.notifyDataSetChanged();
                if (userList != null && userList.size() == 10) {
                    loadViewManager.getLoadMorePresenter().setHasMore(true);
                } else {
                    loadViewManager.getLoadMorePresenter().setHasMore(false);
                }
            }

            @Override
            public void onFailed(HttpError httpError) {
                lvPullToRefresh.onRefreshComplete();
                // The presenter shows the error status and message. The loader's page stays the
                // same, so a retry asks for the same page.
                loadViewManager.getLoadMorePresenter().onLoadError(httpError.status, httpError.msg);
            }
        });
    }

}
