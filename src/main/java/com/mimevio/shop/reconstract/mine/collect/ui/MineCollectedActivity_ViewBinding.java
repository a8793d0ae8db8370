/*
 * ButterKnife binding for MineCollectedActivity. It finds the return icon, title, manage text and
 * more view, and routes return-icon clicks through a debouncing listener to target.onClick. unbind
 * clears those fields and the listener, and a second unbind throws.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class MineCollectedActivity_ViewBinding<T extends MineCollectedActivity> implements Unbinder {
  protected T target;

  private View viewReturn;

  @UiThread
  public MineCollectedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the return_IV field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "field 'return_IV' and method 'onClick'");
    target.return_IV = Utils.castView(view, R.id.iv_include_security_simple_title_bar_return, "field 'return_IV'", ImageView.class);
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each required lookup throws if the layout lacks the id or the view has another type.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'title_TV'", TextView.class);
    target.manager_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_right, "field 'manager_TV'", TextView.class);
    target.more_ABMV = Utils.findRequiredViewAsType(source, R.id.abmv_include_security_simple_title_bar_more, "field 'more_ABMV'", ActionBarMoreView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so repeated unbinding is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.return_IV = null;
    target.title_TV = null;
    target.manager_TV = null;
    target.more_ABMV = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;

    // Cleared last, so a later unbind call hits the check above.
    this.target = null;
  }
}
