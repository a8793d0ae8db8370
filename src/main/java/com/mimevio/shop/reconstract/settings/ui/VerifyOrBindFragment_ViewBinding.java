/*
 * Wires the fragment's six view fields and its two click targets from a given root view, and
 * releases them again in unbind. The constructor looks up each field by id and fails if a view is
 * missing or of the wrong type. Clicks on the send-code and next views go to the fragment's
 * onClick through debouncing listeners. unbind clears the fields, detaches both listeners and then
 * drops the target, so a second call throws.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.tradepassword.views.RequestSMSVCB;

public class VerifyOrBindFragment_ViewBinding<T extends VerifyOrBindFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields have been cleared.
   */
  private View sendCodeView;
  private View nextView;

  @UiThread
  public VerifyOrBindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.currentMobile_ET = Utils.findRequiredViewAsType(source, R.id.et_account_security_bind_email_mobile, "field 'currentMobile_ET'", EditText.class);
    target.validateCode_ET = Utils.findRequiredViewAsType(source, R.id.et_account_security_bind_email_verifycode, "field 'validateCode_ET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_account_security_bind_VCB, "field 'sendCode_VCB' and method 'onClick'");
    target.sendCode_VCB = Utils.castView(view, R.id.btn_account_security_bind_VCB, "field 'sendCode_VCB'", RequestSMSVCB.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tip1_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_bind_tip1, "field 'tip1_TV'", TextView.class);
    target.mainTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobile_third_register_tips, "field 'mainTips_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_security_bind_next, "field 'next_TV' and method 'onClick'");
    target.next_TV = Utils.castView(view, R.id.tv_account_security_bind_next, "field 'next_TV'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currentMobile_ET = null;
    target.validateCode_ET = null;
    target.sendCode_VCB = null;
    target.tip1_TV = null;
    target.mainTips_TV = null;
    target.next_TV = null;

    // Listeners are removed from the stored views, since the target's own fields are already null
    // at this point.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
