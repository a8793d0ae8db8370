/*
 * Binds a StickyHeaderItemView's title TextView and tab indicator by looking them up inside a
 * source view and assigning them to the target's fields. unbind nulls both fields and the target,
 * and can run only once.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class StickyHeaderItemView_ViewBinding<T extends StickyHeaderItemView> implements Unbinder {
  protected T target;

  @UiThread
  public StickyHeaderItemView_ViewBinding(T target, View source) {
    this.target = target;

    // The typed lookup throws if the id is missing or the view is not a TextView.
    target.favoriteTitle_TV = Utils.findRequiredViewAsType(source, R.id.tv_favorite_name, "field 'favoriteTitle_TV'", TextView.class);
    target.tabIndicator_VIEW = Utils.findRequiredView(source, R.id.view_favorite_tab_indicator, "field 'tabIndicator_VIEW'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favoriteTitle_TV = null;
    target.tabIndicator_VIEW = null;

    this.target = null;
  }
}
