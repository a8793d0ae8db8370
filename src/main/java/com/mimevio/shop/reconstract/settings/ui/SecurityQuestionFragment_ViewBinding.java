/*
 * Connects the question fragment's layout to its fields and click handler when the view is
 * created, and undoes this on unbind. The three select rows and the submit button are each looked
 * up as required views, cast to TextView, kept in a private field, and given a listener. That
 * listener passes the clicked view to onClick, where the fragment switches on its id. The
 * container and the three answer fields are only bound as fields and get no listener.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SecurityQuestionFragment_ViewBinding<T extends SecurityQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners after the target's fields are cleared.
   */
  private View viewQuestion1;

  private View viewQuestion2;

  private View viewQuestion3;

  private View viewSubmit;

  @UiThread
  public SecurityQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llSecurityQuestion = Utils.findRequiredViewAsType(source, R.id.ll_security_question, "field 'llSecurityQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_account_security_question_select1, "field 'tvQuestion1' and method 'onClick'");
    target.tvQuestion1 = Utils.castView(view, R.id.tv_account_security_question_select1, "field 'tvQuestion1'", TextView.class);
    viewQuestion1 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not open the picker or send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 matters: onClick reads its id to choose between the picker and submit, and
        // stores it for the picker's result.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_security_question_select2, "field 'tvQuestion2' and method 'onClick'");
    target.tvQuestion2 = Utils.castView(view, R.id.tv_account_security_question_select2, "field 'tvQuestion2'", TextView.class);
    viewQuestion2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_security_question_select3, "field 'tvQuestion3' and method 'onClick'");
    target.tvQuestion3 = Utils.castView(view, R.id.tv_account_security_question_select3, "field 'tvQuestion3'", TextView.class);
    viewQuestion3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Answer fields carry no listener; their question ids arrive later as tags.
    target.etAnswer1 = Utils.findRequiredViewAsType(source, R.id.et_account_security_question_1, "field 'etAnswer1'", EditText.class);
    target.etAnswer2 = Utils.findRequiredViewAsType(source, R.id.et_account_security_question_2, "field 'etAnswer2'", EditText.class);
    target.etAnswer3 = Utils.findRequiredViewAsType(source, R.id.et_account_security_question_3, "field 'etAnswer3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_account_security_question_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_account_security_question_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSecurityQuestion = null;
    target.tvQuestion1 = null;
    target.tvQuestion2 = null;
    target.tvQuestion3 = null;
    target.etAnswer1 = null;
    target.etAnswer2 = null;
    target.etAnswer3 = null;
    target.tvSubmit = null;

    // Removing each listener drops the view's reference to the fragment.
    viewQuestion1.setOnClickListener(null);
    viewQuestion1 = null;
    viewQuestion2.setOnClickListener(null);
    viewQuestion2 = null;
    viewQuestion3.setOnClickListener(null);
    viewQuestion3 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
