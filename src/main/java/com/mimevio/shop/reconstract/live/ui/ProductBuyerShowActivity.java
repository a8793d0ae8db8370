/*
 * Shows a product's buyer-show notes in a pull-to-refresh ListView and loads them page by page
 * from ProductApiManager. The product id and the total number of notes come from the starting
 * Intent. initData builds the list, the adapter and the load-more manager and requests page 1;
 * initViews then attaches the refresh, load-more, scroll and retry handlers. noteList is shared by
 * both load paths and the adapter. The first page replaces its contents, each later page appends
 * to it, and nextPage tracks which page to ask for next. When scrolling stops, the visible notes
 * are reported one event per note.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.views.TopShareView;
import com.mimevio.shop.reconstract.live.adapter.ProductBuyerShowAdapter;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.ProductNoteDataItem;
import com.mimevio.shop.reconstract.live.model.ProductNotesDataResult;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;
import com.tortanix.framework.ui.animation.effect.NoOpAnimationAdapter;
import com.tortanix.framework.ui.listview.AbsListViewWrapper;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品买家秀界面
 */
public class ProductBuyerShowActivity extends BaseActivity {
    /**
     * 当前买家秀页面对应的商品的ID
     */
    String productId;
    /**
     * 当前页码
     */
    int currentPage = 1;
    /**
     * 下一个需要加载的页码
     */
    int nextPage;
    /**
     * 买家秀笔记的总数量
     */
    int totalShows;
    /**
     * Holds this activity. It is set in initData and passed to the adapter.
     */
    Context context;
    /**
     * bubble message 布局
     */
    @BindView(R.id.bmv_include_twsm_message)
    BubbleMessageView messageView_BMV;
    /**
     * top share layout
     */
    @BindView(R.id.tsv_include_twsm_share)
    TopShareView share_TSV;
    @BindView(R.id.tv_include_twsm_title)
    TextView title_TV;
    /**
     * 包含买家秀商品列表的 PullToRefreshListView 列表控件
     */
    @BindView(R.id.ptrlv_product_buyer_show)
    PullToRefreshListView buyerShowList_PRTLV;
    /**
     * 笔记列表的适配器
     */
    ProductBuyerShowAdapter adapter;
    /**
     * 加载买家秀界面时的整体布局
     */
    @BindView(R.id.rl_product_buyer_show)
    YMTLoadingLayout ymtLoadingLayout_YMTLL;
    /**
     * 保存买家秀笔记数据的列表
     */
    List<ProductNoteDataItem> noteList;
    /**
     * 联络服务器加载商品买家秀笔记的类
     */
    ProductApiManager noteManager;
    /**
     * ListView 加载更多的封装
     */
    protected LoadViewManager loadViewManager;
    /**
     * Wraps the notes adapter; the ListView is given this wrapper, not the adapter itself. A
     * pull-down refresh resets it.
     */
    private ListAdapterWrapper listWrapper;
    /**
     * Taken from loadViewManager in initViews, so it is null during initData.
     */
    private LoadMoreController loadMoreHelper;

    /**
     * Both values are written in onScroll and read when scrolling stops.
     */
    private int firstVisiblePos;
    private int visibleCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: ButterKnife.bind fills the list field that initData uses, and
        // initData creates the loadViewManager that initViews reads.
        setContentView(R.layout.activity_product_buyer_show);
        //使用 ButterKnife 绑定控件，代替 findViewById
        ButterKnife.bind(this);
        //初始化数据
        initData();
        //初始化界面
        initViews();

