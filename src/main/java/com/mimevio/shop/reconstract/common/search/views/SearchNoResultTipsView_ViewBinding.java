/*
 * Binds the single tips TextView of a SearchNoResultTipsView by id on construction, throwing if it
 * is missing, and clears it in unbind.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchNoResultTipsView_ViewBinding<T extends SearchNoResultTipsView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchNoResultTipsView_ViewBinding(T target, View source) {
    this.target = target;

    target.tips_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_no_product_result_tips, "field 'tips_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tips_TV = null;

    this.target = null;
  }
}
