/*
 * Binds CategoryDetailActivity's five view fields from a source view and routes the back icon to
 * finishActivity, with unbind undoing both. Every lookup is required, so a missing or mistyped id
 * throws with the description string in its message. Only the back icon gets a listener, so it is
 * the only view kept for unbind.
 */
package com.mimevio.shop.reconstract.nhome.category.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CategoryDetailActivity_ViewBinding<T extends CategoryDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CategoryDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_category_detail, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.ptrListView = Utils.findRequiredViewAsType(source, R.id.ptrlv_category_detail_list, "field 'ptrListView'", PullToRefreshListView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_category_detail_header_message, "field 'msgView'", ActionBarMoreView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_title, "field 'tvTitle'", TextView.class);
    target.counterDown = Utils.findRequiredViewAsType(source, R.id.htc_include_titlebar_timecounter, "field 'counterDown'", HeaderTimeCounter.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // finishActivity takes no arguments, so the clicked view is dropped here.
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout = null;
    target.ptrListView = null;
    target.msgView = null;
    target.tvTitle = null;
    target.counterDown = null;

    // Detaching the listener lets the back icon release the anonymous class that holds the target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
