/*
 * Shows a paged list of buyer notes for one product, under a header view that offers filters and a
 * score. onCreate binds the views, reads the product id from the intent and wires the list, then
 * reloadFirstPage sends the first request. Pull-to-refresh, a filter tap and the retry button all
 * go back through reloadFirstPage, while the load-more presenter calls loadNotes for the next
 * page. The fields pageIndex, pageCount, filterId and requestGeneration are shared between these
 * entry points and the network callback. When scrolling stops, the notes on screen are logged and
 * the go-to-top button is shown or hidden.
 */
package com.mimevio.shop.reconstract.live.ui;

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
import com.mimevio.shop.reconstract.live.adapter.ProductNoteCommentAdapter;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.ProdBuyerShowFilterEntity;
import com.mimevio.shop.reconstract.live.model.ProductNoteDataItem;
import com.mimevio.shop.reconstract.live.model.ProductNotesDataResult;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.live.views.ProdBuyerShowHeaderView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品买家秀
 */
public class ProductNoteCommentActivity extends BaseActivity {

    @BindView(R.id.ptrlv_product_buyer_show)
    PullToRefreshListView buyerShowList_PRTLV;

    @BindView(R.id.rl_product_buyer_show)
    YMTLoadingLayout ymtLoadingLayout_YMTLL;

    @BindView(R.id.tv_include_twsm_title)
    TextView title_TV;

    @BindView(R.id.tbmv_include_twsm_more)
    ActionBarMoreView actionBarMoreView_ABMV;

    @BindView(R.id.tsv_include_twsm_share)
    TopShareView share_TSV;

    @BindView(R.id.gtiv_prod_note_comment_detail)
    GoTopImageView gotoTop_IV;

    private ProductNoteCommentAdapter adapter;
    private ProductApiManager manager;
    /**
     * Passed to the adapter's constructor in initViews; loadNotes clears and appends to this same
     * list, then calls notifyDataSetChanged.
     */
    private List<ProductNoteDataItem> noteList;
    private String productId;
    protected LoadViewManager loadManager;
    /**
     * Next page to request, counted from 1. reloadFirstPage resets it, and it is advanced only
     * after a current, successful reply, so a failed page is asked for again on the next
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Total pages as given by the first page's reply; compared with pageIndex to decide whether
     * more pages remain.
     */
    private int pageCount;
    private LoadMoreController loadMoreHelper;
    /** Advanced on every first-page reload so replies to earlier requests are ignored. */
    private int requestGeneration;

