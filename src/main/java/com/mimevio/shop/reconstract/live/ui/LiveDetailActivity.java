/*
 * Shows one live sale's detail page: a pull-to-refresh product list with an inline sort bar, a
 * sticky copy of that bar under the title, a right-side filter drawer, a countdown, and share and
 * cart actions. onCreate reads the live id, target product and optional starting filters from the
 * intent, wires the list and calls loadData, which passes the filters or a reset to
 * LiveDetailController. Results return through the weakly held RequestCallback into onDataLoaded
 * or onLoadFailed. Sort and filter choices from either bar or the drawer go to applySort, and the
 * current selection is mirrored on the drawer and both bars. Scroll callbacks store the visible
 * range, switch the sticky bar, item counter and go-to-top button, and log product exposure.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.NetworkErrorViewController;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.search.model.PriceFilterEvent;
import com.mimevio.shop.reconstract.common.seller.model.SellerInfoDataItem;
import com.mimevio.shop.reconstract.live.adapter.LiveDetailAdapter;
import com.mimevio.shop.reconstract.live.adapter.LiveDetailAdapter.FilterClickListener;
import com.mimevio.shop.reconstract.live.manager.LiveDetailController;
import com.mimevio.shop.reconstract.live.model.CollectionEntity;
import com.mimevio.shop.reconstract.live.model.FavoriteEntity;
import com.mimevio.shop.reconstract.live.model.LiveDataForShare;
import com.mimevio.shop.reconstract.live.model.LiveDetailEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity.FilterDetail;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.views.AdapterCounterView;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView.OnFilterInfoChangeListener;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.live.views.LiveDetailFilterContentView;
import com.mimevio.shop.reconstract.live.views.LiveDetailSortView;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadmore.OnLoadMoreListener;
import com.mimevio.shop.widgets.load_view.manager.LoadViewManager;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.animation.ListAdapterWrapper;
import com.tortanix.framework.ui.animation.effect.NoOpAnimationAdapter;
import com.tortanix.framework.ui.listview.AbsListViewWrapper;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDetailActivity extends BaseActivity
{
  /**
   * Read from the "cur_live_id" extra; sent with every log event and compared against favorite
   * broadcasts.
   */
  private String liveId;
  private String targetProductId;
  /**
   * True until the first LiveDetailEntity arrives. It decides whether loadData applies the intent
   * filters, whether a page view is logged, and whether a failure shows the full-screen retry or
   * the title-bar network error.
   */
  private boolean firstLoad = true;
  private LoadMoreController loadMoreManager;

  /**
   * First visible position that exposure was last logged for. Repeated idle states at the same
   * position log nothing new, and -1 lets the first qualifying position through.
   */
  private int lastReportedPosition = -1;

  private LiveDetailEntity liveDetail;
  /**
   * The sort bar inside the list. onScroll takes it lazily from adapter.mSortView, so it may stay
   * null until the adapter has built it.
   */
  LiveDetailSortView sortView;
  /**
   * Set when a sort tab scrolls the list to the header boundary. The next idle state then forces
   * the sticky bar visible and clears the flag.
   */
  private boolean filterScrolling = false;
  /**
   * Window coordinates filled by getLocationInWindow, where index 1 is the y value. It stays {0,0}
   * until the inline bar has been measured, and the idle handler skips the sticky logic in that
   * case.
   */
  private int[] sortViewLocation = new int[2];
  int[] stickyViewLocation = new int[2];

  @BindView(R.id.live_detail_drawer_layout)
  DrawerLayout liveDetail_DL;

  @BindView(R.id.htc_include_titlebar_timecounter)
  HeaderTimeCounter mTimeCounter_HTC;
  @BindView(R.id.filter_view)
  LiveDetailSortView mStickyFilterView;
  @BindView(R.id.ptrlv_product_list)
  PullToRefreshListView mProductList_PTRLV;
  @BindView(R.id.scv_product_list_header_cart)
  ShoppingCartView mShopingCart_SCV;
  @BindView(R.id.rl_productlist_titlebar)
  RelativeLayout mTitleBar;
  @BindView(R.id.ymtll_product_list)
  YMTLoadingLayout mLoadingLayout;
  @BindView(R.id.lfcv_live_detail)
  LiveDetailFilterContentView detailFilter_LFCV;
  @BindView(R.id.gtiv_live_detail)
  GoTopImageView gotoTop_IV;
  @BindView(R.id.acv_live_detail)
  AdapterCounterView numCounter_ACV;
  @BindView(R.id.abmv_product_list_header_more)
  ActionBarMoreView mLiveDetail_ABMV;
  @BindView(R.id.tv_include_titlebar_title)
  TextView mTitle_TV;

  /**
   * The adapter holds the rows, but the list is given wrapperAdapter, which wraps it.
   */
  LiveDetailAdapter adapter;
  ListAdapterWrapper wrapperAdapter;
  LiveDetailController liveDetailPresenter;
  /**
   * Copied from the latest onScroll so the idle handler and its delayed runnable can use the
   * current visible range.
   */
  private int firstVisibleItem;
  private int visibleItemCount;

  /**
   * Starting filters from the "live_filter_info" extra. The unchecked cast yields null when the
   * extra is absent, and loadData then takes the reset path.
   */
  private List<FilterDetail> initialFilters;

  /**
   * Last sort tab chosen (1 or 3); it is 0 before any tab is tapped. It is passed again on every
   * filter change, so changing filters keeps the current sort.
   */
  private int sortType;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_detail);
    ButterKnife.bind(this);
    liveId = getIntent().getStringExtra("cur_live_id");
    targetProductId = getIntent().getStringExtra("target_product_id");
    initialFilters = (List<FilterDetail>) getIntent()
        .getSerializableExtra("live_filter_info");
    // setupListView must run first, because it creates liveDetailPresenter and setupFilter
    // immediately calls loadData, which uses it.
    setupListView();
    setupFilter();
    beginPage("seller_live", "seller_live");
  }

  private void setupListView()
  {
    // setup loadMoreManager
    loadMoreManager = new LoadViewManager(this,
        mProductList_PTRLV.getRefreshableView()).getLoadMorePresenter();

    // Doubles the platform scroll friction so a fling travels a shorter distance.
    mProductList_PTRLV.getRefreshableView().setFriction(
        ViewConfiguration.getScrollFriction() * 2);
    mProductList_PTRLV.setScrollingWhileRefreshingEnabled(true);
    mProductList_PTRLV.setOnRefreshListener(new OnRefreshListener<ListView>()
    {

      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView)
      {
        if(liveDetail != null && liveDetail.isReplay)
        {
          UmengEventUtil.onEvent(LiveDetailActivity.this,
              "b_pg_rf_replaycast_detail");
        }
        else
        {
          UmengEventUtil.onEvent(LiveDetailActivity.this,
              "b_pg_rf_livecast_detail");
        }
        // The wrapper is reset and any pending load-more is finished before loadData fetches again
        // from the start.
        wrapperAdapter.reset();
        loadMoreManager.finishLoad();
        loadData();
      }
    });
    loadMoreManager.setOnLoadMoreListener(new OnLoadMoreListener()
    {

      @Override
      public void onLoadMore()
      {
        liveDetailPresenter.loadMore();
      }
    });
    adapter = new LiveDetailAdapter(this);
    // The list is given the NoOpAnimationAdapter wrapper rather than the adapter itself, and the
    // wrapper is told about the ListView through AbsListViewWrapper.
    wrapperAdapter = new NoOpAnimationAdapter(adapter);
    wrapperAdapter.setAbsListView2(new AbsListViewWrapper(mProductList_PTRLV.getRefreshableView()));
    mProductList_PTRLV.setAdapter(wrapperAdapter);
    adapter.setListView(mProductList_PTRLV.getRefreshableView());
    adapter.setCartView(mShopingCart_SCV);
    // setup presenter
    liveDetailPresenter = new LiveDetailController(liveId, targetProductId,
        new RequestCallback(this), loadMoreManager);
    // The presenter was built with the ids, a RequestCallback holding this activity only weakly,
    // and the same loadMoreManager. Binding the list and adapter lets it fill the rows.
    liveDetailPresenter.bindListView(mProductList_PTRLV.getRefreshableView(),
        adapter);

    mLoadingLayout.setOnRetryListener(new OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        // Retry reuses loadData. firstLoad is still true after a failed first load, so the intent
        // filters are applied again.
        loadData();
      }
    });
    // Installs its listener on loadMoreManager, so it must run after loadMoreManager is created
    // above.
    setupScrollListener();

    gotoTop_IV.setAbsListView(mProductList_PTRLV.getRefreshableView());
    gotoTop_IV.setAnimated(false);
    gotoTop_IV.setOuterClickListener(new OnClickListener()
    {

      @Override
      public void onClick(View v)
      {
        UmengEventUtil.onEvent(LiveDetailActivity.this, "b_btn_top_f_l_d_click");
        // Tapping go-to-top hides the sticky bar, because the list returns to where the inline bar
        // is on screen.
        mStickyFilterView.setVisibility(View.INVISIBLE);
      }
    });
    mLiveDetail_ABMV.setActionItems(ActionBarMoreUtils.getLiveDetailItemList());
    mLiveDetail_ABMV.setItemClickListener(ABItemSourceEnum.SHARE,
        new OnClickListener()
        {

          @Override
          public void onClick(View v)
          {
            share();
          }
        });
    // One listener instance is shared by the inline and sticky bars, so a tap on either has the
    // same effect.
    LiveFilterClickListener listener = new LiveFilterClickListener();
    adapter.setFilterListener(listener);
    mStickyFilterView.setFilterClickListener(listener);
    mStickyFilterView.setIsSticky(true);
    liveDetail_DL.setDrawerListener(new DrawerListener()
    {

      @Override
      public void onDrawerStateChanged(int status)
      {

      }

      @Override
      public void onDrawerSlide(View view, float slide)
      {

      }

      @Override
      public void onDrawerOpened(View view)
      {

      }

      @Override
      public void onDrawerClosed(View view)
      {
        AndroidUtils.hideKeyboard(view);
      }
    });
  }

  private void setupFilter()
  {
    mLoadingLayout.showLoading();
    loadData();
    // Reset applies the current sortType with no filters and clears both bars but leaves the
    // drawer open. Confirm applies the chosen list, mirrors it on both bars and closes the drawer
    // on the END side.
    detailFilter_LFCV.setFilterInfoChangeListener(new OnFilterInfoChangeListener()
    {
      @Override
      public void resetFilter()
      {
        liveDetailPresenter.applySort(sortType, null);
        mStickyFilterView.showSelectedFilters(null);
        if(sortView != null)
        {
          sortView.showSelectedFilters(null);
        }
      }

      @Override
      public void confirmFilter(List<FilterDetail> selectedFilterList)
      {
        liveDetailPresenter
            .applySort(sortType, selectedFilterList);
        mStickyFilterView.showSelectedFilters(selectedFilterList);
        if(sortView != null)
        {
          sortView.showSelectedFilters(selectedFilterList);
        }
        liveDetail_DL.closeDrawer(Gravity.END);
      }
    });
  }

  private void bindLiveInfo()
  {
    if(liveDetail != null)
    {
      mTitle_TV.setText(liveDetail.sellerInfo.name);
      // The title and countdown come from the cached entity.
      mTimeCounter_HTC.setEndTime(liveDetail.expireTime);
      // The tracker reads the liveDetail field when the cart is clicked, so it reports the latest
      // loaded entity rather than the one present at binding time.
      mShopingCart_SCV.setYLoggerCallback(new TrackCallbacks()
      {
        @Override
        public void onCartViewClicked()
        {
          UmengEventUtil.onEvent(LiveDetailActivity.this, "b_btn_shoppingcart_f_l_d_click");
          reportCartClick(liveDetail);
        }
      });
    }

  }

  private void loadData()
  {
    Map<String, String> map = new HashMap<String, String>();
    map.put("liveid", liveId);
    // Every load, including pull-to-refresh and retry, logs a refresh event with the live id.
    EventLogger.logRefresh("", map, "seller_live");
    // Only on the first load with intent filters: the drawer takes them, both bars show the
    // drawer's resulting selection, and the presenter gets setFilters instead of reset.
    // refreshPage runs in either case.
    if(initialFilters != null && firstLoad)
    {
      detailFilter_LFCV.setSelectedFilters(initialFilters);
      if(mStickyFilterView != null)
      {
        mStickyFilterView.showSelectedFilters(getSelectedFilters());
      }
      if(adapter != null && adapter.mSortView != null)
      {
        adapter.mSortView.showSelectedFilters(getSelectedFilters());
      }
      liveDetailPresenter.setFilters(initialFilters);
    }
    else
    {
      liveDetailPresenter.reset();
    }
    refreshPage();
  }

  @Override
  protected String[] getBroadcastActions()
  {
    // ActionBrand_Filter_Changed is handled in onBroadcastIntent; the other actions are handled in
    // onBroadcast.
    return new String[] { "ActionFollow_State_Changed",
        "ActionCollect_Live_State_Changed",
        "ActionCollect_Product_State_Changed", "Actioncomment_send_success",
        "ActionUser_Login_Success", "ActionBrand_Filter_Changed" };
  }

  @Override
  protected void onBroadcast(String action, String str, Serializable data)
  {
    super.onBroadcast(action, str, data);
    // A follow change for this live's seller updates the presenter and then resets it. Changes for
    // other sellers are ignored.
    if("ActionFollow_State_Changed".equals(action))
    {
      SellerInfoDataItem item = (SellerInfoDataItem) data;
      // 关注当前卖手，此时需要重新加载live信息
      if(liveDetail != null && liveDetail.sellerInfo != null
          && item.SellerId.equals(liveDetail.sellerInfo.id))
      {
        liveDetailPresenter.updateFollow(item.SellerId, item.BeConcerned);
        liveDetailPresenter.reset();
      }

    }
    else if("ActionCollect_Live_State_Changed".equals(action))
    {
      FavoriteEntity entity = (FavoriteEntity) data;
      // The favorite flag is copied onto the cached entity only when the broadcast is for this
      // live.
      if(liveDetail != null && entity.id.equals(liveId))
      {
        liveDetail.isFav = entity.isFavorite;
      }
    }
    else if("ActionCollect_Product_State_Changed".equals(action))
    {
      CollectionEntity entity = (CollectionEntity) data;
      // Every product collect change is forwarded, and matching is left to the presenter.
      liveDetailPresenter.updateCollect(entity);
    }
    else if("Actioncomment_send_success".equals(action))
    {
      CommentDataItem comment = ((CommentDataItem) data);
      liveDetailPresenter.addComment(comment);
    }
    else if("ActionUser_Login_Success".equals(action))
    {
      // After a login the presenter is reset.
      liveDetailPresenter.reset();
    }

  }

  @Override
  protected void onBroadcastIntent(String action, Intent data)
  {
    if("ActionBrand_Filter_Changed".equals(action))
    {
      // Defaults to 0 when the extra is missing, and only the value 2 is acted on.
      int from = data.getIntExtra("filter_view_from", 0);
      if(from == 2)
      {
        detailFilter_LFCV.syncSelectedFilters();
        // When no selected filter has type 4, a PriceFilterEvent RESET is posted on the default
        // EventBus.
        if(!hasFilterOfType(4))
        {
          EventBus.getDefault()
              .post(new PriceFilterEvent(PriceFilterEvent.RESET));
        }

        if(mStickyFilterView != null)
        {
          liveDetailPresenter.applySort(sortType, getSelectedFilters());
          mStickyFilterView.showSelectedFilters(getSelectedFilters());
        }
        if(adapter != null && adapter.mSortView != null)
        {
          adapter.mSortView.showSelectedFilters(getSelectedFilters());
        }
      }
    }
  }

  /**
   * Scans the drawer's current selection and returns true at the first filter whose type matches.
   * For example, selected types [2, 4] with typeId 4 return true on the second element.
   */
  private boolean hasFilterOfType(int typeId)
  {
    for (FilterDetail filter : getSelectedFilters())
    {
      if(typeId == filter.type)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * setup滑动监听
   */
  public void setupScrollListener()
  {
    loadMoreManager.setOnScrollListener(new OnScrollListener()
    {

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        switch (scrollState)
        {
        // 当不滚动时
        case OnScrollListener.SCROLL_STATE_IDLE:
          // Image loading resumes when scrolling stops and pauses during touch scrolls and flings.
          ImageLoader.getInstance().resume();

          // Uses the visible range stored by the latest onScroll.
          reportExposure(firstVisibleItem, visibleItemCount);

          if(!isFinishing())
          {
            // After 300 ms the counter is hidden and go-to-top is shown from position 3 onward,
            // otherwise hidden. The isFinishing and null checks stop this from acting on a
            // finished activity.
            getHandler().postDelayed(new Runnable()
            {
              @Override
              public void run()
              {
                if(numCounter_ACV != null && gotoTop_IV != null)
                {
                  numCounter_ACV.setVisibility(View.GONE);
                  if(firstVisibleItem > 2)
                  {
                    gotoTop_IV.show();
                  }
                  else
                  {
                    gotoTop_IV.hide();
                  }
                }
              }
            }, 300);
          }
          // 筛选条固定在顶部
          if(sortViewLocation[1] > 0)
          {
            // Runs only once the inline bar has a positive y. The sticky bar is hidden while its y
            // is at or above the inline bar's; for example, sticky at 200 and inline at 350 gives
            // hidden.
            if(stickyViewLocation[1] <= sortViewLocation[1])
            {
              mStickyFilterView.setVisibility(View.INVISIBLE);

            }
            else
            {
              mStickyFilterView.setVisibility(View.VISIBLE);
            }
            // Forces the sticky bar visible once the first visible position reaches the header
            // count (3 without a presenter), or right after a tab-driven scroll, then clears the
            // flag.
            if(firstVisibleItem >= (liveDetailPresenter != null
                ? liveDetailPresenter.getHeaderCount() : 3) || filterScrolling)
            {
              mStickyFilterView.setVisibility(View.VISIBLE);
              filterScrolling = false;
            }
          }
          break;
        // 当手指正在滚动屏幕时
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
          ImageLoader.getInstance().pause();
          break;
        // 当惯性滚动且用户在手指离开屏幕之前已经有滚动操作时
        case OnScrollListener.SCROLL_STATE_FLING:
          ImageLoader.getInstance().pause();
          break;
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem,
          int visibleItemCount, int totalItemCount)
      {
        // The parameters shadow the fields, so the fields are assigned through the outer instance.
        LiveDetailActivity.this.firstVisibleItem = firstVisibleItem;
        LiveDetailActivity.this.visibleItemCount = visibleItemCount;
        mStickyFilterView.getLocationInWindow(stickyViewLocation);
        // The inline bar is taken from the adapter once it exists, so later scrolls reuse it.
        if(sortView == null)
        {
          sortView = adapter.mSortView;
        }
        // 保存实际筛选条所在位置
        if(sortView != null)
        {
          sortView.getLocationInWindow(sortViewLocation);
          // Same comparison as the idle check, made live. The sticky bar is shown here only past
          // position 3; otherwise its visibility is left unchanged.
          if(stickyViewLocation[1] <= sortViewLocation[1])
          {
            mStickyFilterView.setVisibility(View.INVISIBLE);

          }
          else if(firstVisibleItem > 3)
          {
            mStickyFilterView.setVisibility(View.VISIBLE);
          }
        }
        // The last visible row is clamped to the adapter size. For example, first 10, 6 visible
        // and 12 items give min(11, 15) = 11. A type 4 row shows the counter with the total and
        // that row's index (at least 1) and hides go-to-top; reaching the end swaps them back.
        if(adapter.getCount() > 3)
        {
          // 最后显示item的位置
          int lastVisibleItem = Math.min(adapter.getCount() - 1,
              firstVisibleItem + visibleItemCount - 1);
          // 当滑动到商品区域时，显示商品计数器
          if(adapter.getItem(lastVisibleItem).getType() == 4)
          {
            gotoTop_IV.hide();
            numCounter_ACV.setVisibility(View.VISIBLE);
            numCounter_ACV.setTotal(liveDetailPresenter.getTotalCount());
            numCounter_ACV.setCurrent(Math.max(1,
                adapter.getItem(lastVisibleItem).index));
          }
          // 当滑动到最后时，隐藏计数器
          if(firstVisibleItem + visibleItemCount == totalItemCount)
          {
            numCounter_ACV.setVisibility(View.GONE);
            gotoTop_IV.show();
          }
        }
      }
    });
  }

  @OnClick(R.id.iv_include_titlebar_back)
  public void finishActivity()
  {
    finish();
  }

  /**
   * A LiveDetailEntity is cached; on the first one the page view is logged and the loading layout
   * hidden, and every one ends the refresh and rebinds the header. A String result loads the
   * drawer's full filter data and mirrors the selection on both bars. Other types are ignored.
   */
  public void onDataLoaded(Object data)
  {
    if(data instanceof LiveDetailEntity)
    {
      liveDetail = ((LiveDetailEntity) data);
      if(firstLoad)
      {
        reportPageView(liveDetail);
        firstLoad = false;
        mLoadingLayout.hideAll();
      }
      mProductList_PTRLV.onRefreshComplete();
      bindLiveInfo();
    }
    if(data instanceof String)
    {
      detailFilter_LFCV.setAllFilterData(liveDetailPresenter.getFilterInfo());
      mStickyFilterView.showSelectedFilters(getSelectedFilters());
      if(adapter != null && adapter.mSortView != null)
      {
        adapter.mSortView.showSelectedFilters(getSelectedFilters());
      }
    }
  }

  public void onLoadFailed()
  {
    // The pull-to-refresh state is reset. A failed first load shows the retry screen, whose retry
    // calls loadData; later failures show the network error anchored on the title bar.
    mProductList_PTRLV.onReset();
    if(firstLoad)
    {
      mLoadingLayout.showRetry();
    }
    else
    {
      NetworkErrorViewController.getInstance().show(mTitleBar);
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // All video players are released whenever the page pauses.
    JCVideoPlayer.releaseAllVideos();
  }

  @Override
  public void onBackPressed()
  {
    // Normal back handling runs only when JCVideoPlayer.backPress() returns false.
    if(!JCVideoPlayer.backPress())
    {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy()
  {
    // The exit is logged first, then the countdown is reset, the presenter released and Glide's
    // memory cache cleared, before super.onDestroy.
    reportPageExit();
    mTimeCounter_HTC.resetTimer();
    liveDetailPresenter.release();
    Glide.get(this).clearMemory();
    super.onDestroy();
  }

  /**
   * Stores the sort and marks the tab on both bars; the inline bar may still be null.
   */
  private void setSortType(int sortType)
  {
    this.sortType = sortType;
    if(sortView != null)
    {
      sortView.setSelectedSortType(sortType);
    }
    mStickyFilterView.setSelectedSortType(sortType);
  }

  /**
   * Called once, from onDataLoaded, on the first loaded entity.
   */
  private void reportPageView(LiveDetailEntity liveDetail)
  {
    if(liveDetail != null)
    {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("liveid", liveDetail.id);
      map.put("sellerid", liveDetail.sellerInfo.id);
      EventLogger.logShow("", map, "seller_live");
    }
  }

  /**
   * Logs a shopping-cart click with the live's id and, when known, the seller id.
   */
  private void reportCartClick(LiveDetailEntity liveDetail)
  {
    if(liveDetail != null)

    {
      Map<String, String> map = new HashMap<String, String>();
      map.put("sproductid", liveDetail.id);
      if(liveDetail.sellerInfo != null)
      {
        map.put("sellerid", liveDetail.sellerInfo.id);
      }
      EventLogger.logClick("shoppingcart", map, "seller_live");
      EventLogger.printEvent(this.getClass().getName(), map);
    }
  }

  private void reportExposure(int firstVisibleItem, int visibleItemCount)
  {
    // Skipped when the first visible position was already reported, the adapter is empty, or the
    // first visible row is not type 4. Otherwise each row in range with ProductDetailEntity data
    // is logged; for example, first 5 with 4 visible and 20 items logs positions 5 to 8.
    if(lastReportedPosition != firstVisibleItem && adapter != null
        && !adapter.isEmpty()
        && adapter.getItem(firstVisibleItem)
            .getType() == 4)
    {
      for (int position = firstVisibleItem; position < Math.min(
          firstVisibleItem + visibleItemCount, adapter.getCount() - 1); position++)
      {
        ListItem item = adapter.getItem(position);
        if(item.getData() instanceof ProductDetailEntity)
        {
          ProductDetailEntity product = (ProductDetailEntity) item.getData();
          HashMap<String, String> map = new HashMap<String, String>();
          map.put("liveid", liveId);
          // The seller id falls back to "" before the live detail has loaded.
          map.put("sellerid", liveDetail != null && liveDetail.sellerInfo != null
              ? liveDetail.sellerInfo.id : "");
          map.put("sproductid", product.id);
          map.put("module_index", String.valueOf(item.index));
          EventLogger.logScroll("product_list", map, "seller_live");
          EventLogger.printEvent(this.getClass().getName(), map);
        }
      }
      lastReportedPosition = firstVisibleItem;
    }
  }

  /**
   * Called from onDestroy to log leaving the page with the live id.
   */
  private void reportPageExit()
  {
    Map<String, String> map = new HashMap<String, String>();
    map.put("liveid", liveId);
    EventLogger.logBack("", map, "seller_live");
  }

  /**
   * Types 1 and 3 set filterScrolling, scroll over 250 ms to the header count (3 without a
   * presenter) at offset 0, apply that sort with the current filters and record it. -1 opens the
   * drawer on the END side, and other values do nothing.
   */
  class LiveFilterClickListener implements FilterClickListener
  {

    @Override
    public void filterClicked(int type)
    {
      switch (type)
      {
      case 1:
        filterScrolling = true;
        mProductList_PTRLV.getRefreshableView().smoothScrollToPositionFromTop(
            liveDetailPresenter != null ? liveDetailPresenter.getHeaderCount()
                : 3,
            0, 250);
        liveDetailPresenter.applySort(1,
            getSelectedFilters());
        setSortType(type);
        break;

      case 3:
        filterScrolling = true;
        mProductList_PTRLV.getRefreshableView().smoothScrollToPositionFromTop(
            liveDetailPresenter != null ? liveDetailPresenter.getHeaderCount()
                : 3,
            0, 250);
        liveDetailPresenter.applySort(3,
            getSelectedFilters());
        setSortType(type);
        break;
      case -1:
        liveDetail_DL.openDrawer(Gravity.END);
        break;
      default:
        break;
      }
    }
  }

  /**
   * A static nested class carries no implicit reference to the activity. The weak reference lets
   * results that arrive after the activity is collected be dropped.
   */
  static class RequestCallback extends BaseCallback
  {
    WeakReference<LiveDetailActivity> localLiveDetail;

    public RequestCallback(LiveDetailActivity activity)
    {
      localLiveDetail = new WeakReference<LiveDetailActivity>(activity);
    }

    @Override
    public void onSuccess(Object data)
    {
      if(localLiveDetail.get() == null)
      {
        return;
      }

      localLiveDetail.get().onDataLoaded(data);
    }

    @Override
    public void onFailed(HttpError error)
    {
      if(localLiveDetail.get() == null)
      {
        return;
      }
      localLiveDetail.get().onLoadFailed();
    }
  }

  /**
   * Does nothing until the live detail has loaded. The event name depends on isReplay, and the
   * share data is built from the live and seller info before launching and logging the share.
   */
  public void share()
  {
    if(liveDetail != null)
    {
      if(liveDetail != null && liveDetail.isReplay)
      {
        UmengEventUtil.onEvent(this, "b_btn_share_f_rp_l_d_click");
      }
      else
      {
        UmengEventUtil.onEvent(this, "b_btn_share_f_l_d_click");
      }
      ShareLauncher shareLauncher = new ShareLauncher(this);

      // 生成Share DTO
      LiveDataForShare liveDataForShare = new LiveDataForShare();
      liveDataForShare.liveId = liveDetail.id;
      liveDataForShare.country = liveDetail.sellerInfo.country;
      liveDataForShare.countryId = liveDetail.sellerInfo.countryId;
      liveDataForShare.sellerName = liveDetail.sellerInfo.name;
      liveDataForShare.sellerId = liveDetail.sellerInfo.id;

      // 显示页面
      shareLauncher.shareLive(liveDataForShare);
      reportShare(liveDataForShare);
    }
  }

  /**
   * Returns the drawer's current selection, or null only when the drawer view is null.
   */
  private List<FilterDetail> getSelectedFilters()
  {
    return detailFilter_LFCV != null
        ? detailFilter_LFCV.getCurSelectedFilterList() : null;
  }

  /**
   * Logs the share with action_param "target:share" and the live and seller ids.
   */
  private void reportShare(LiveDataForShare liveDetail)
  {
    if(liveDetail != null)
    {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("action_param", "target:share");
      map.put("liveid", liveDetail.liveId);
      map.put("sellerid", liveDetail.sellerId);
      EventLogger.logShare("", map, "seller_live");
      EventLogger.printEvent(this.getClass().getName(), map);
    }
  }
}
