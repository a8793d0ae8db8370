/*
 * Shows a list of TrackProductEntity items in a ListView with paging through
 * TrackProductPresenter, and logs which products were scrolled into view. initViews builds the
 * adapter, the load-more controller and the presenter and wires load-more to loadNextPage.
 * startLoading loads the first page once, and the clear button asks the presenter to refresh.
 * onScroll only stores the first visible position and count; when scrolling goes idle,
 * logVisibleTracks uses them to send one scroll event per visible product.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.TrackProductAdapter;
import com.mimevio.shop.reconstract.live.manager.TrackProductPresenter;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.widget.YMTLinearLayout;

import java.util.HashMap;

/**
 * 足迹。
 */
public class ProductTrackView extends YMTLinearLayout {

    private TrackProductAdapter trackAdapter;
    private TrackProductPresenter trackManager;
    private LoadMoreController loadMoreView;
    /**
     * Makes startLoading load the first page only once per view; nothing here sets it back to
     * true.
     */
    private boolean needsLoad = true;
    /**
     * Last values from onScroll, read when the list goes idle.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    /**
     * Starts at -1, a position the list never reports, so the first idle scroll always logs.
     */
    private int lastTracedPosition = -1;

    @BindView(R.id.ll_product_detail_track)
    ListView trackProducts_LL;
    @BindView(R.id.ll_clear_track_product)
    View clearTrack_IV;


    public ProductTrackView(Context context) {
        super(context);
    }

    public ProductTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        this.inflate(mContext, R.layout.layout_product_track_detail, this);
        ButterKnife.bind(this);
        trackAdapter = new TrackProductAdapter(mContext);
        trackProducts_LL.setAdapter(trackAdapter);

        // The listener reads trackManager when it fires, so it uses the presenter assigned just
        // below.
        loadMoreView = new LoadViewManager(mContext, trackProducts_LL).getLoadMorePresenter();
        loadMoreView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                trackManager.loadNextPage();
            }
        });

        trackManager = new TrackProductPresenter(loadMoreView, trackAdapter);


        loadMoreView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state logs; during movement onScroll just records positions.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        logVisibleTracks(firstVisibleItem, visibleItemCount);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ProductTrackView.this.firstVisibleItem = firstVisibleItem;
                ProductTrackView.this.visibleItemCount = visibleItemCount;
            }
        });
    }

    public void startLoading() {
        if (needsLoad) {
            trackManager.loadFirstPage();
            needsLoad = false;
        }
    }


    /**
     * Hides the clear button and empties the no-more text after asking the presenter to refresh;
     * needsLoad stays false.
     */
    @OnClick(R.id.ll_clear_track_product)
    public void clearTrackProduct() {
        trackManager.refresh();
        clearTrack_IV.setVisibility(INVISIBLE);
        loadMoreView.setNoMoreText("");
    }


    private void logVisibleTracks(int firstPos, int itemCount) {
        // Stopping again at the same first position logs nothing. The row at firstPos must have
        // type 0, and only then is lastTracedPosition updated, so if it has another type the next
        // idle scroll at that position tries again.
        if (lastTracedPosition != firstPos) {
            if (trackAdapter != null && !trackAdapter.isEmpty()) {
                if (trackAdapter.getItem(firstPos).getType() == 0) {
                    // The upper bound is capped at the adapter count, so the last item is
                    // logged too; e.g. firstPos 3, 5 visible, 8 items gives rows 3 to 7.
                    for (int i = firstPos; i < Math.min(firstPos + itemCount, trackAdapter.getCount()); i++) {
                        ListItem item = trackAdapter.getItem(i);
                        // Rows whose data is not a TrackProductEntity are skipped.
                        if (item.getData() instanceof TrackProductEntity) {
                            TrackProductEntity trackProductEntity = (TrackProductEntity) item.getData();
                            HashMap<String, String> kvs = new HashMap<>();
                            kvs.put("sproductid", trackProductEntity.id);
                            EventLogger.logScroll("trace", kvs, "product");
                            EventLogger.printEvent(this.getClass().getName(), kvs);
                        }
                    }
                    lastTracedPosition = firstPos;
                }
            }
        }
    }
}