    /** The first visible item of ListView. */
    private int firstVisibleItem;
    /** The visible item count of ListView. */
    private int visibleItemCount;
    /** The {@link ProdBuyerShowHeaderView} of ListView. */
    private ProdBuyerShowHeaderView headerView;
    /**
     * Id of the filter last picked in the header. It is 0 until the first pick and is sent with
     * every page request.
     */
    private int filterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_buyer_show);
        // Binding must come first because initViews uses the bound views at once.
        ButterKnife.bind(this);
        initData();
        initViews();

        // 统计
        beginPage("show", "show");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 统计
        EventLogger.logShow("", null, "show");
    }

    private void initData() {
        // getStringExtra gives null when the intent lacks this extra.
        productId = getIntent().getStringExtra("cur_product_id");
        noteList = new ArrayList<>();
        manager = ProductApiManager.getInstance();
    }

    private void initViews() {
        actionBarMoreView_ABMV.setVisibility(View.VISIBLE);
        title_TV.setText("买家评价");

        adapter = new ProductNoteCommentAdapter(noteList, this);
        adapter.setProductId(productId);
        loadManager = new LoadViewManager(ProductNoteCommentActivity.this, buyerShowList_PRTLV.getRefreshableView());

        // 买家秀列表的header view
        headerView = new ProdBuyerShowHeaderView(this);
        // The header takes list position 0, so trackVisibleNotes subtracts the header count to
        // reach adapter indices.
        buyerShowList_PRTLV.getRefreshableView().addHeaderView(headerView);
        buyerShowList_PRTLV.getRefreshableView().setAdapter(adapter);

        // 设置用户点击条件的回调函数
        headerView.setConditionClickListener(new ProdBuyerShowHeaderView.FilterConditionClickListener() {
            @Override
            public void conditionClick(ProdBuyerShowFilterEntity filterEntity) {
                filterId = filterEntity.id;
                // Restarting from page 1 also bumps the generation, so any page still in flight
                // under the old filter is ignored.
                reloadFirstPage();
            }
        });

        loadMoreHelper = loadManager.getLoadMorePresenter();

        // 买家秀列表项刷新事件
        buyerShowList_PRTLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull indicator is dismissed at once rather than on reply; the reload then
                // starts at page 1 and the load-more footer is reset.
                buyerShowList_PRTLV.onRefreshComplete();
                reloadFirstPage();
                loadMoreHelper.finishLoad();
            }
        });

        // 买家秀列表项加载更多事件
        loadMoreHelper.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadNotes();
                trackProductPage();
            }
        });

        // 买家秀列表项滚动视图事件
        loadMoreHelper.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        trackVisibleNotes(firstVisibleItem, visibleItemCount);
                        // Positions include the header row, so the button shows from position 4
                        // on, e.g. firstVisibleItem 4 shows it and 3 hides it.
                        if (firstVisibleItem > 3) {
                            gotoTop_IV.show();
                        }else {
                            gotoTop_IV.hide();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Cached because onScrollStateChanged gets no positions; the idle branch reads
                // these values.
                ProductNoteCommentActivity.this.firstVisibleItem = firstVisibleItem;
                ProductNoteCommentActivity.this.visibleItemCount = visibleItemCount;
            }
        });

        // 重试事件
        ymtLoadingLayout_YMTLL.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadFirstPage();
            }
        });


        gotoTop_IV.setAbsListView(buyerShowList_PRTLV.getRefreshableView());
        gotoTop_IV.setAnimated(false);

        // 初始化加载买家秀的接口
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        // The bump comes first so older callbacks return early. For example, a page 3 reply sent
        // under generation 4 arrives after a filter change raised it to 5 and is dropped.
        requestGeneration++;
        pageIndex = 1;
        loadNotes();
    }

    /**
     * 买家秀更多数据的加载
     */
    private void loadNotes() {
        // 加载买家秀的接口
        final int generation = requestGeneration;
        // pageIndex is read inside the callback at reply time, not captured when the request is
        // sent.
        manager.getProductNotesByFilter(filterId, productId, pageIndex, new BaseCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // Replies from a request older than the latest reload are discarded without
                // touching the list or paging state.
                if (generation != requestGeneration) {
                    return;
                }
                ProductNotesDataResult result = (ProductNotesDataResult) object;
                List<ProductNoteDataItem> tempList = result.list;
                // 第一页数据初始化的时候
                if (pageIndex == 1) {
                    pageCount = result.pageCount;
                    ymtLoadingLayout_YMTLL.hideAll();
                    noteList.clear();

                    if (result != null) {
                        headerView.setFiltersAndScore(result.filterList, result.evaluation);
                    }
                }

                // 列表项的添加和增加
                if (tempList != null) {
                    noteList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                }

                // 加载更多的事件
                loadManager.getLoadMorePresenter().setHasMore(pageIndex >= pageCount ? false : true);
                pageIndex++;
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                if (generation != requestGeneration) {
                    return;
                }
                // A failed later page leaves the list and pageIndex unchanged, so the next
                // load-more asks for the same page.
                if (pageIndex == 1) {
                    ymtLoadingLayout_YMTLL.showRetry();
                }
            }
        });
    }

    /**
     * 点击退出事件
     */
    @OnClick({R.id.iv_include_twsm_back})
    public void clickEvent() {
        finish();
    }

    /**
     * 跟踪产品页面
     */
    private void trackProductPage() {
        // Logs a load-more event carrying the product id; called each time another page is
        // requested.
        HashMap<String,String> param = new HashMap<String, String>();
        param.put("sproductid",productId);

        // 记录流量
        EventLogger.logLoadMore("", param, "show");
        EventLogger.printEvent(this.getClass().getName(), param);
    }

    /**
     * 跟踪相关的笔记
     */
    private void trackNoteView(String noteId) {
        Map<String, String> data = new HashMap<>();
        data.put("note_id", noteId);
        EventLogger.logScroll("", data, "show");
    }


    /**
     * 跟踪可见笔记的滚动效果
     */
    private void trackVisibleNotes(int first, int count){
        int headers = buyerShowList_PRTLV.getRefreshableView().getHeaderViewsCount();
        // Converts list positions to adapter indices by subtracting the header rows, and clamps
        // them to the adapter's range. Example: one header, first 0 and count 5 give indices 0 to
        // 3.
        for (int i = Math.max(first - headers, 0); i < Math.min(first + count - headers, adapter.getCount()); i++) {
            ProductNoteDataItem item = adapter.getNote(i);
            trackNoteView(item.id);
        }
    }
}
