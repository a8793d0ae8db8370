/*
 * Binds a LiveDetailActivity's layout views into the activity's fields and wires the title-bar
 * back button to finishActivity, then undoes both in unbind. The constructor must complete before
 * the activity touches any of these fields. Each required lookup throws, with the quoted field or
 * method name in the message, if the id is missing from source or the view has an incompatible
 * type. unbind nulls the fields, detaches the listener and clears target, so a second unbind
 * throws.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.AdapterCounterView;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.live.views.LiveDetailFilterContentView;
import com.mimevio.shop.reconstract.live.views.LiveDetailSortView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  /**
   * Held so unbind can null the same fields; null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * The back button is not stored on the activity, so this reference is the only way unbind can
   * detach its listener.
   */
  private View backView;

  /**
   * Runs on the UI thread; source is the view tree every id below is searched in, and the first
   * missing view aborts the whole binding.
   */
  @UiThread
  public LiveDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.liveDetail_DL = Utils.findRequiredViewAsType(source, R.id.live_detail_drawer_layout, "field 'liveDetail_DL'", DrawerLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_productlist_titlebar, "field 'mTitleBar'", RelativeLayout.class);
    target.mTitle_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_title, "field 'mTitle_TV'", TextView.class);
    target.mTimeCounter_HTC = Utils.findRequiredViewAsType(source, R.id.htc_include_titlebar_timecounter, "field 'mTimeCounter_HTC'", HeaderTimeCounter.class);
    target.mShopingCart_SCV = Utils.findRequiredViewAsType(source, R.id.scv_product_list_header_cart, "field 'mShopingCart_SCV'", ShoppingCartView.class);
    target.mLiveDetail_ABMV = Utils.findRequiredViewAsType(source, R.id.abmv_product_list_header_more, "field 'mLiveDetail_ABMV'", ActionBarMoreView.class);
    target.mStickyFilterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'mStickyFilterView'", LiveDetailSortView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_product_list, "field 'mLoadingLayout'", YMTLoadingLayout.class);
    target.mProductList_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_product_list, "field 'mProductList_PTRLV'", PullToRefreshListView.class);
    target.gotoTop_IV = Utils.findRequiredViewAsType(source, R.id.gtiv_live_detail, "field 'gotoTop_IV'", GoTopImageView.class);
    target.numCounter_ACV = Utils.findRequiredViewAsType(source, R.id.acv_live_detail, "field 'numCounter_ACV'", AdapterCounterView.class);
    target.detailFilter_LFCV = Utils.findRequiredViewAsType(source, R.id.lfcv_live_detail, "field 'detailFilter_LFCV'", LiveDetailFilterContentView.class);
    // The string only names the handler for the error message; the view is used just for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
    backView = view;
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // handled, so a double tap does not call finishActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveDetail_DL = null;
    target.mTitleBar = null;
    target.mTitle_TV = null;
    target.mTimeCounter_HTC = null;
    target.mShopingCart_SCV = null;
    target.mLiveDetail_ABMV = null;
    target.mStickyFilterView = null;
    target.mLoadingLayout = null;
    target.mProductList_PTRLV = null;
    target.gotoTop_IV = null;
    target.numCounter_ACV = null;
    target.detailFilter_LFCV = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity
    // before the view itself is released.
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the null check at the top makes any repeated unbind fail instead of
    // silently doing nothing.
    this.target = null;
  }
}
