/*
 * Connects TopicCombineActivity's annotated fields and back-button click to views found under a
 * source view. The constructor looks up the six views by id, failing if any is missing or of the
 * wrong type. It routes back-button clicks through a debouncing listener to finishActivity. unbind
 * undoes all of this by clearing the fields and the listener, and works only once.
 */
package com.mimevio.shop.reconstract.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class TopicCombineActivity_ViewBinding<T extends TopicCombineActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public TopicCombineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_topic_combine_home, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.ptrListView = Utils.findRequiredViewAsType(source, R.id.ptrlv_topic_combine_list, "field 'ptrListView'", PullToRefreshListView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_home_header_message, "field 'msgView'", ActionBarMoreView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_title, "field 'tvTitle'", TextView.class);
    target.counterDown = Utils.findRequiredViewAsType(source, R.id.htc_include_titlebar_timecounter, "field 'counterDown'", HeaderTimeCounter.class);
    target.goTopImageView = Utils.findRequiredViewAsType(source, R.id.topic_combine_go_top, "field 'goTopImageView'", GoTopImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.loadingLayout = null;
    target.ptrListView = null;
    target.msgView = null;
    target.tvTitle = null;
    target.counterDown = null;
    target.goTopImageView = null;

    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last is what marks the binding as undone for the check above.
    this.target = null;
  }
}
