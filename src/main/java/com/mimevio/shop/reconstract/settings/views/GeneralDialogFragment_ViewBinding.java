/*
 * ButterKnife binding for GeneralDialogFragment. The constructor finds each of the fragment's
 * eleven view fields in the inflated layout by id and checks its type. unbind sets all of them
 * back to null and may run only once. It sets no click listeners; GeneralDialogFragment attaches
 * those itself in refreshViews.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class GeneralDialogFragment_ViewBinding<T extends GeneralDialogFragment> implements Unbinder {
  protected T target;

  /**
   * source is the view inflated from dialog_fragment_security. A missing id or a view of the wrong
   * class throws, so that layout must contain all eleven views with these types.
   */
  @UiThread
  public GeneralDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_title, "field 'title_TV'", TextView.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_content, "field 'content_TV'", TextView.class);
    target.longButton1_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_long_button_1, "field 'longButton1_TV'", TextView.class);
    target.longButton2_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_long_button_2, "field 'longButton2_TV'", TextView.class);
    target.longButtonsContainer_RL = Utils.findRequiredViewAsType(source, R.id.rl_dialog_security_long_button_container, "field 'longButtonsContainer_RL'", RelativeLayout.class);
    target.leftButton_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_button_1, "field 'leftButton_TV'", TextView.class);
    target.rightButton_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_button_2, "field 'rightButton_TV'", TextView.class);
    target.input_ET = Utils.findRequiredViewAsType(source, R.id.et_dialog_security_input, "field 'input_ET'", EditText.class);
    target.errorTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_dialog_security_error_tips, "field 'errorTips_TV'", TextView.class);
    // inputContainer_TV is filled with a RelativeLayout, matching the field's declared type.
    target.inputContainer_TV = Utils.findRequiredViewAsType(source, R.id.rl_dialog_security_edit_text_container, "field 'inputContainer_TV'", RelativeLayout.class);
    target.normalBtnContainer_RL = Utils.findRequiredViewAsType(source, R.id.rl_dialog_security_normal_button_container, "field 'normalBtnContainer_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind throws IllegalStateException on a second call, because target is cleared at the end
    // of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field is cleared, so code that still holds the fragment after onDestroyView sees
    // null views.
    target.title_TV = null;
    target.content_TV = null;
    target.longButton1_TV = null;
    target.longButton2_TV = null;
    target.longButtonsContainer_RL = null;
    target.leftButton_TV = null;
    target.rightButton_TV = null;
    target.input_ET = null;
    target.errorTips_TV = null;
    target.inputContainer_TV = null;
    target.normalBtnContainer_RL = null;

    this.target = null;
  }
}
