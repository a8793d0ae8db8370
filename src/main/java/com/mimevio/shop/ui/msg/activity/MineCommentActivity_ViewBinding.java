/*
 * Binds the annotated view fields of MineCommentActivity to views in a source hierarchy and routes
 * back-button clicks to its onClick method. unbind undoes all of this. The constructor fails with
 * the library's required-view error if any id is missing, and unbind may run only once.
 */
package com.mimevio.shop.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class MineCommentActivity_ViewBinding<T extends MineCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View ivBackView;

  @UiThread
  public MineCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method in the error raised when the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before it calls
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", ActionBarMoreView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // line is declared as a plain View, so it needs no typed lookup.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", PullToRefreshListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", YMTLoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.viewMore = null;
    target.tvDelete = null;
    target.line = null;
    target.topBar = null;
    target.listComment = null;
    target.loadingLayout = null;

    // Clearing the listener stops the button from holding the anonymous listener, which references
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Setting target to null marks the binding as cleared for the check above.
    this.target = null;
  }
}
