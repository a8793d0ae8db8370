/*
 * Binds MyFavoriteDiaryActivity's topBar field to the required view by id and clears it on unbind.
 * Binding throws if the id is missing or the view is not a TopBar.
 */
package com.mimevio.shop.reconstract.mine.diary.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.topbar.TopBar;

public class MyFavoriteDiaryActivity_ViewBinding<T extends MyFavoriteDiaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFavoriteDiaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_my_fav, "field 'topBar'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the bar view.
    target.topBar = null;
  }
}
