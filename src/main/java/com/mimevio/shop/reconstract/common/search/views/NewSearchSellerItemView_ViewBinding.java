/*
 * Binds NewSearchSellerItemView's two child views and its content LinearLayout. Taps on that
 * layout go to target.onClick through a debouncing listener. The content view is remembered so
 * unbind can detach that listener before nulling the fields and the target.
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

public class NewSearchSellerItemView_ViewBinding<T extends NewSearchSellerItemView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener installed in the constructor.
   */
  private View contentClickView;

  @UiThread
  public NewSearchSellerItemView_ViewBinding(final T target, View source) {
    this.target = target;

    target.seller_SSIV = Utils.findRequiredViewAsType(source, R.id.ssiv_adapter_item_search_seller_info, "field 'seller_SSIV'", NewSearchSellerInfoView.class);
    target.products_SSLPV = Utils.findRequiredViewAsType(source, R.id.sslpv_adapter_item_search_seller_products, "field 'products_SSLPV'", SearchSellerListProductsView.class);
      // Found once as a plain View and then cast, so one instance serves both the content_LL field
      // and the click handler.
      View view = Utils.findRequiredView(source, R.id.ll_adapter_item_search_seller_content, "field 'content_LL' and method 'onClick'");
      target.content_LL = Utils.castView(view, R.id.ll_adapter_item_search_seller_content, "field 'content_LL'", LinearLayout.class);
    contentClickView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    // Clearing the listener stops the content view from keeping a reference to the target after
    // unbind.
    contentClickView.setOnClickListener(null);
    contentClickView = null;

    this.target = null;
  }
}