        beginPage("show", "show");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A show event is logged on every resume, including returns from other screens, not only
        // on the first creation.
        EventLogger.logShow("", null, "show");
    }

    /**
     * 初始化数据：商品id，买家秀总数量，笔记列表，笔记列表适配器，中间对象
     */
    private void initData() {
        context = this;
        //获取传递过来的商品 id
        Intent productIntent = getIntent();
        // productId is null if the extra is missing. totalShows defaults to 0, and then
        // loadNextPage never sends a request.
        productId = productIntent.getStringExtra("cur_product_id");
        //获取传递过来的 “买家秀” 数量
        totalShows = productIntent.getIntExtra("cur_product_total_shows", 0);
        noteList = new ArrayList<ProductNoteDataItem>();
        noteManager = ProductApiManager.getInstance();
        adapter = new ProductBuyerShowAdapter(noteList, context);
        // The wrapper is linked to the inner ListView through AbsListViewWrapper before it is set
        // as the list's adapter.
        listWrapper = new NoOpAnimationAdapter(adapter);
        listWrapper.setAbsListView2(new AbsListViewWrapper(buyerShowList_PRTLV.getRefreshableView()));
        loadViewManager = new LoadViewManager(this, buyerShowList_PRTLV.getRefreshableView());
        buyerShowList_PRTLV.setAdapter(listWrapper);
        loadFirstPage();
    }

    /**
     * 初始化界面：包括改变头部消息控件的可见性，初始化标题，自定义列表控件的刷新事件，自定义列表控件的滚动事件，ymtLoadingLayout 的 RetryListener 事件
     */
    private void initViews() {
        //头部信息改为可见
        messageView_BMV.setVisibility(View.VISIBLE);
        //头部信息标题
        title_TV.setText("\u4e70\u5bb6\u79c0");
        //初始化 BubbleMessageView
        messageView_BMV.refreshCount();
        //加载帮助
        loadMoreHelper = loadViewManager.getLoadMorePresenter();
        //自定义控件的刷新事件
        buyerShowList_PRTLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            // The pull indicator is stopped at once instead of waiting for the response. The list
            // then reloads page 1, which replaces all notes, and the load-more state is finished.
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //结束刷新
                buyerShowList_PRTLV.onRefreshComplete();
                //重置
                listWrapper.reset();
                //加载第一页的数据
                loadFirstPage();
                //结束加载更多数据
                loadMoreHelper.finishLoad();
            }
        });
        //自定义控件的加载更多事件
        loadMoreHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            // A load-more event is logged on every trigger, even when loadNextPage sends no
            // request because every note is already loaded.
            @Override
            public void onLoadMore() {
                //加载更多数据
                loadNextPage();
                //上报 “买家秀” 界面加载的埋点
                reportPageView();
            }
        });
        //自定义控件的滚动事件
        loadMoreHelper.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 上报可见 item 的埋点
                        reportVisibleNotes(firstVisiblePos, visibleCount);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // 记录当前界面第一条 item 的位置和一屏的 item 数量，用来上报可见 item 的埋点
                firstVisiblePos = i;
                // The second onScroll argument is the number of visible rows, used as the count
                // for reportVisibleNotes.
                visibleCount = i1;
            }
        });
        //LoadingLayout 的重试事件，点击重新加载第一页数据
        ymtLoadingLayout_YMTLL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry always goes back to page 1, the same as the first load.
                loadFirstPage();
            }
        });
    }

    /**
     * 加载第一页的数据
     */
    private void loadFirstPage() {
        // currentPage is never changed in this class, so this always requests page 1. On success
        // nextPage becomes 2 and the notes are replaced; on failure the list is emptied and the
        // retry screen is shown.
        noteManager.getProductNotes(productId, currentPage, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                //加载下一页的页码 = 已加载的页码 + 1
                nextPage = currentPage + 1;
                //隐藏加载状态
                ymtLoadingLayout_YMTLL.hideAll();
                //清空笔记列表
                noteList.clear();
                //买家秀的笔记
                List<ProductNoteDataItem> newList = ((ProductNotesDataResult) data).list;
                //添加笔记
                noteList.addAll(newList);
                //适配器状态改变
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                //清空笔记列表
                noteList.clear();
                //适配器状态改变
                adapter.notifyDataSetChanged();
                //显示重试页面
                ymtLoadingLayout_YMTLL.showRetry();
            }
        });
    }

    /**
     * 加载下一页数据
     */
    void loadNextPage() {
        //如果列表数据小于买家秀的总数，则加载更多数据
        if (noteList.size() < totalShows) {
            //加载笔记成功时下一页的页码会 +1
            noteManager.getProductNotes(productId, nextPage, new BaseCallback() {
                // Example: totalShows 25 with 20 notes loaded requests nextPage. If 5 notes come
                // back, nextPage advances; the next call sees 25, which is not below 25, so it
                // sends no request and only sets hasMore to false.
                @Override
                public void onSuccess(Object ymtApiDto) {
                    super.onSuccess(ymtApiDto);
                    //刷新结束
                    buyerShowList_PRTLV.onRefreshComplete();
                    //买家秀的笔记
                    List<ProductNoteDataItem> newList = ((ProductNotesDataResult) ymtApiDto).list;
                    //添加笔记
                    noteList.addAll(newList);
                    adapter.notifyDataSetChanged();
                    //是否有下页数据
                    boolean hasMore = !newList.isEmpty();
                    // nextPage advances only when a page has notes. After an empty page, load-more
                    // stays off through setHasMore(false).
                    if (hasMore) {
                        //加载下页数据的页码
                        nextPage++;
                    }
                    //设置是否有更多
                    loadViewManager.getLoadMorePresenter().setHasMore(hasMore);
                }

                // The HTTP status and message go to the load-more presenter. nextPage is
                // unchanged, so the next attempt asks for the same page.
                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    //刷新结束
                    buyerShowList_PRTLV.onRefreshComplete();
                    //加载出错处理
                    loadViewManager.getLoadMorePresenter().onLoadError(error.status, error.msg);
                }
            });
        } else {
            //刷新结束
            buyerShowList_PRTLV.onRefreshComplete();
            //设置是否有更多
            loadViewManager.getLoadMorePresenter().setHasMore(false);
        }

    }

    /**
     * 头部返回按钮的点击事件，返回上个界面
     */
    @OnClick(R.id.iv_include_twsm_back)
    public void clickEvent() {
        // Closes only this screen, returning to whatever started it.
        finish();
    }

    /**
     * 上拉加载更多数据的埋点
     */
    private void reportPageView() {
        // The load-more event is keyed by product id and is also printed under this class's name.
        HashMap<String, String> param = new HashMap<>();
        param.put("sproductid", productId);
        EventLogger.logLoadMore("", param, "show");
        EventLogger.printEvent(getClass().getName(), param);
    }

    /**
     * 笔记可见的埋点：“买家秀” 中单条笔记可见时上报的埋点
     */
    private void reportNoteView(String noteId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("note_id", noteId);
        EventLogger.logScroll("", properties, "show");
    }

    /**
     * 笔记可见埋点列表：  “买家秀界面” 中可见笔记的埋点列表
     *
     * @param firstItem 一屏中第一条 item 的位置
     * @param count     一屏中 item 的数量
     */
    private void reportVisibleNotes(int firstItem, int count) {
        // Example: firstItem 4 and count 3 give lastItem 6. The loop then
        // reports positions 4, 5 and 6, covering every visible row.
        int lastItem = firstItem + count - 1;
        // The bound stops at adapter.getCount(). Example: with 5 items, firstItem 4 and count 3
        // report only position 4. A count of 0 makes lastItem firstItem - 1, so nothing is
        // reported.
        for (int i = firstItem; i < Math.min(lastItem + 1, adapter.getCount()); i++) {
            // Each row's note id is sent as a separate scroll event.
            String noteId = adapter.getDataItem(i).id;
            reportNoteView(noteId);
        }
    }
}
