/*
 * Shows the users who liked a note, taking the note id from the NoteId extra. Pull-down and
 * pull-up refreshes ask the follow controller, which is handed the adapter, for the first or a
 * further page. On success the activity sets the title from the total and decides whether paging
 * has ended. A follow-state broadcast updates the matching row's follow type in place. Each resume
 * starts a refresh after half a second, so the list reloads whenever the screen returns.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.model.DiaryFavItem;
import com.mimevio.shop.reconstract.user.follow.adapter.YMTPlatformUserInfoListAdapter;
import com.mimevio.shop.reconstract.user.follow.manager.FollowListController;
import com.mimevio.shop.reconstract.user.follow.manager.RelationUtils;
import com.mimevio.shop.reconstract.user.follow.model.RelationUserInfoModel;
import com.mimevio.shop.reconstract.user.follow.model.YMTUserInfoModel;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.topbar.TopBar;

import java.util.List;

public class CareListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {


    @BindView(R.id.top_bar)
    TopBar topBar;

    @BindView(R.id.care_list)
    PullToRefreshListView careList;

    YMTPlatformUserInfoListAdapter adapter;

    /**
     * Stays null when the intent has no extras, and is still passed to every load.
     */
    String noteId = null;

    FollowListController        followController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_list);
        ButterKnife.bind(this);

        readNoteId();
        initViews();
        initList();

    }

    private void readNoteId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noteId = bundle.getString("NoteId");
        }
    }

    private void initViews() {
        BubbleMessageView messageView = new BubbleMessageView(this);
        messageView.refreshCount();
        topBar.setRightView(messageView);
        // The activity itself receives both pull-down and pull-up events through
        // OnRefreshListener2.
        careList.setOnRefreshListener(this);
    }

    private void initList() {
        followController = new FollowListController();

        adapter = new YMTPlatformUserInfoListAdapter(this);
        // The controller gets the adapter before any load runs. The success callbacks below read
        // adapter.getCount() but never add rows themselves.
        followController.setFavAdapter(adapter);
        careList.setAdapter(adapter);
        careList.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                RelationUtils.openUserPage(CareListActivity.this, adapter.getUserInfo(position));
            }
        });
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"ActionFollow_State_Changed"};
    }

    /**
     * Finds the first row whose UserId equals the broadcast's relateUserId and maps its relation
     * state to a follow type: -1 self, 0 not followed, 1 followed, 2 followed by them, 3 mutual.
     * With a null extra no row changes, but the adapter is still refreshed.
     */
    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        if ("ActionFollow_State_Changed".equals(action)) {
            RelationUserInfoModel model = (RelationUserInfoModel) intent.getSerializableExtra("RUM_intent_data");

            List<YMTUserInfoModel> userInfos = adapter.getUserInfoList();

            for (int i = 0; i < userInfos.size(); i++) {
                YMTUserInfoModel nowInfo = userInfos.get(i);

                if (model != null && model.relateUserId.equals(nowInfo.UserId)) {

                    switch (model.currentRelationState) { //关注状态
                        case Oneself:     //自己
                            nowInfo.UserFollowType = -1;
                            break;
                        case UnFollowed:  //未关注
                            nowInfo.UserFollowType = 0;
                            break;
                        case Followed:    //已关注
                            nowInfo.UserFollowType = 1;
                            break;
                        case BeFollowed:  //被关注
                            nowInfo.UserFollowType = 2;
                            break;
                        case MutualFollowed: //相互关注
                            nowInfo.UserFollowType = 3;
                            break;
                    }
                    // Stops at the first match, so a user listed twice has only the first row
                    // updated.
                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        followController.loadFavorites(noteId, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                careList.onRefreshComplete();

                DiaryFavItem item = (DiaryFavItem) data;
                // The title shows the total count from the response, not the number of rows
                // loaded.
                topBar.showTitle("有" + item.Total + "人喜欢");

                // Paging stops when the loaded rows equal the total; a later page that adds no
                // rows stops it too.
                careList.setLastPage(adapter.getCount() == item.Total);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                // A failure only ends the spinner; the rows already shown stay.
                careList.onRefreshComplete();
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Row count before the request, so a page that adds no rows can be detected.
        final int countBefore = adapter.getCount();
        followController.loadMoreFavorites(noteId, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                careList.onRefreshComplete();

                DiaryFavItem item = (DiaryFavItem) data;
                // Paging ends when the loaded rows reach the total or the page added nothing. For
                // example, 20 rows before and 20 after with Total 35 means the request returned no
                // rows, so it stops.
                careList.setLastPage(adapter.getCount() >= item.Total || adapter.getCount() == countBefore);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                careList.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (careList != null) {
            careList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    careList.setRefreshing();
                }
            }, 500);
        }
    }
}
