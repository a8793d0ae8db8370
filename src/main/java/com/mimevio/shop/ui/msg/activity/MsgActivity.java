/*
 * Abstract base for a message-category list chosen by the integer "extra_data" intent extra. It
 * shows server pages with pull-to-refresh, load-more, retry and delete-all. onCreate binds the
 * views, reads the type, builds the list through the subclass hooks createAdapter and fetchItems,
 * and then loads the first page. lastPostTime is the shared paging cursor: empty means a fresh
 * load, and after each success it becomes the longPostTime of the last adapter item. Each
 * successful load also sets the title and the delete button from the response and clears that
 * type's unread count in MsgManager2. A successful delete-all clears the count too, broadcasts a
 * contact change and refreshes the list.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.msg.MsgApi;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseMsgNoticeAdapter;
import com.mimevio.shop.ui.msg.model.MsgNoticeEntity;
import com.mimevio.shop.ui.msg.model.MsgNoticeModel;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.BaseActivity;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @description 我的消息
 */
public abstract class MsgActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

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
    @BindView(R.id.list_view)
    PullToRefreshListView listView;
    @BindView(R.id.loading_layout)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * Message type key taken from the intent. It is compared with MsgType keys and sent to MsgApi
     * on each load and delete.
     */
    public int msgType;
    /**
     * Paging cursor; an empty string means the next response replaces the list instead of
     * extending it.
     */
    public String lastPostTime = "";

    private LoadViewManager loadMoreManager;

    private BaseMsgNoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind can find the annotated views.
        setContentView(R.layout.activity_msg_comm_layout);

        ButterKnife.bind(this);

        // The type must be read before initViews, which checks it for the interaction header, and
        // before loadData sends it.
        parseIntent();

        initViews();

        initLoadMore();

        loadData();

    }

    private void parseIntent() {
        msgType = getIntent().getIntExtra("extra_data", -1);
        // A missing extra yields -1, which finishes the activity.
        if (msgType < 0) {
            finish();
        }
    }

    private void initViews() {
        // Only the interaction type gets a tappable list header, which opens the user's own
        // comments.
        if (msgType == MsgType.INTERACTION.getKey()) {
            View headerlayout = LayoutInflater.from(this).inflate(R.layout.layout_msg_comment_header, null);
            listView.getRefreshableView().addHeaderView(headerlayout);
            headerlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMineComments();
                }
            });
        }
        viewMore.setVisibility(View.GONE);

        listView.setOnRefreshListener(this);
        // The adapter comes from the subclass hook and is used by every later load, count check
        // and cursor update.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        // Subclass hook, called after the adapter is attached to the list.
        fetchItems();

        loadingLayout.showLoading();

        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    protected BaseMsgNoticeAdapter createAdapter() {
        return null;
    }

    abstract void fetchItems();

    @OnClick(R.id.tv_delete)
    public void deleteAll() {
        // The dialog text includes the current list title, and only the confirm button starts the
        // deletion.
        DialogCreator.createConfirmDialog("" + tvTitle.getText() + "", "",
                "", new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View view, DialogCreator.ClickType clickType) {
                        if (clickType == DialogCreator.ClickType.CONFIRM) {
                            confirmDelete();
                        }
                    }
                }).show(this);
    }

    private void confirmDelete() {
        // The blocking loading indicator stays until either callback cancels it.
        setLoadingMessage("");
        showLoading();
        MsgApi.deleteNotice(msgType, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
                cancelLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                cancelLoading();
                DeleteResult result = (DeleteResult) obj;

                // The server can respond successfully with success set to false. In that case a
                // toast shows the title text and nothing is cleared.
                if (result.success) {
                    MsgManager2.getInstance().clearTypeUnread(MsgType.getType(msgType));
                    sendChangeBroadcast();
                    // The refresh resets the cursor and reloads, so the list reflects the
                    // deletion.
                    onRefresh(listView);
                } else {
                    AndroidUtils.showAppToast("" + tvTitle.getText() + "");
                }
            }
        });
    }

    private void sendChangeBroadcast() {
        WeakReference<MsgActivity> ref = new WeakReference<>(this);
        Intent intent = new Intent("action_change_contact");
        // ref.get() is this activity, so the local broadcast is sent through this context.
        LocalBroadcastManager.getInstance(ref.get()).sendBroadcast(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Clearing the cursor makes the next response count as a refresh.
        lastPostTime = "";
        loadMoreManager.getLoadMorePresenter().setHasMore(true);

        loadData();
    }

    private void initLoadMore() {
        loadMoreManager = new LoadViewManager(this, listView.getRefreshableView());
        loadMoreManager.getLoadMorePresenter().setHasMore(true);

        loadMoreManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    private void loadData() {
        MsgApi.getMsgNotice(msgType, lastPostTime, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                listView.onRefreshComplete();
                loadingLayout.hideAll();
                // If rows are already shown, a failure becomes a toast plus a load-more error. If
                // there are none, the retry view is shown instead. A null or empty message is
                // replaced with "" before it is used.
                if (adapter.getCount() > 0) {
                    if (StringUtils.isEmpty(error.msg)) error.msg = "";
                    AndroidUtils.showAppToast(error.msg);
                    loadMoreManager.getLoadMorePresenter().onLoadError(0, error.msg);
                } else {
                    loadingLayout.showRetry();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                loadingLayout.hideAll();
                listView.onRefreshComplete();
                MsgNoticeModel model = (MsgNoticeModel) obj;
                // Title and delete-button visibility are updated from every response, including
                // load-more pages.
                updateTitle(model);

                List<MsgNoticeEntity> list = model.list;
                // The subclass hook sees the raw page before it is merged into the adapter.
                onItemsLoaded(list);
                MsgManager2.getInstance().clearTypeUnread(MsgType.getType(msgType));
                // The refresh flag is read before updateLastPostTime advances the cursor.
                updateList(StringUtils.isEmpty(lastPostTime), list);
                updateLastPostTime();
            }
        });
    }

    private void updateList(boolean isRefresh, List<MsgNoticeEntity> list) {

        // A page of fewer than 20 items ends paging. An empty refresh shows the empty view and
        // hides delete, and for the interaction type it also shows the comment shortcut. Any other
        // short page hides that shortcut. Example: a refresh returning 0 items for INTERACTION
        // shows commentLayout, while a load-more returning 5 hides it.
        if (!ListUtils.isNotEmpty(list) || list.size() < 20) {
            if (isRefresh && !ListUtils.isNotEmpty(list))
            {
                loadingLayout.showEmpty();
                tvDelete.setVisibility(View.INVISIBLE);

                if (msgType == MsgType.INTERACTION.getKey()) {
                    commentLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                commentLayout.setVisibility(View.GONE);
            }
            loadMoreManager.getLoadMorePresenter().setHasMore(false);
        } else {
            commentLayout.setVisibility(View.GONE);
            loadMoreManager.getLoadMorePresenter().setHasMore(true);
        }

        // Only a refresh clears the old rows; load-more pages are appended.
        if (isRefresh)
            adapter.clear();
        adapter.addList(list);
    }

    private void updateTitle(MsgNoticeModel model) {
        tvTitle.setText(model.name);
        tvDelete.setVisibility(model.canDelete ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateLastPostTime() {
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            // Example: if the last item's longPostTime is 1500, the next request sends "1500".
            lastPostTime = "" + adapter.getItem(adapter.getCount() - 1).longPostTime;
            // A cursor of "0" turns load-more off even when the page was full.
            if (StringUtils.isSame("0", lastPostTime)) {
                loadMoreManager.getLoadMorePresenter().setHasMore(false);
            }
        }
    }

    /**
     * Empty hook that subclasses may override to inspect each loaded page.
     */
    public void onItemsLoaded(List<MsgNoticeEntity> list) {
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    public void openMineComments() {
        Intent intent = new Intent(this, MineCommentActivity.class);
        startActivity(intent);
    }

    /**
     * Both the empty-state layout and its text open the user's comment list.
     */
    @OnClick({R.id.comment_layout, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
            case R.id.comment_layout:
                openMineComments();
                break;
        }
    }
}
