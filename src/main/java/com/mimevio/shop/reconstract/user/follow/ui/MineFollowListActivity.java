/*
 * Shows a pull-to-refresh list of the users followed by the id in the intent. A blank id means the
 * viewer's own list; only that list shows the add-friend button and reacts to follow-state
 * broadcasts. onCreate reads the id, builds the adapter (entry type 2) and a FollowListController,
 * then refreshes after 500 ms. Refreshes reload through loadFollows, and the load-more footer
 * pages through loadMoreFollows until a page comes back empty. On the own list, a follow-state
 * broadcast removes the matching user's row.
 */
package com.mimevio.shop.reconstract.user.follow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.follow.adapter.YMTPlatformUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.manager.FollowListController;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.MineFollowListDataItem;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.List;

/**
 * 我的关注列表
 * 
 */
public class MineFollowListActivity extends BaseActivity {

    @BindView(R.id.iv_back_mineFollowUserListLayout)
    ImageView            ivBackMineFollowUserListLayout;
    @BindView(R.id.v_msgwithcount_mineFollowUserListLayout)
    BubbleMessageView    vMsgwithcountMineFollowUserListLayout;
    @BindView(R.id.iv_add_friend)
    ImageView            iv_add_friend;
    @BindView(R.id.rela_title_mineFollowUserListLayout)
    RelativeLayout       relaTitle;
    @BindView(R.id.lvPullToRefresh_mineFansListLayout)
    PullToRefreshListView lvPullToRefresh;

    protected LoadViewManager                loadViewManager;

    YMTPlatformUserInfoListAdapter adapter;

    FollowListController           followManager;

    /**
     * Holds the follow_user_id extra; a blank value selects the viewer's own list.
     */
    String                         followUserId = "";

    /**
     * Set once in initView; it gates both the add-friend button and the broadcast handling.
     */
    boolean                        isSelf       = false;

    Handler                        handler      = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_follow_mine_follow_user_list_layout);

        ButterKnife.bind(this);

        // Read before initView, because initView derives isSelf from it.
        followUserId = getIntent().getStringExtra("follow_user_id");

        initView();

        delayRefresh();
    }


    private void initView() {

        isSelf = StringUtils.isBlank(followUserId);

        // The add-friend entry shows only on the viewer's own list.
        iv_add_friend.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        adapter = new YMTPlatformUserInfoListAdapter(this);

        // Entry type 2 here; the fans screen uses 1.
        adapter.setEntryType(2);

        followManager = new FollowListController();

        loadViewManager = new LoadViewManager(this, lvPullToRefresh.getRefreshableView());

        followManager.setFollowAdapter(adapter);

        lvPullToRefresh.setAdapter(adapter);

        // Refreshes the message bubble's count once, when the screen is built.
        vMsgwithcountMineFollowUserListLayout.refreshCount();

        initListeners();
    }


    private void initListeners() {

        ivBackMineFollowUserListLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });


        // 下拉刷新
        lvPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                refreshFollow();
            }
        });

        iv_add_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(getBaseContext(), "b_btn_add_user_f_g_z_click");
                Intent intent = new Intent(MineFollowListActivity.this, SearchPlatformUserListActivity.class);

                // Opens the user search screen with no extras.
                startActivity(intent);
            }
        });

        lvPullToRefresh.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UmengEventUtil.onEvent(getBaseContext(), "b_btn_follow_user_f_g_z_entry");
                RelationUtils.openUserPage(MineFollowListActivity.this, adapter.getUserInfo(position));
            }
        });

        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadMoreFollow();
            }
        });
    }


    private void delayRefresh() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Entering the refreshing state drives the refresh listener, so this makes the
                // first load 500 ms after onCreate.
                lvPullToRefresh.setRefreshing();
            }
        }, 500);
    }


    void refreshFollow() {
        followManager.loadFollows(followUserId, new BaseCallback() {

            @Override
            public void onSuccess(Object result) {

                lvPullToRefresh.onRefreshComplete();

                MineFollowListDataItem item = (MineFollowListDataItem) result;
                // The returned page is not inspected; the footer is told loading finished however
                // many rows came back.
                loadViewManager.getLoadMorePresenter().finishLoad();
            }


            @Override
            public void onFailed(HttpError error) {
                lvPullToRefresh.onRefreshComplete();

                Toast.makeText(getBaseContext(), error.msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    void loadMoreFollow() {
        followManager.loadMoreFollows(new BaseCallback() {

            @Override
            public void onSuccess(Object result) {
                lvPullToRefresh.onRefreshComplete();

                // An empty AttentList stops paging and any rows keep it on; for example, a page of
                // 15 keeps has-more true.
                loadViewManager.getLoadMorePresenter().setHasMore(!((MineFollowListDataItem) result).AttentList.isEmpty());
            }


            @Override
            public void onFailed(HttpError error) {
                lvPullToRefresh.onRefreshComplete();
                // Errors go only to the footer here, with no toast, unlike a failed refresh.
                loadViewManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
            }
        });
    }


    @Override
    protected String[] getBroadcastActions() {
        // The only action onBroadcastIntent checks.
        return new String[] {"ActionFollow_State_Changed"};
    }


    @Override
    protected void onBroadcastIntent(String action, Intent intent) {

        // Lists of other users ignore the broadcast, so their rows keep the state they were loaded
        // with.
        if (isSelf && "ActionFollow_State_Changed".equals(action)) {
            RelationUserInfoModel relationUserInfoModel = (RelationUserInfoModel) intent
                    .getSerializableExtra("RUM_intent_data");

            List<YMTUserInfoModel> userInfoList = adapter.getUserInfoList();
            //如果是自己的关注列表，需要取消关注刷新列表，如果不是自己的关注列表，不需要刷新列表
            YMTUserInfoModel selectedUser = null;
            for (YMTUserInfoModel userInfo : userInfoList) {
                // The first row whose UserId matches the broadcast's relateUserId is chosen; a
                // missing extra matches nothing.
                if (relationUserInfoModel != null && StringUtils.isSame(relationUserInfoModel.relateUserId, userInfo.UserId)) {
                    selectedUser = userInfo;

                    break;
                }
            }

            if (null != selectedUser) {
                // Any follow-state change for a listed user drops that row from the own list, and
                // notifyDataSetChanged redraws the list.
                adapter.getUserInfoList().remove(selectedUser);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Logged after super.finish, so the back button, which calls finish, logs this event too.
        UmengEventUtil.onEvent(getBaseContext(), "b_btn_back_f_g_z_click");
    }
}
