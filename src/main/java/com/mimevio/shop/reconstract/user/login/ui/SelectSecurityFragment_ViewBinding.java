/*
 * Binds the four option rows of SelectSecurityFragment and sends their clicks to its single
 * onClick. The constructor finds each required row in the inflated view, casts it into the
 * fragment's field, keeps the view, and attaches a debouncing listener. unbind reverses these
 * steps, and a second call on the same instance throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SelectSecurityFragment_ViewBinding<T extends SelectSecurityFragment> implements Unbinder {
  protected T target;

  /**
   * The row views are kept here so unbind can remove their listeners after the fragment's fields
   * are nulled.
   */
  private View mobileView;
  private View questionView;
  private View emailView;
  private View contactView;
  @UiThread
  public SelectSecurityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_select_security_mobile, "field 'mobile_RL' and method 'onClick'");
    target.mobile_RL = Utils.castView(view, R.id.rl_select_security_mobile, "field 'mobile_RL'", RelativeLayout.class);
    mobileView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_security_questions, "field 'question_RL' and method 'onClick'");
    target.question_RL = Utils.castView(view, R.id.rl_select_security_questions, "field 'question_RL'", RelativeLayout.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_security_email, "field 'email_RL' and method 'onClick'");
    target.email_RL = Utils.castView(view, R.id.rl_select_security_email, "field 'email_RL'", RelativeLayout.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_security_contact, "field 'contact_RL' and method 'onClick'");
    target.contact_RL = Utils.castView(view, R.id.rl_select_security_contact, "field 'contact_RL'", RelativeLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile_RL = null;
    target.question_RL = null;
    target.email_RL = null;
    target.contact_RL = null;

    mobileView.setOnClickListener(null);
    mobileView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    contactView.setOnClickListener(null);
    contactView = null;

    // Clearing target marks the binding as released and drops the reference to the fragment.
    this.target = null;
  }
}
