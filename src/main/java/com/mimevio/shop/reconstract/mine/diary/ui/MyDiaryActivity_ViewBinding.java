/*
 * Connects MyDiaryActivity's three annotated view fields to views looked up by id under a source
 * view, and clears them again on unbind. A required view that is missing makes the lookup fail at
 * bind time, not later when the field is used.
 */
package com.mimevio.shop.reconstract.mine.diary.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.topbar.TopBar;

public class MyDiaryActivity_ViewBinding<T extends MyDiaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyDiaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the expected class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_my_diary, "field 'topBar'", TopBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_my_diary, "field 'loading'", YMTLoadingLayout.class);
    target.pullContainer = Utils.findRequiredViewAsType(source, R.id.lv_my_diary, "field 'pullContainer'", PullToRefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no references to its views after unbinding.
    target.topBar = null;
    target.loading = null;
    target.pullContainer = null;
  }
}
