/*
 * Lists products that a coupon applies to, using the coupon id from the coupon_id extra. A
 * SearchController is built over the list, the sticky filter view, the loading layout and the
 * nested scroll listener. Every onResume asks it to search with type 7 and that id, and the
 * callback ends the pull-refresh state either way. The scroll listener pauses image loading while
 * scrolling and shows the sticky bar past the second row. onDestroy has the controller release its
 * EventBus registration.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CouponSearchActivity extends BaseActivity {

    @BindView(R.id.tv_include_security_simple_title_bar_title)
    TextView title_TV;
    @BindView(R.id.pltrlv_coupon_search)
    PullToRefreshListView mCouponSearch_GV;
    @BindView(R.id.ymtll_coupon_loading)
    YMTLoadingLayout loadingLayout;
    @BindView(R.id.sfv_search_filter_view)
    SearchFilterView mStickyView;

    private SearchController searchController;
    private int[] location = new int[2];
    /**
     * Null when the extra is missing; requestCoupons then sends nothing.
     */
    private String couponId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_search);
        ButterKnife.bind(this);

        initSearchController();
        initViews();
    }

    private void initSearchController() {
        couponId = getIntent().getStringExtra("coupon_id");
        // The nested OnScrollListener goes to the controller, which puts it on the list.
        searchController = new SearchController(this, mStickyView, null, mCouponSearch_GV, loadingLayout,
                new OnScrollListener(), null, null, null, null);
    }

    private void initViews() {
        title_TV.setText("适用商品");
        mCouponSearch_GV.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.listview_divider_height_8));
    }

    /**
     * Success and failure both end the pull-to-refresh indicator.
     */
    private BaseCallback couponCallback = new BaseCallback() {

        @Override
        public void onSuccess(Object t) {
            mCouponSearch_GV.onRefreshComplete();
        }

        @Override
        public void onFailed(HttpError error) {
            mCouponSearch_GV.onRefreshComplete();
        }
    };

    private void refreshCoupons() {
        requestCoupons();
    }

    /**
     * 按优惠券id搜索适用商品
     */
    public void requestCoupons() {
        // Both a null id and an empty id skip the request.
        if (couponId != null && !"".equals(couponId)) {
            searchController.search(7, couponId, couponCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not only the first, so returning to this screen
        // reloads the list.
        refreshCoupons();
    }

    @OnClick(R.id.btn_include_title_bar_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchController.unregisterEventBus();
    }

    @Override
    protected String[] getBroadcastActions() {
        return new String[]{"Actionaction_search_filter_item_changed"};
    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        // This action is subscribed to but causes nothing here.
        if ("Actionaction_search_filter_item_changed".equals(action)) {

        }
    }

    class OnScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // Image loading resumes once scrolling stops and pauses during touch scrolls and
                // flings.
                case SCROLL_STATE_IDLE:
                    ImageLoader.getInstance().resume();
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    ImageLoader.getInstance().pause();
                    break;
                case SCROLL_STATE_FLING:
                    ImageLoader.getInstance().pause();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The sticky view's window position is refreshed into location on each scroll
            // callback.
            mStickyView.getLocationInWindow(location);// 更新粘性区域位置
            if (!loadingLayout.isEmptyViewShowing()) {
                // Rows 0 and 1 at the top hide the sticky bar; from row 2 on it shows. While the
                // empty view is shown it stays visible regardless.
                mStickyView.setVisibility(firstVisibleItem < 2 ? View.GONE : View.VISIBLE);
            } else {
                mStickyView.setVisibility(View.VISIBLE);
            }
        }

    }
}
