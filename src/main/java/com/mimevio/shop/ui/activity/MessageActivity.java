package com.mimevio.shop.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.momock.app.App;
import com.momock.message.IMessageHandler;
import com.momock.service.IMessageService;
import com.mimevio.shop.R;
import com.mimevio.shop.api.ApiRequest;
import com.mimevio.shop.api.ApiResponse;
import com.mimevio.shop.cache.RequestInfo;
import com.mimevio.shop.cache.exception.CacheException;
import com.mimevio.shop.model.Message;
import com.mimevio.shop.model.ResponseMessage;
import com.mimevio.shop.ui.adapter.BaseAdapter;
import com.mimevio.shop.ui.view.PullToRefreshView;
import com.mimevio.shop.ui.view.item.MessageItemView;
import com.mimevio.shop.ui.view.item.SellerMessageItemView;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 消息列表
 */
@SuppressLint("HandlerLeak")
public class MessageActivity extends BaseHeaderListActivity {

    /**
     * Intent extra key read in onCreate; when it is absent the activity behaves as TYPE_TO_ME.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * With TYPE_TO_ME the item dialog offers a reply, while TYPE_ME_SEND registers the
     * comment-sent receiver; setupData builds a request only for these two values.
     */
    public static final int TYPE_TO_ME = 1;
    public static final int TYPE_ME_SEND = 2;

    /**
     * 消息列表
     */
    private final static int REQUEST_ID_LIST = 1;
    /**
     * A successful result under this id stores the response's server time in shared preferences.
     */
    private final static int REQUEST_ID_MESSAGE = 2;

    /**
     * 根据用户名进行消息查询
     */
    private final static int REQUEST_ID_LIST_BY_USER = 3;

    /**
     * Comment id of the last message in the most recent page, passed as the paging cursor; null
     * requests the first page.
     */
    private String mLastId;
    /**
     * Backing list shared with mAdapter; it is always mutated in place so the adapter keeps seeing
     * the same object.
     */
    private List<Message> mList;
    private BaseAdapter<?> mAdapter;
    private BroadcastReceiver mReceiver;
    private int mType; // 获取对应类型
    /**
     * Set when a list page is requested and cleared when it succeeds or fails; while true,
     * setupData returns without starting another request.
     */
    private volatile boolean mLoadingList;
    /**
     * Set when a reload clears the list while a page is in flight; that page is dropped when it
     * lands and the first page is asked for then.
     */
    private volatile boolean mStaleList;
    /**
     * Set once a page comes back empty; blocks further paging until a refresh or reload sets it
     * back to false.
     */
    private volatile boolean mReachEnd;

    /**
     * 当前条件为根据用户名称进行数据检索场景下(搜索 or 点击用户名称)
     */
    public static boolean isCaseOfSearch = false;

    /**
     * Static, so shared by both tab instances; holds the user name sent to the by-user request,
     * and onCaseOfNormal clears it.
     */
    public static String specificUser = null;

    /**
     * Static buckets filled by splitResultList and emptied at the start of every split, so they
     * only ever hold the latest search result.
     */
    private static List<Message> mReplayToMeList = new ArrayList<Message>(); // 回复我
    private static List<Message> mIReplayList = new ArrayList<Message>(); // 我回复

