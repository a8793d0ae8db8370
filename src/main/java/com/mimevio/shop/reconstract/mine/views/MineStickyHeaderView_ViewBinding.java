/*
 * Connects MineStickyHeaderView's two tab fields to the views found in source and sends a tap on
 * either tab to favoriteItemSelected. The tapped view is cast to StickyHeaderItemView before the
 * call, so a view of another type fails inside that cast. unbind() nulls both fields, removes the
 * listeners and clears the target, and a second call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MineStickyHeaderView_ViewBinding<T extends MineStickyHeaderView> implements Unbinder {
  protected T target;

  private View diaryView;

  private View favoriteView;

  @UiThread
  public MineStickyHeaderView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shiv_mine_diary, "field 'diary_SHIV' and method 'favoriteItemSelected'");
    target.diary_SHIV = Utils.castView(view, R.id.shiv_mine_diary, "field 'diary_SHIV'", StickyHeaderItemView.class);
    diaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the tapped view is a StickyHeaderItemView; its other arguments
        // name the listener and target methods in the error message.
        target.favoriteItemSelected(Utils.castParam(p0, "doClick", 0, "favoriteItemSelected", 0, StickyHeaderItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.shiv_mine_favorite, "field 'favorite_SHIV' and method 'favoriteItemSelected'");
    target.favorite_SHIV = Utils.castView(view, R.id.shiv_mine_favorite, "field 'favorite_SHIV'", StickyHeaderItemView.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteItemSelected(Utils.castParam(p0, "doClick", 0, "favoriteItemSelected", 0, StickyHeaderItemView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.diary_SHIV = null;
    target.favorite_SHIV = null;

    // Removing the listeners stops later taps from reaching a header that has been unbound.
    diaryView.setOnClickListener(null);
    diaryView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;

    this.target = null;
  }
}
