/*
 * Lists the comments the current user has posted, 20 per page from publishCommentListUrl, with
 * pull-to-refresh, load-more on scroll and a retry view on failure. lastAddTime is the paging
 * cursor shared by every load: "0" means the first page, and after each success it becomes the
 * longAddTime of the last item in the adapter. Because of this, refresh, retry and load-more all
 * call the same loadComments. Tapping a row opens the product chat, topic or diary that was
 * commented on, according to its object type.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.manager.AskSellerLauncher;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.mimevio.shop.ui.msg.adapter.MsgCommentAdapter;
import com.mimevio.shop.ui.msg.model.MsgCommentEntity;
import com.mimevio.shop.ui.msg.model.MsgCommentModel;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UrlOpener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 我的评论
 * @前置界面 消息首页
 */
public class MineCommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_more)
    ActionBarMoreView viewMore;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.list_comment)
    PullToRefreshListView listComment;
    @BindView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;

    /**
     * The list adapter, also read by the item click listener to find the tapped comment.
     */
    MsgCommentAdapter adapter;

    private LoadViewManager loadMoreManager;

    /**
     * Cursor sent as LastLongAddTime. The value "0" marks a fresh load, which updateList uses to
     * clear the adapter and decide on the empty state.
     */
    private String lastAddTime = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_comment_layout);

        // Binding must come before initViews, which dereferences the bound views.
        ButterKnife.bind(this);

        initViews();

        loadComments();
    }

    private void initViews() {
        tvDelete.setVisibility(View.GONE);
        viewMore.setVisibility(View.GONE);
        tvTitle.setText("我发出的评论");

        adapter = new MsgCommentAdapter(this);
        listComment.setAdapter(adapter);
        listComment.setOnRefreshListener(this);
        // The loading overlay stays until the first response hides it or replaces it with the
        // retry view.
        loadingLayout.showLoading();

        listComment.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                MsgCommentEntity comment = adapter.getList().get(position);
                openComment(comment);
            }
        });

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reuses the current cursor, which a failure never changes, so a failed
                // first load retries from "0".
                loadComments();
            }
        });

        initLoadMore();
    }

    private void initLoadMore() {
        loadMoreManager = new LoadViewManager(this, listComment.getRefreshableView());
        // Load-more starts enabled, and updateList turns it off once a page comes back short.
        loadMoreManager.getLoadMorePresenter().setHasMore(true);

        loadMoreManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadComments();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Resetting the cursor to "0" makes the next response count as a refresh, so the adapter
        // is cleared before the new rows are added.
        lastAddTime = "0";
        loadMoreManager.getLoadMorePresenter().setHasMore(true);
        loadComments();
    }

    public void loadComments() {
        Map<String, String> params = new HashMap<>();
        // The page size of 20 matches the threshold in updateList that decides whether more pages
        // exist.
        params.put("CommentCount", "20");
        params.put("LastLongAddTime", lastAddTime);
        LegacyRequests.get(ApiEndpoints.publishCommentListUrl, params, MsgCommentModel.class, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                listComment.onRefreshComplete();
                loadingLayout.showRetry();
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                loadingLayout.hideAll();
                listComment.onRefreshComplete();
                MsgCommentModel model = (MsgCommentModel) obj;
                List<MsgCommentEntity> list = model.Result.commentList;
                // The refresh flag is computed before the next line advances the cursor, so it
                // reflects the request just answered.
                updateList(StringUtils.isSame(lastAddTime, "0"), list);
                // The cursor is taken from the adapter's whole list, not from the new page, so an
                // empty page leaves it unchanged.
                updateLastAddTime(adapter.getList());
            }
        });
    }

    private void updateList(boolean isRefresh, List<MsgCommentEntity> list) {

        // A null, empty or under-20 page ends paging. Example: a page of 12 items sets hasMore to
        // false, while a page of 20 keeps it true. The empty view appears only on a refresh that
        // returns no items.
        if (!ListUtils.isNotEmpty(list) || list.size() < 20) {
            if (isRefresh && !ListUtils.isNotEmpty(list)) {
                loadingLayout.showEmpty();
            }
            loadMoreManager.getLoadMorePresenter().setHasMore(false);
        } else {
            loadMoreManager.getLoadMorePresenter().setHasMore(true);
        }

        // Only a refresh clears the old rows; load-more pages are appended.
        if (isRefresh)
            adapter.clear();
        adapter.addList(list);
    }

    private void updateLastAddTime(List<MsgCommentEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Example: if the last item has a longAddTime of 1500, the next request sends "1500".
        lastAddTime = String.valueOf(list.get(list.size() - 1).longAddTime);
    }

    /**
     * Product comments open the seller chat with the object id, user id and user name, with 0 as
     * the fourth argument. Topics and diaries open their pages, and any other type does nothing.
     */
    public void openComment(MsgCommentEntity item) {
        CommentObjectType objType = CommentObjectType.getType(item.commentObjectType);
        if (objType == CommentObjectType.PRODUCT) {
            AskSellerLauncher.getInstance(new SoftReference<Context>(this).get()).startAskSeller(
                    item.commentObjectId,
                    item.userId,
                    item.userName,
                    0,
                    item.commentObjectType, false);
        } else if (objType == CommentObjectType.DISSERTATION) {
            WebNavigator.getInstance().openTopicDefault(this, item.commentObjectId);
        } else if (objType == CommentObjectType.DIARY) {
            UrlOpener.openDiary(MineCommentActivity.this, item.commentObjectId, null);
        }
    }
}