    /**
     * 是否根据筛选用户条件刷新数据
     */
    private boolean isCaseOfRefreshBySearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_no_header);
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_TO_ME);
        mList = new ArrayList<Message>();
        // The adapter must exist before setupViews, which attaches it to the list view.
        mAdapter = new MessageAdapter(this, mList);
        setupViews();
        setupDatas();

        // Only the sent tab listens, because sending a comment changes only the list of messages
        // the user sent.
        if (mType == MessageActivity.TYPE_ME_SEND) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("mimevio.action.COMMENT_SEND_SUCCESS")) {
                        // 重新加载数据
                        mReachEnd = false;
                        mLastId = null;
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        changeLoadingViewState(false);
                        mStaleList = mLoadingList;
                        setupData(false);
                    }
                }
            };

            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                    new IntentFilter("mimevio.action.COMMENT_SEND_SUCCESS"));
        }

    }

    private void setupDatas() {
        // isCaseOfSearch is static, so a search started while one tab was showing makes a newly
        // created tab open straight into search mode.
        if (isCaseOfSearch) {
            onCaseOfSearch();
            mList.clear();
            changeLoadingViewState(false);
            onRefreshSpecificUserMessage();
        } else {
            onCaseOfNormal();
            changeLoadingViewState(false);
            // Normal start resets all paging state so the first request carries a null cursor and
            // the cache may answer it.
            mLastId = null;
            mReachEnd = false;
            mLoadingList = false;
            mList.clear();
            setupData(true);
        }
    }

    /**
     * 添加对用户查询按钮监听
     */
    private void addObserverToSearch() {
        // Handlers for the topic are cleared and re-added on each onResume, so the search message
        // goes to the tab that resumed most recently.
        IMessageService messageService = App.get().getObjectToInject(IMessageService.class);
        messageService.removeAllHandlers("msg://fetch_user_messages");
        messageService.addHandler("msg://fetch_user_messages", new IMessageHandler() {

            @Override
            public void process(Object sender, com.momock.message.Message msg) {
                changeLoadingViewState(false);
                String user = (String) msg.getData();
                // A null payload is what the host sends when the trimmed search box is empty; the
                // view returns to normal paging, reloads the first page and shows a toast.
                if (user == null) {// 点击刷新按钮或者不输入任何关键字
                    //适配当前View为提示导航Nav场景
                    onCaseOfNormal();
                    mLastId = null;
                    mReachEnd = false;
                    mLoadingList = false;
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    changeLoadingViewState(true);
                    setupData(false);
                    Toast toast = Toast.makeText(App.get(), "关键字不能为空", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                //适配当前View为根据条件搜索Search场景
                onCaseOfSearch();
                changeLoadingViewState(false);
                specificUser = user;
                onRefreshSpecificUserMessage();
            }
        });
    }

    /**
     * 刷新为特定用户消息
     */
    private void onRefreshSpecificUserMessage() {
        // The response arrives in onCacheSuccess under REQUEST_ID_LIST_BY_USER.
        RequestInfo request = ApiRequest.getMessagesByUser(specificUser);
        getCacheManager().register(REQUEST_ID_LIST_BY_USER, request, this);
    }

    /**
     * 下拉刷新时适配当前View为提示导航Nav场景
     */
    private void onCaseOfRefreshByNormal() {
        // Clearing this flag makes onCacheSuccess use the branch that appends pages or, during
        // pull-to-refresh, replaces the rows.
        isCaseOfRefreshBySearch = false;
        onCaseOfNormal();
    }

    /**
     * 适配当前View为根据条件搜索Search场景
     */
    private void onCaseOfSearch() {
        // Scroll-triggered paging is disabled while search results are shown.
        isCaseOfSearch = true;
        setScrollLoadData(false);
    }

    /**
     * 适配当前View为提示导航Nav场景
     */
    private void onCaseOfNormal() {
        // Leaving search clears the shared static search state and turns scroll paging back on.
        isCaseOfSearch = false;
        specificUser = null;
        setScrollLoadData(true);
    }

    @Override
    protected void onDestroy() {
        // The receiver was registered only for TYPE_ME_SEND, and mType never changes after
        // onCreate, so this matches registration.
        if (mType == MessageActivity.TYPE_ME_SEND) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Re-registers the search handler so the tab now in front receives search requests.
        addObserverToSearch();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        getListView().setAdapter(mAdapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                final Message item = (Message) mAdapter.getItem(position);
                String[] items = null;

                // The options depend on the tab and the account: sellers get no dialog because
                // items stays null. The TO_ME tab offers view, reply and cancel, and the sent tab
                // offers view and cancel. News items say "view dynamic", others "view product".
                if (mType == TYPE_TO_ME) {
                    if (!getAccount().isSeller()) {
                        if (item.mProductInfo.isNewsProduct) {
                            items = new String[] {
                                    "查看动态", "回复", "取消"
                            };
                        } else {
                            items = new String[] {
                                    "查看商品", "回复", "取消"
                            };
                        }

                    }
                } else {
                    if (!getAccount().isSeller()) {
                        if (item.mProductInfo.isNewsProduct) {
                            items = new String[] {
                                    "查看动态", "取消"
                            };
                        } else {
                            items = new String[] {
                                    "查看商品", "取消"
                            };
                        }
                    }
                }
                if (items != null) {
                    new AlertDialog.Builder(MessageActivity.this).setItems(items, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Option 0 is always the view action. For both tabs it opens
                            // NewsDetailActivity with newsId for news items, or
                            // ProductDetailActivity with mId otherwise, under the same extra key.
                            if (which == 0) {
                                if (mType == TYPE_TO_ME) {
                                    if (item.mProductInfo.isNewsProduct) {
                                        Intent intent = new Intent(MessageActivity.this, NewsDetailActivity.class);
                                        // 如果是商品信息，传递商品id
                                        intent.putExtra("data://curr_product_id", item.mProductInfo.newsId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(MessageActivity.this, ProductDetailActivity.class);
                                        // 如果是商品信息，传递商品id
                                        intent.putExtra("data://curr_product_id", item.mProductInfo.mId);
                                        startActivity(intent);
                                    }

                                } else {
                                    if (item.mProductInfo.isNewsProduct) {
                                        Intent intent = new Intent(MessageActivity.this, NewsDetailActivity.class);
                                        // 如果是商品信息，传递商品id
                                        intent.putExtra("data://curr_product_id", item.mProductInfo.newsId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(MessageActivity.this, ProductDetailActivity.class);
                                        intent.putExtra("data://curr_product_id", item.mProductInfo.mId);
                                        startActivity(intent);
                                    }
                                }
                            } else if (which == 1) {
                                // Index 1 means reply only in the TO_ME tab; in the sent tab index
                                // 1 is cancel, so this check keeps it from opening the reply
                                // screen.
                                if (mType == TYPE_TO_ME) {
                                    // The reply screen receives the comment id, its text, the
                                    // product and the original author's name.
                                    Intent intent = new Intent(MessageActivity.this, SendCommentActivity.class);
                                    intent.putExtra("commentid", item.mReplyInfo.mCommentId);
                                    intent.putExtra("content", item.mReplyInfo.mContent);
                                    intent.putExtra("product", item.mProductInfo);
                                    intent.putExtra("comment_user", item.mReplyInfo.mUserName);
                                    startActivity(intent);
                                }
                            }

                        }
                    }).create().show();
                }
            }
        });

        // 下拉刷新数据
        getPullToRefreshView().setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only acts while the pull view reports refreshing. It leaves search mode, resets
                // the cursor and end flag, and asks for the first page without the cache.
                if (getPullToRefreshView().isRefresh()) {
                    //适配为Normal非Search场景
                    onCaseOfRefreshByNormal();
                    mLastId = null;
                    mReachEnd = false;
                    setupData(false);
                }
            }
        });

        changeLoadingViewState(false);
    }

    @Override
    protected void setupData(boolean useCache) {
        // A request is refused once the end has been reached or while one is still in flight.
        if (mReachEnd || mLoadingList) {
            return;
        }
        RequestInfo requestInfo = null;
        // Both list requests ask for 10 items after mLastId; for any other type requestInfo stays
        // null and nothing is registered.
        if (mType == TYPE_TO_ME) {
            requestInfo = ApiRequest.getMessageToMeListRequest(10, mLastId);
        } else if (mType == TYPE_ME_SEND) {
            requestInfo = ApiRequest.getMessageMeSendListRequest(10, mLastId);
        }
        if (requestInfo != null) {
            getCacheManager().register(REQUEST_ID_LIST, requestInfo, this);
        }
        // This is cleared again in onCacheSuccess or onCacheFailed for REQUEST_ID_LIST.
        mLoadingList = true;

    }

    /**
     * 分类回复我的和我的回复两组数据
     */
    private void splitResultList(List<Message> resultList) {
        // Messages whose reply author equals the account nickname, ignoring case, go to
        // mIReplayList and the rest to mReplayToMeList. For example, with nickname "Ann", authors
        // "ann" and "Bob" land in the sent and to-me lists respectively.
        mIReplayList.clear();
        mReplayToMeList.clear();
        if (resultList.size() == 0) {
            return;
        }
        String myName = getAccount().getNickName();
        for (Message p : resultList) {
            if (p.mReplyInfo.mUserName.equalsIgnoreCase(myName)) {
                mIReplayList.add(p);
            } else {
                mReplayToMeList.add(p);
            }
        }
    }

    @Override
    public void onCacheSuccess(int requestId, RequestInfo request, Object result) {
        if (requestId == REQUEST_ID_LIST) {
            if (mStaleList) {
                mStaleList = false;
                mLoadingList = false;
                setupData(false);
                return;
            }
            List<Message> list = ApiResponse.getMessageList((String) result);

            // The refresh-by-search path replaces all rows with the new result rather than
            // appending.
            if (isCaseOfRefreshBySearch) {
                if (list == null)
                {
                    changeErrorViewState(false);
                    return;
                } else {
                    mList.clear();
                    mList.addAll(list);

                    getPullToRefreshView().setLastUpdated(new Date());
                    changeLoadingViewState(true);
                    getPullToRefreshView().onRefreshComplete(new Date());
                }
            } else {
                // A result that cannot be parsed shows the error view only when nothing is on
                // screen yet, and returns before the paging bookkeeping below.
                if (list == null) {
                    if (mList.size() == 0) {
                        changeErrorViewState(false);
                    }
                    return;
                } else {
                    // An empty list takes the page as is. Otherwise the page is appended, unless
                    // pull-to-refresh is active, in which case old rows are dropped first. For
                    // example, 10 rows plus a scrolled page of 10 gives 20, while a refresh gives
                    // 10.
                    if (mList.size() == 0) {
                        mList.addAll(list);

                        getPullToRefreshView().setLastUpdated(new Date());
                    } else {
                        if (getPullToRefreshView().isRefresh()) {  //添加判断，只有为刷新状态才需要清楚list值
                            mList.clear();
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    changeLoadingViewState(true);

                    getPullToRefreshView().onRefreshComplete(new Date());
                }
            }

            // An empty page marks the end, and the toast differs by whether any rows are shown.
            // Otherwise the cursor becomes the comment id of the page's last message, which the
            // next setupData sends.
            if (list.isEmpty()) {
                mReachEnd = true;
                if (mList.size() == 0) {
                    GlobalUtil.shortToast(MessageActivity.this, "暂无消息");
                } else {
                    GlobalUtil.shortToast(MessageActivity.this, "已显示全部内容");
                }
            } else {
                mLastId = list.get(list.size() - 1).mReplyInfo.mCommentId;
            }
            mLoadingList = false;
        } else if (requestId == REQUEST_ID_LIST_BY_USER) {
            List<Message> list = ApiResponse.getMessageList((String) result);
            if (list == null) {
                changeErrorViewState(false);
            } else {
                splitResultList(list);  //将搜索返回结果集按回复我和我回复分俩组

                mList.clear();
                // Each tab shows only its half of the search result. For example, if 5 messages
                // come back and 2 were written by this account, the sent tab shows 2 and its toast
                // reports 2.
                if (mType == TYPE_ME_SEND) {
                    mList.addAll(mIReplayList);
                    GlobalUtil.shortToast(this, "搜索到" + mIReplayList.size() + "条相关消息");
                } else {
                    mList.addAll(mReplayToMeList);
                    GlobalUtil.shortToast(this, "搜索到" + mReplayToMeList.size() + "条相关消息");
                }

                getPullToRefreshView().setLastUpdated(new Date());
                changeLoadingViewState(true);
                mAdapter.notifyDataSetChanged();

                if (list.isEmpty()) {
                    mReachEnd = true;
                }
                // Search results are not paged, so no cursor is kept.
                mLastId = null;  // 根据用户名查询，列表数据一次性加载无法分页。
                mLoadingList = false;

            }
        }
        else if (requestId == REQUEST_ID_MESSAGE) {
            ResponseMessage mResponseMessage = ApiResponse.getResponseMessage((String) result);
            double can = 0;
            if (mResponseMessage != null && mResponseMessage.result != null) {
                can = (Double) mResponseMessage.result;
                can = Math.round(can);
            }

            // The server time is saved under "new_comment_num" in the "commment_num" preferences
            // whenever the response parsed.
            if (mResponseMessage != null) {
                Utils.putSharePreference(this, "commment_num", "new_comment_num", mResponseMessage.serverTime);
            }

        }

        else {
            // Request ids this activity does not own are passed to the base class.
            super.onCacheSuccess(requestId, request, result);
        }
    }

    @Override
    public void onCacheFailed(int requestId, RequestInfo request, CacheException error) {
        // A failed page shows the error view and releases the loading flag so a later refresh or
        // scroll can retry.
        if (requestId == REQUEST_ID_LIST) {
            changeErrorViewState(false);
            mLoadingList = false;
            mStaleList = false;
        } else if (requestId == REQUEST_ID_LIST_BY_USER) {
            // A failed search empties the rows, releases the loading flag, and then lets the base
            // class handle the error as well.
            mList.clear();
            mAdapter.notifyDataSetChanged();
            changeLoadingViewState(true);
            mLoadingList = false;
            super.onCacheFailed(requestId, request, error);
        } else {
            super.onCacheFailed(requestId, request, error);
        }
    }

    @Override
    public BaseAdapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * Renders rows for mList, with seller accounts and other accounts getting different item
     * views.
     */
    private class MessageAdapter extends BaseAdapter<Message> {

        public MessageAdapter(Context context, List<Message> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message item = (Message) getItem(position);
            FrameLayout view = null;
            // A recycled convertView is reused by casting, which relies on every row in this list
            // having been built for the same account type.
            if (getAccount().isSeller()) {
                if (convertView == null)
                    view = new SellerMessageItemView(getContext(), mType);
                else
                    view = (SellerMessageItemView) convertView;
                ((SellerMessageItemView) view).setData(item, mType, null);

            } else {
                if (convertView == null)
                    view = new MessageItemView(getContext(), mType);
                else
                    view = (MessageItemView) convertView;
                ((MessageItemView) view).setData(item, mType, null);

            }
            return view;
        }


    }
}
