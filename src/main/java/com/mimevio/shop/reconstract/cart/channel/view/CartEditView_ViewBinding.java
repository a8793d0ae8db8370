/*
 * Wires CartEditView to its layout. The constructor finds the four bound views in the source and
 * stores them in the target's fields, and it routes clicks on the catalog area to showDialog and
 * on the delete icon to delete. unbind undoes all of this and may run only once.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CartEditView_ViewBinding<T extends CartEditView> implements Unbinder {
  protected T target;

  private View viewCatalogWrap;

  private View viewIvDelete;

  @UiThread
  public CartEditView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvEditSku = Utils.findRequiredViewAsType(source, R.id.tv_edit_sku, "field 'tvEditSku'", TextView.class);
    view = Utils.findRequiredView(source, R.id.catalog_wrap, "field 'catalogWrap' and method 'showDialog'");
    target.catalogWrap = Utils.castView(view, R.id.catalog_wrap, "field 'catalogWrap'", RelativeLayout.class);
    viewCatalogWrap = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog();
      }
    });
    target.viewCartCount = Utils.findRequiredViewAsType(source, R.id.view_cart_count, "field 'viewCartCount'", CartCountView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'delete'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEditSku = null;
    target.catalogWrap = null;
    target.viewCartCount = null;
    target.ivDelete = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // back into a released target.
    viewCatalogWrap.setOnClickListener(null);
    viewCatalogWrap = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;

    this.target = null;
  }
}
