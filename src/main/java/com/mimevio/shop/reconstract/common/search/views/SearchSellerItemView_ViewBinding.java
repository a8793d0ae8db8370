/*
 * Binds the two child views and the content container of a SearchSellerItemView, and routes taps
 * on that container to the target's onClick. unbind clears the fields, detaches the click listener
 * and drops the target.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchSellerItemView_ViewBinding<T extends SearchSellerItemView> implements Unbinder {
  protected T target;

  private View contentClickView;

  @UiThread
  public SearchSellerItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.seller_SSIV = Utils.findRequiredViewAsType(source, R.id.ssiv_adapter_item_search_seller_info, "field 'seller_SSIV'", SearchSellerInfoView.class);
    target.products_SSLPV = Utils.findRequiredViewAsType(source, R.id.sslpv_adapter_item_search_seller_products, "field 'products_SSLPV'", SearchSellerListProductsView.class);
    // The same view backs both the field and the click method, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.ll_adapter_item_search_seller_content, "field 'content_LL' and method 'onClick'");
    target.content_LL = Utils.castView(view, R.id.ll_adapter_item_search_seller_content, "field 'content_LL'", LinearLayout.class);
    contentClickView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one tap triggers one
    // tracking call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seller_SSIV = null;
    target.products_SSLPV = null;
    target.content_LL = null;

    // Removing the listener stops the container from calling onClick on a target that has been
    // released.
    contentClickView.setOnClickListener(null);
    contentClickView = null;

    this.target = null;
  }
}
