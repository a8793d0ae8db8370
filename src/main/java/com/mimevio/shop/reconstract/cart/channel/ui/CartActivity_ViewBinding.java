/*
 * Butter Knife binding for CartActivity. The constructor finds each required view by id under
 * source and assigns it into the activity's package-visible fields. It attaches debounced click
 * listeners that call edit and back. The clickable views are also kept in viewEdit and viewBack so
 * unbind can detach their listeners. unbind nulls every field and listener, and a second call
 * throws.
 */
package com.mimevio.shop.reconstract.cart.channel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.view.CartBottomView;
import com.mimevio.shop.reconstract.cart.channel.view.CartSellOutView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  protected T target;

  private View viewEdit;

  private View viewBack;

  @UiThread
  public CartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    // The description string is the text used in the error when the id is missing from the layout,
    // since the view is required.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap toggles edit mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", CartBottomView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.viewSellOut = Utils.findRequiredViewAsType(source, R.id.view_sell_out, "field 'viewSellOut'", CartSellOutView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes a second call fail instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCount = null;
    target.tvEdit = null;
    target.topBar = null;
    target.line = null;
    target.pullToRefreshListView = null;
    target.bottomView = null;
    target.ivBack = null;
    target.loadingLayout = null;
    target.viewSellOut = null;

    // The listeners are removed through the saved view references because the activity's own
    // fields were just nulled.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
