/*
 * Base for a paged list of notices of one message type; subclasses supply the adapter, the message
 * type and the current unread count. onCreate binds the views, reads the type and requests the
 * first page, passing the loading layout to MsgApi only for that first request. Pull-down resets
 * pageCursor and reloads, while pull-up continues from the last item's post time. Pages of fewer
 * than 20 mark the end. The unread badge is shown or hidden from broadcasts, and tapping it starts
 * a refresh.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgApi;
import com.mimevio.shop.ui.msg.MsgClickTracker;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.BaseListAdapter;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.mimevio.shop.ui.msg.widgets.LoadingLayout;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.AndroidUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: <通知>列表
 */
@Deprecated
public abstract class GeneralNoticeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.listView)
    public PullToRefreshListView listView;
    @BindView(R.id.titlebar_back_button)
    public ImageButton backButton;
    @BindView(R.id.titlebar_title_text)
    public TextView titleTV;
    @BindView(R.id.message_notic)
    public TextView messageNotic;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    protected BaseListAdapter<GeneralNoticeModel.Entity> adapter = null;
    /**
     * Empty means the next response replaces the list; otherwise it holds the last item's post
     * time as text.
     */
    private String pageCursor = "";
    /**
     * Set in initialize before setupViews, because the first request reads its key.
     */
    protected MsgType msgType = null;// 消息类型

    protected abstract BaseListAdapter createAdapter();

    /**
     * The unread count for this type, used to show the badge and to decide whether unread should
     * be cleared.
     */
    protected abstract int getNoticeCount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_layout);
        initialize();
    }

    protected abstract MsgType getMsgType();


    /**
     * 功能描述: 初始化成员变量
     */
    private void initialize() {
        ButterKnife.bind(this);
        msgType = getMsgType();
        setupViews();
    }

    /**
     * 功能描述: 设置视图属性
     */
    private void setupViews() {
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setScrollingWhileRefreshingEnabled(true);
        // Only this first request passes true, so the loading layout is handed to MsgApi only
        // here.
        loadNotices(true);
    }

    /**
     * 功能描述: 获取通知列表
     */
    private void loadNotices(boolean cancelable) {
        // When cancelable is true the loading layout goes to MsgApi; the pull handlers pass false,
        // which sends null instead.
        MsgApi.getGeneralNotice(cancelable ? loadingLayout : null, msgType.getKey(), pageCursor,
                new MessageCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        listView.onRefreshComplete();
                        GeneralNoticeModel noticeModel = (GeneralNoticeModel) result;
                        if (result != null && noticeModel.Result != null) {
                            // Server time is synced from each successful response that has a
                            // Result.
                            TimeUtils.syncServerTime(noticeModel.ServerTime);
                            GeneralNoticeModel.Data data = ((GeneralNoticeModel) result).Result;
                            appendNotices(data.noticeList);
                        }
                        // Runs even when the response had no Result, so the empty view can appear.
                        updateLoadingState();
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // On failure the adapter and cursor stay unchanged, so a pull-up repeats
                        // the same page.
                        listView.onRefreshComplete();
                        AndroidUtils.showAppToast(errorMsg);
                    }
                });
    }


    private void appendNotices(List<GeneralNoticeModel.Entity> notices) {
        // First page: the list is cleared, and if notices arrived while the unread count is
        // positive, the badge is hidden and this type's unread is cleared.
        if ("".equals(pageCursor)) {
            adapter.clear();
            if (notices != null && notices.size() > 0 && getNoticeCount() > 0) {
                MsgHelper.hideViewAnimated(this, messageNotic);
                MsgManager2.getInstance().clearTypeUnread(msgType);
            }
        }

        adapter.addList(notices);
        // Pages hold up to 20 notices; a null or short page ends paging. For example, 12 notices
        // mark the last page.
        listView.setLastPage(notices == null || notices.size() < 20);
        updateCursor();
    }


    private void updateCursor() {
        // The cursor becomes the last item's post time, for example 5000 gives "5000"; an empty
        // list leaves it unchanged.
        if (adapter.getList() != null && adapter.getList().size() > 0)
            pageCursor = adapter.getItem(adapter.getCount() - 1).longPostTime + "";
    }

    @OnClick(R.id.message_notic)
    public void refresh() {
        listView.setRefreshing();
        // Click tracking uses code 2 for a badge tap, 0 for pull-down and 1 for pull-up.
        MsgClickTracker.trackMsgClick(this, msgType, 2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onPullDownToRefresh(listView);
    }

    @Override
    protected void onBroadcast(String action, String fromClass, Serializable data) {
        super.onBroadcast(action, fromClass, data);
        if (messageNotic != null) {
            int count = getNoticeCount();
            // 收到本类型消息或消息变更时更新未读提示
            if (msgType.name().equals(action)
                    || "ActionMSG_CHANGE".equals(action) && messageNotic.getVisibility() == View.VISIBLE) {
                if (count > 0) {
                    MsgHelper.showViewAnimated(GeneralNoticeActivity.this, messageNotic);
                    messageNotic.setText(count + "");
                } else {
                    MsgHelper.hideViewAnimated(GeneralNoticeActivity.this, messageNotic);
                }
            }
        }
    }

    @Override
    @OnClick(R.id.titlebar_back_button)
    public void onBackPressed() {
        // 取消消息请求
        RequestSender.getInstance().cancelCalls(ApiEndpoints.messageListUrl);
        super.onBackPressed();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The cursor reset makes appendNotices treat the response as a first page.
        pageCursor = "";
        loadNotices(false);
        MsgClickTracker.trackMsgClick(this, msgType, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNotices(false);
        MsgClickTracker.trackMsgClick(this, msgType, 1);
    }

    private void updateLoadingState() {
        // An empty adapter shows the empty view; otherwise the spinner is hidden.
        if (adapter.getCount() <= 0) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.hideLoading();
        }
    }
}
