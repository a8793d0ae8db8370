/*
 * Binds the favorite header item's title and indicator views by id, and its unbind nulls them and
 * throws if called a second time.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class FavoriteHeaderItemView_ViewBinding<T extends FavoriteHeaderItemView> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteHeaderItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.favoriteTitle_TV = Utils.findRequiredViewAsType(source, R.id.tv_favorite_name, "field 'favoriteTitle_TV'", TextView.class);
    // The indicator is looked up as a plain View, so no cast is done.
    target.tabIndicator_VIEW = Utils.findRequiredView(source, R.id.view_favorite_tab_indicator, "field 'tabIndicator_VIEW'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.favoriteTitle_TV = null;
    target.tabIndicator_VIEW = null;

    this.target = null;
  }
}
