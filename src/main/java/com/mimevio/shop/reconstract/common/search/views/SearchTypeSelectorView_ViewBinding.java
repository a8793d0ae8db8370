/*
 * Binds SearchTypeSelectorView's three text views by id and clears them on unbind, which throws if
 * called again.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchTypeSelectorView_ViewBinding<T extends SearchTypeSelectorView> implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  protected T target;

  @UiThread
  public SearchTypeSelectorView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing or the view is not a TextView.
    target.tvSynthesize = Utils.findRequiredViewAsType(source, R.id.tv_synthesize, "field 'tvSynthesize'", TextView.class);
    target.tvSellerLevel = Utils.findRequiredViewAsType(source, R.id.tv_sellerLevel, "field 'tvSellerLevel'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSynthesize = null;
    target.tvSellerLevel = null;
    target.tvFilter = null;
  }
}
