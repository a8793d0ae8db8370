/*
 * Shows a topic page as a pull-to-refresh list whose rows come from TopicCombinePresenter through
 * TopicAdapter. onCreate reads page parameters from the intent, then builds the load-more manager,
 * then the adapter and the presenter that share it, and then starts the first refresh. Pull-down,
 * the retry button and load-more all call back into the presenter. Load callbacks switch between
 * the loading layout and the list until the first success. Scroll events feed a cached-height
 * scroll estimate for the go-top button and, when scrolling stops, exposure tracking of the
 * visible rows; sharing fills empty share fields from the presenter's header data.
 */
package com.mimevio.shop.reconstract.topic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.ActivityStackManager;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.reconstract.nhome.views.HomeBannerView;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.share.manager.ShareTopicCombineProvider;
import com.mimevio.shop.reconstract.topic.adapter.TopicAdapter;
import com.mimevio.shop.reconstract.topic.manager.TopicCombinePresenter;
import com.mimevio.shop.reconstract.topic.model.TopicCombineProductEntity;
import com.mimevio.shop.reconstract.topic.model.TopicRelativeEntity;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.ylog.ContentTracker;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class TopicCombineActivity extends BaseActivity {
    @BindView(R.id.ymtll_topic_combine_home)
    YMTLoadingLayout loadingLayout;

    @BindView(R.id.ptrlv_topic_combine_list)
    PullToRefreshListView ptrListView;

    @BindView(R.id.tbmv_home_header_message)
    ActionBarMoreView msgView;

    @BindView(R.id.tv_include_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.htc_include_titlebar_timecounter)
    HeaderTimeCounter counterDown;

    @BindView(R.id.topic_combine_go_top)
    GoTopImageView goTopImageView;

    /**
     * Read once from the intent in readIntent, defaulting to 1 when the extra is absent, and used
     * only to build the share entity.
     */
    private int combineType;
    private String pageType;
    private String topicId;
    private String productId;
    private String refsProductId;
    private String topicTitle;
    /**
     * The share fields start from the intent. When one is null or empty at share time, it is
     * overwritten with the presenter's header value, so later shares reuse that value.
     */
    private String shareTitle;
    private String shareContent;
    private String sharePicUrl;
    private String shareLink;

    private TopicAdapter listAdapter;
    private LoadViewManager loadViewManager;
    private TopicCombinePresenter combineManager;

    /**
     * Stays true until the first successful load. While it is true, each load result decides
     * whether the list or the loading layout's retry view is shown.
     */
    private boolean firstLoad = true;

    /**
     * 记录各位置item的高度
     */
    private Dictionary<Integer, Integer> itemHeights = new Hashtable<Integer, Integer>();
    /**
     * Latest values from onScroll, read by reportExposure when scrolling goes idle.
     */
    private int firstVisibleItem = 0;
    private int visibleItemCount = 0;
    /**
     * Start position of the last exposure report; -1 lets the first report through because list
     * positions start at 0.
     */
    private int lastExposedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_combine);
        ButterKnife.bind(this);

        // Order matters: readIntent fills the ids and pageType used next, and setupListView
        // creates loadViewManager, which setupAdapterAndManager then hands to the presenter.
        readIntent();
        setupListView();
        setupAdapterAndManager();

        // Retry runs the same refresh as the initial load and pull-down.
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // Runs after setupAdapterAndManager has assigned combineManager; before that, reload does
        // nothing.
        reload();

        // 标题只显示15个字，其余用...代替
        if (!TextUtils.isEmpty(topicTitle) && topicTitle.length() > 15) {
            // A 20-character title keeps characters 0 to 14 and gets "..." appended, giving 18
            // characters; a title of 15 characters or fewer is left unchanged.
            topicTitle = topicTitle.substring(0, 15) + "...";
        }
        tvTitle.setText("" + topicTitle);

        // The time counter in the shared title bar is hidden on this page.
        counterDown.setVisibility(View.GONE);
        msgView.setActionItems(ActionBarMoreUtils.getTopicCombineList());
        // Only the SHARE action item gets a handler here.
        msgView.setOnItemClickListener(ABItemSourceEnum.SHARE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // The go-top button is attached to the inner ListView, not to the pull-to-refresh wrapper.
        goTopImageView.setAbsListView(ptrListView.getRefreshableView());

        beginPage(pageType, pageType);
        // Pushed here and removed again in onDestroy through closeActivity.
        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so returning to the page counts as another view.
        ContentTracker.getInstance().trackSubjectView(topicId, pageType);
    }

    @Override
    protected void onDestroy() {
        if (listAdapter != null) {
            // Once the adapter is cleared and nulled, a later reportExposure call skips its loop.
            listAdapter.deleteAllData();
            listAdapter = null;
        }

        ActivityStackManager.getInstance().closeActivity(this);
        super.onDestroy();
    }

    public void reload() {
        // Does nothing until setupAdapterAndManager has run.
        if (combineManager != null) {
            combineManager.refresh();
        }
    }

    /**
     * 从intent中取出页面参数
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing string extra leaves its field null.
            combineType = intent.getIntExtra("topic_combine_type", 1);
            pageType = intent.getStringExtra("topic_combine_page_type");
            topicId = intent.getStringExtra("topic_combine_topic_id");
            productId = intent.getStringExtra("topic_combine_product_id");
            refsProductId = intent.getStringExtra("topic_combine_refsproduct_id");
            topicTitle = intent.getStringExtra("topic_combine_topic_title");
            shareTitle = intent.getStringExtra("topic_combine_topic_share_title");
            shareContent = intent.getStringExtra("topic_combine_topic_share_content");
            sharePicUrl = intent.getStringExtra("topic_combine_topic_share_pic_url");
            shareLink = intent.getStringExtra("topic_combine_topic_share_link");
        }
    }

    private void setupAdapterAndManager() {
        // The adapter receives pageType as well as the presenter's data.
        listAdapter = new TopicAdapter(this, pageType);
        ptrListView.setAdapter(listAdapter);

        // Load-more stays disabled here (set in setupListView). The presenter receives
        // loadViewManager and may change that. Both callbacks stop the pull-to-refresh indicator,
        // but only success calls finishLoad on load-more.
        combineManager = new TopicCombinePresenter(refsProductId, productId, topicId, listAdapter, loadViewManager, new BaseNetLoader.INetLoaderWrapper() {
            @Override
            public void onLoadSuccess(Object obj) {
                if (firstLoad) {
                    ptrListView.setVisibility(View.VISIBLE);
                    loadingLayout.hideAll();
                    firstLoad = false;
                }

                ptrListView.onRefreshComplete();
                loadViewManager.getLoadMorePresenter().finishLoad();
            }

            @Override
            public void onLoadFailed() {
                // After the first success, a failure leaves the list visible and only stops the
                // refresh indicator.
                if (firstLoad) {
                    ptrListView.setVisibility(View.INVISIBLE);
                    loadingLayout.showRetry();
                }
                ptrListView.onRefreshComplete();
            }

            @Override
            public void onLoadMore(int page) {
                // Only records the page number for tracking; the loading itself is handled by the
                // presenter.
                ContentTracker.getInstance().trackProductPageView(String.valueOf(page), pageType);
            }
        });
    }

    private void setupListView() {
        // Wraps the inner ListView so the load-more footer can be attached to it.
        loadViewManager = new LoadViewManager(this, ptrListView.getRefreshableView());
        loadViewManager.getLoadMorePresenter().setHasMore(false);
        loadViewManager.getLoadMorePresenter().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null check covers a load-more trigger that arrives before
                // setupAdapterAndManager assigns the presenter.
                if (combineManager != null) {
                    combineManager.loadMore();
                }
            }
        });

        ptrListView.getRefreshableView().setSelector(android.R.color.transparent);
        // Lets the user keep scrolling the list while a pull-to-refresh is in progress.
        ptrListView.setScrollingWhileRefreshingEnabled(true);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }
        });

        // 这里需要停止banner的自动轮播
        ptrListView.getRefreshableView().setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                if (view instanceof HomeBannerView) {
                    ((HomeBannerView) view).stopAutoScroll();
                }
            }
        });


        // This listener is set through the load-more presenter rather than directly on the list.
        loadViewManager.getLoadMorePresenter().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 快滑时暂停加载图片
                    {
                        ImageLoader.getInstance().pause();
                    }
                    break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        // Resumes the image loading that was paused during a fling. Exposure then
                        // uses the positions last stored by onScroll.
                        ImageLoader.getInstance().resume();

                        //曝光数据
                        reportExposure(firstVisibleItem, visibleItemCount);
                    }
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Kept in fields because onScrollStateChanged does not receive positions.
                TopicCombineActivity.this.firstVisibleItem = firstVisibleItem;
                TopicCombineActivity.this.visibleItemCount = visibleItemCount;
                // Recomputed on every scroll event, so the go-top button follows the scroll offset
                // continuously.
                updateGoTopVisibility(getScrollY(view));
            }

            /**
             * 获取列表已滚动的距离
             */
            private int getScrollY(AbsListView listView) {
                View c = listView.getChildAt(0); //算出第一个可见item的View
                if (c == null) {
                    return 0;
                }

                int top = c.getTop();//第一个可见item的top
                int firstVisiblePosition = listView.getFirstVisiblePosition();
                int ItemHeight = c.getHeight();

                // A height is cached per position whenever that position is first visible.
                // Positions never seen at the top add nothing to the sum below.
                itemHeights.put(listView.getFirstVisiblePosition(), ItemHeight);//将该item的Height信息以键值对的形式存进一个Dictionary中
                int h = 0;
                for (int i = 0; i < firstVisiblePosition; i++) {
                    if (itemHeights.get(i) != null) {
                        h += itemHeights.get(i);//累加第一个可见item之前各item的高度
                    }
                }
                // Example: cached heights of 200 and 150 for positions 0 and 1, with position 2
                // first visible at top -40, give 350 - (-40) = 390.
                return h - top;//之前各item高度之和加上第一个可见item滚出的部分
            }
        });
    }

    private void updateGoTopVisibility(int scrollY) {
        // The button shows once the list has scrolled farther than its own height; for a list 1000
        // px tall, it shows from 1001 px.
        if (scrollY > ptrListView.getHeight()) {
            goTopImageView.show();
        } else {
            goTopImageView.hide();
        }
    }


    /**
     * 分享，缺少的分享信息从manager中取
     */
    private void share() {
        ContentTracker.getInstance().trackShare(topicId, pageType);

        ShareLauncher launcher = new ShareLauncher(this);
        if (combineManager != null) {
            // Checked on each share. Once a value is filled from the presenter, it stays in the
            // field.
            if (shareContent == null || shareContent.equals("")) {
                shareContent = combineManager.getHeaderDesc();
            }
            if (shareTitle == null || shareTitle.equals("")) {
                shareTitle = combineManager.getHeaderTheme();
            }
            if (sharePicUrl == null || sharePicUrl.equals("")) {
                sharePicUrl = combineManager.getHeaderPic();
            }
        }
        // shareLink comes only from the intent; the presenter never supplies it.
        ShareTopicCombineProvider.TopicCombineShareEntity entity = new ShareTopicCombineProvider.TopicCombineShareEntity(combineType, shareTitle, shareContent, sharePicUrl, shareLink);
        launcher.shareTopicCombine(entity);
    }

    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity() {
        finish();
    }

    /**
     * 上报曝光数据
     *
     * @param start 第一个暴露的position
     * @param count 暴露的数量
     */
    public void reportExposure(int start, int count) {
        // Skips when the first visible position is unchanged since the last report, even if the
        // visible count changed.
        if (lastExposedPosition == start) {
            return;
        }

        if (listAdapter != null) {
            // Visits positions start through start + count - 2; for example, start 3 and count 4
            // visits 3, 4 and 5.
            for (int i = start; i < start + count - 1; i++) {
                ListItem item = listAdapter.getItem(i);
                if (item != null) {
                    // Type 1 rows hold a list of products, each reported through
                    // trackProductClick. Type 2 rows hold one related topic, reported through
                    // trackSubjectClick. Other types are skipped.
                    switch (listAdapter.getItemViewType(i)) {
                        case 1:
                            List<TopicCombineProductEntity.TopicCombineProduct> list = (List<TopicCombineProductEntity.TopicCombineProduct>) item.getData();
                            if (list != null && list.size() > 0) {
                                for (int index = 0; index < list.size(); index++) {
                                    TopicCombineProductEntity.TopicCombineProduct product = list.get(index);
                                    ContentTracker.getInstance().trackProductClick(topicId, product.id, pageType);
                                }
                            }
                            break;
                        case 2:
                            TopicRelativeEntity.TopicCombineRelativeItem relativeItem = (TopicRelativeEntity.TopicCombineRelativeItem) item.getData();
                            if (relativeItem != null) {
                                ContentTracker.getInstance().trackSubjectClick(relativeItem.id, pageType);
                            }
                            break;
                    }
                }
            }
        }

        // Recorded even when the adapter is null, so a repeat call with the same start returns
        // early.
        lastExposedPosition = start;
    }
}
