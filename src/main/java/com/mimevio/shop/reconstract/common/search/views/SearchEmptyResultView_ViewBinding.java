/*
 * Looks up the empty-result image and text views in the inflated layout and assigns them to the
 * target's fields; unbind nulls those fields and the target, and may be called only once.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchEmptyResultView_ViewBinding<T extends SearchEmptyResultView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchEmptyResultView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing or is not of the requested view class.
    target.image_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_result_empty, "field 'image_IV'", ImageView.class);
    target.textView_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_result_empty, "field 'textView_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image_IV = null;
    target.textView_TV = null;

    this.target = null;
  }
}
