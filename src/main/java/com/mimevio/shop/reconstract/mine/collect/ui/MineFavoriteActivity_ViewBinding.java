/*
 * Binds MineFavoriteActivity's view fields to views under a given root view. It also routes clicks
 * on the right title button and the return arrow to onClickEvent. The constructor fills every
 * field in one pass. unbind clears the fields and both click listeners, and it may be called only
 * once per instance.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class MineFavoriteActivity_ViewBinding<T extends MineFavoriteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener set on this view.
   */
  private View viewRight;

  private View viewReturn;

  @UiThread
  public MineFavoriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each of these views.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'title_TV'", TextView.class);
    // This view serves both as a field and as a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_include_security_simple_title_bar_right, "field 'right_TV' and method 'onClickEvent'");
    target.right_TV = Utils.castView(view, R.id.tv_include_security_simple_title_bar_right, "field 'right_TV'", TextView.class);
    viewRight = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.more_ABMV = Utils.findRequiredViewAsType(source, R.id.abmv_include_security_simple_title_bar_more, "field 'more_ABMV'", ActionBarMoreView.class);
    target.loadingLayout_YMTLL = Utils.findRequiredViewAsType(source, R.id.ymtll_favorite_loadinglayout, "field 'loadingLayout_YMTLL'", YMTLoadingLayout.class);
    target.favorite_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_mine_favorite_PTRLV, "field 'favorite_PTRLV'", PullToRefreshListView.class);
    // The return arrow has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "method 'onClickEvent'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;
    target.right_TV = null;
    target.more_ABMV = null;
    target.loadingLayout_YMTLL = null;
    target.favorite_PTRLV = null;

    // Removing the listeners drops the references the views hold back to the activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;

    this.target = null;
  }
}
