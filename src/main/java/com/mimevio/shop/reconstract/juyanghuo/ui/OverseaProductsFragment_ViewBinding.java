/*
 * Binds the header views of OverseaProductsFragment and its search click for the lifetime of one
 * inflated view, then releases them in unbind. The constructor fills the fragment's fields from
 * the source view, and unbind clears them again.
 */
package com.mimevio.shop.reconstract.juyanghuo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class OverseaProductsFragment_ViewBinding<T extends OverseaProductsFragment> implements Unbinder {
  protected T target;

  private View searchButton;

  @UiThread
  public OverseaProductsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so layout changes fail here and not later on a null field.
    target.messageView_BMV = Utils.findRequiredViewAsType(source, R.id.tbmv_oversea_header_message, "field 'messageView_BMV'", ActionBarMoreView.class);
    target.oversea_YRWV = Utils.findRequiredViewAsType(source, R.id.yrwv_oversea, "field 'oversea_YRWV'", YmtRefreshWebView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.scv_mall_fragment_header_cart, "field 'cartView'", ShoppingCartView.class);
    view = Utils.findRequiredView(source, R.id.iv_oversea_search, "method 'clickMethod'");
    searchButton = view;
    // The debouncing listener drops rapid repeat taps and passes each accepted one to clickMethod
    // with the tapped view, whose id clickMethod switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageView_BMV = null;
    target.oversea_YRWV = null;
    target.cartView = null;

    // The click listener is removed, so the search view no longer holds a reference to the
    // fragment once the bindings are cleared.
    searchButton.setOnClickListener(null);
    searchButton = null;

    this.target = null;
  }
}
