/*
 * Connects DoubleCheckActivity to its layout: it finds each required view by id, checks its type
 * and assigns it to the activity field. The switch and the security-problem row both get
 * debouncing click listeners that forward to the activity's single onClick. unbind reverses all of
 * this and allows only one call.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;
import com.tortanix.framework.ui.topbar.TopBar;

public class DoubleCheckActivity_ViewBinding<T extends DoubleCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the switch's listener.
   */
  private View switchView;

  /**
   * The security-problem row is not stored in the activity, so this reference is the only way
   * unbind reaches its listener.
   */
  private View securityProblemView;

  @UiThread
  public DoubleCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_double_check, "field 'topBar'", TopBar.class);
    // A single lookup serves both the field and the click handler, so the view is cast afterwards
    // instead of looked up twice.
    view = Utils.findRequiredView(source, R.id.sb_double_check_switch, "field 'sbSwitch' and method 'onClick'");
    target.sbSwitch = Utils.castView(view, R.id.sb_double_check_switch, "field 'sbSwitch'", SwitchButton.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_double_check_question, "field 'tvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_security_problem, "method 'onClick'");
    securityProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind fails here rather than nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.sbSwitch = null;
    target.tvQuestion = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    switchView.setOnClickListener(null);
    switchView = null;
    securityProblemView.setOnClickListener(null);
    securityProblemView = null;

    this.target = null;
  }
}
