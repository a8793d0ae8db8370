/*
 * Shows the message contact list, first from the local ChatDBHelper cache and then from pages
 * fetched through MsgApi.getMsgList. Pull-to-refresh, retry and load-more all send their responses
 * to the one loadCallback. The pageCursor field decides how a response is used: when it is empty
 * the response replaces both the cached table and the adapter, and otherwise it is appended. After
 * each page, updateCursor moves pageCursor to the time of the last dated contact so that the next
 * request continues from there. A long press can delete a contact through RemoveCallBack, and
 * broadcasts either restart the load or only re-read the cache.
 */
package com.mimevio.shop.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.widgets.OpenNotificationDialog;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.msg.MsgApi;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.adapter.MessagesAdapter;
import com.mimevio.shop.ui.msg.manager.ChatDBHelper;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.MarkContactModel;
import com.mimevio.shop.ui.msg.model.Msg;
import com.mimevio.shop.util.NotificationPermissionChecker;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述: 联系人列表界面
 */
public class ContactsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener {

    @BindView(R.id.listView)
    public PullToRefreshListView listView;
    @BindView(R.id.titlebar_back_button)
    public ImageButton backButton;
    @BindView(R.id.titlebar_title_text)
    public TextView titleTV;
    @BindView(R.id.loading_layout)
    public YMTLoadingLayout loadingLayout;
    @BindView(R.id.iv_msg_setting)
    ImageView ivMsgSetting;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private LoadingDialog loadingDialog = null;
    private MessagesAdapter adapter = null;
    /**
     * Empty means the next response is treated as the first page; otherwise it holds the time text
     * written by updateCursor. It is reset to empty by reloadContacts and onRefresh.
     */
    private String pageCursor = "";
    private ChatDBHelper dbHelper = null;
    private LoadViewManager loadMoreManager;
    /**
     * Set only in onCreate, when the notification dialog is shown; from then on every onResume
     * logs a show event.
     */
    private boolean notifyShown;
    /**
     * Shared by the first-page, refresh, retry and load-more requests. Whether a response replaces
     * or extends the list is read from pageCursor when the response arrives, not when it was sent.
     */
    private MessageCallback loadCallback = new MessageCallback() {

        @Override
        public void onSuccess(Object result) {
            // Stops the pull indicator even when the body carries no list.
            listView.onRefreshComplete();
            Msg msgs = (Msg) result;
            if (msgs != null && msgs.list != null) {
                List<Contact> contacts = msgs.list;
                // Runs before the page branch below; on a first page it has already cleared the
                // table and the adapter, so setList and the empty check see a fresh list.
                saveContacts(contacts);
                if (TextUtils.isEmpty(pageCursor)) {
                    showAnnouncement(msgs);
                    if (ListUtils.isNotEmpty(contacts)) {
                        adapter.setList(contacts);
                        // Pages hold up to 50 contacts, and a full page keeps load-more on. For
                        // example, 50 contacts keeps paging on, while 49 ends it.
                        loadMoreManager.getLoadMorePresenter().setHasMore(contacts.size() < 50 ? false : true);
                    } else {
                        if (adapter.getCount() <= 0) {
                            loadingLayout.showEmpty();
                        }

                    }
                } else {
                    if (ListUtils.isNotEmpty(contacts)) {
                        adapter.addList(contacts);
                        loadMoreManager.getLoadMorePresenter().setHasMore(contacts.size() < 50 ? false : true);
                    } else {
                       // An empty later page means the server has no more contacts, so load-more
                       // is switched off.
                       loadMoreManager.getLoadMorePresenter().setHasMore(false);
                    }
                }

                // The cursor only moves when a list arrived; with a null body the next request
                // reuses the old cursor.
                updateCursor();

            }
            // Runs whether or not the body held a list, so the spinner from initialize is always
            // replaced by the list or the empty view.
            updateLoadingState();
        }


        @Override
        public void onFailed(String errorMsg) {
            listView.onRefreshComplete();
            // On failure the loading layout is hidden without showing the empty view, and the
            // cursor and hasMore flag stay as they were, so a later load-more repeats the same
            // page.
            loadingLayout.hideAll();
            if (StringUtils.isEmpty(errorMsg)) {
                AndroidUtils.showAppToast("");
            } else {
                AndroidUtils.showAppToast(errorMsg);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_layout);
        ButterKnife.bind(this);
        initialize();
        // The dialog needs all three: the stored counter under 3, notification posting not
        // allowed, and the global tip switch on. The counter is not raised here.
        if (PreferenceUtil.getInt2("show_open_notification_settings", 0) < 3 && !NotificationPermissionChecker.isPostNotificationAllowed(this)
                && GlobalConfigManager.isNotificationTipsEnabled()) {
            notifyShown = true;
            EventLogger.logEvent("message_on_notify", null, "message_on_notify");
           new OpenNotificationDialog().showDialog(this);
        }
    }

    /**
     * 功能描述: 初始化成员变量
     */
    private void initialize() {
        ButterKnife.bind(this);

        dbHelper = ChatDBHelper.getInstance();
        UmengEventUtil.onEvent(this, "b_pg_message_center");
        // setupViews must run before reloadContacts, because the cache load and loadCallback use
        // the adapter and loadMoreManager it creates.
        setupViews();
        // The spinner stays up over the cached rows until loadCallback calls updateLoadingState or
        // hides the layout on failure.
        loadingLayout.showLoading();
        reloadContacts();
    }

    /**
     * 功能描述: 设置视图属性
     */
    private void setupViews() {
        titleTV.setText("");
        backButton.setVisibility(View.VISIBLE);
        adapter = new MessagesAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setScrollingWhileRefreshingEnabled(true);
        setupLoadMore();
        setupListeners();
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Replaces the adapter contents with whatever is cached; a null or empty cache leaves the list
     * empty.
     */
    private void loadLocalContacts() {
        List<Contact> list = dbHelper.getContacts();
        adapter.clear();
        if (list != null && list.size() > 0) {
            adapter.addList(list);
        }
    }

    private void setupListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Contact contact = adapter.getItem(position);
                if (contact != null) {
                    MsgHelper.startMsgActivity(ContactsActivity.this, contact);
                }

            }

        });

        loadingLayout.setOnRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestContacts();
            }
        });

        // The long-click listener goes on the inner list view; returning true consumes the press
        // in every case, so no item click follows it.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
                final Contact contact = adapter.getItem(position);
                if (contact == null) {
                    return true;
                }
                // 删除会话
                if (contact.isCanDelete()) {
                    // Only contacts that report they can be deleted get the confirm dialog; other
                    // contacts ignore the long press.
                    DialogCreator.createConfirmDialog(contact.getContactName() + "", "", "",
                            new DialogCreator.OnDialogClickListener() {
                                @Override
                                public void onClick(View v, DialogCreator.ClickType type) {
                                    if (type == DialogCreator.ClickType.CONFIRM) {
                                        // The dialog is shown before the request, and
                                        // RemoveCallBack dismisses it on both success and failure.
                                        loadingDialog.show();
                                        loadingDialog.setMessage("");
                                        removeContact(contact);
                                    }

                                }
                            }).show(ContactsActivity.this);
                }
                return true;
            }
        });
    }

    /**
     * Chat contacts are marked by contact id with code 3, while every other message type is
     * deleted by its contact type. Both paths report to the same RemoveCallBack.
     */
    private void removeContact(Contact contact) {
        if (contact.getMsgType() == MsgType.CHAT) {// 聊天
            MsgApi.markContact(contact.getContactId(), 3, new RemoveCallBack(contact));
        } else {// 通知
            MsgApi.deleteNotice(contact.getType(), new RemoveCallBack(contact));
        }
    }

    /**
     * 设置加载更多组件部分
     */
    private void setupLoadMore() {
        //加载更多
        loadMoreManager = new LoadViewManager(this, listView.getRefreshableView());
        // Starts as true so the first scroll to the bottom can ask for a next page before any
        // response has arrived.
        loadMoreManager.getLoadMorePresenter().setHasMore(true);
        loadMoreManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {

                // Uses whatever pageCursor holds, so it continues after the last dated contact of
                // the pages loaded so far.
                requestContacts();
            }
        });
    }

    @Override
    protected void onResume() {
        // The unread count is refreshed on every resume, before the base class runs.
        MsgManager2.getInstance().refreshCount();
        if (notifyShown) {
            EventLogger.logShow("", null, "message_on_notify");
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent behaves like a pull-down: the cursor is reset and the first page is
        // requested, but the cache is not re-read.
        onRefresh(listView);
    }

    /**
     * The cursor is reset first so the cached rows are shown at once and the response then
     * replaces both cache and list.
     */
    private void reloadContacts() {
        pageCursor = "";
        loadLocalContacts();
        requestContacts();
    }

    /**
     * 功能描述: 获取联系人列表
     */
    private void requestContacts() {
        MsgApi.getMsgList(pageCursor, loadCallback);
    }

    /**
     * On a first page the cached contact table and the adapter are emptied before storing; later
     * pages are added to the table on top of earlier ones.
     */
    private void saveContacts(List<Contact> conts) {
        if (TextUtils.isEmpty(pageCursor)) {
            dbHelper.clearTable(Contact.class);
            adapter.clear();
        }

        dbHelper.saveContacts(conts);
    }

    private void showAnnouncement(Msg entity) {
        Msg.Announcement announcement = entity.announcement;
        // A missing announcement or an empty title hides the notice bar.
        if (announcement == null || StringUtils.isEmpty(announcement.title)) {
            tvNotice.setVisibility(View.GONE);
            return;
        }
        tvNotice.setText(announcement.title);
        tvNotice.setVisibility(View.VISIBLE);
        // The id is kept on the view for openNotice to read when the bar is tapped.
        tvNotice.setTag(announcement.id);
    }

    private void updateLoadingState() {
        if (adapter.getCount() == 0) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.hideAll();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // The adapter is not cleared here; it is emptied only when the response reaches
        // saveContacts, so the old rows stay visible meanwhile.
        pageCursor = "";
        requestContacts();
    }

    @Override
    @OnClick(R.id.titlebar_back_button)
    public void onBackPressed() {
        // 取消消息请求
        RequestSender.getInstance().cancelCalls(ApiEndpoints.markMessageSessionUrl);
        RequestSender.getInstance().cancelCalls(ApiEndpoints.messageSessionListUrl);
        super.onBackPressed();
    }

    @Override
    protected String[] getBroadcastActions() {
        // Both actions are handled in onBroadcast below.
        return new String[] { "ActionMSG_CHANGE", "action_change_contact" };
    }

    @Override
    protected void onBroadcast(String action, String fromClass, Serializable data) {
        super.onBroadcast(action, fromClass, data);
        // A contact change restarts the load from the cache and the first page, while the other
        // action only re-reads the cache without a request.
        if (TextUtils.equals(action, "action_change_contact")) {
            reloadContacts();
        } else {
            loadLocalContacts();
        }

    }
    /**
     * 保存pageCursor
     */
    private void updateCursor() {
        // Scans from the last row backwards and takes the first contact with a positive time. For
        // example, times 500, 300, 0 give the cursor "300". If no row has a positive time, the
        // cursor keeps its old value.
        if(adapter == null || adapter.getCount() <= 0)
            return;
        for (int i = adapter.getCount() -1; i >= 0; i--) {
            Contact contact = adapter.getItem(i);
            if(contact.getTime() > 0) {
                pageCursor = contact.getTime() + "";
                break;
            }
        }
    }

    @OnClick(R.id.iv_msg_setting)
    public void onClick() {
        ActivityNavigator.openNotifySetting(this);
    }
    @OnClick(R.id.tv_notice)
    public void openNotice(){
        Intent intent = new Intent(this,AnnouncementActivity.class);
        // The tag is set only by showAnnouncement; the id extra is added only when it is
        // non-empty.
        String id = (String) tvNotice.getTag();
        if (!StringUtils.isEmpty(id)){
            intent.putExtra("extra_data",id);
        }
        startActivity(intent);

    }

    /**
     * Holds the contact being removed so that success can update the cache, the adapter and the
     * unread count for it.
     */
    private class RemoveCallBack extends MessageCallback {

        private Contact contact = null;

        public RemoveCallBack(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onSuccess(Object result) {
            loadingDialog.dismiss();
            MarkContactModel markContactModel = (MarkContactModel) result;
            // A false MarkResult is routed to onFailed with an empty message.
            if (markContactModel.Result.MarkResult) {
                // The contact is saved as deleted rather than dropped from the table.
                contact.setDeleted(true);
                dbHelper.saveContact(contact);
                adapter.remove(contact);
                // Unread counts are cleared only for contacts that still had unread messages.
                if (contact.getUnReadNum() > 0) {
                    MsgManager2.getInstance().clearContactUnread(contact.getContactId());
                }
                // After the last row is removed, a first-page refresh lets loadCallback show
                // either new contacts or the empty view.
                if (adapter.getCount() <= 0) {
                    // 提示无会话了
                    onRefresh(listView);
                }
            } else {
                onFailed("");
            }
        }

        @Override
        public void onFailed(String errorMsg) {
            loadingDialog.dismiss();
            AndroidUtils.showToastText(ContactsActivity.this, errorMsg);
        }

    }

}
