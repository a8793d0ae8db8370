/*
 * Connects SecurityCenterActivity's fields and click handler to its layout. The constructor finds
 * each view by id inside source and assigns it to the matching field on the target, then gives the
 * seven clickable views listeners that forward clicks to clickEvent. unbind reverses this: it
 * nulls the target's view fields, detaches the listeners and drops the target. It may be called
 * only once per binding.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * The bound fields of SecurityCenterActivity have package access, so this class, in the same
 * package, can assign them directly on the target or on any subclass.
 */
public class SecurityCenterActivity_ViewBinding<T extends SecurityCenterActivity> implements Unbinder {
  protected T target;

  private View returnView;

  private View bindEmailView;

  private View bindMobileView;

  private View changeLoginPasswordView;

  private View changeTradePasswordView;

  private View doubleCheckView;

  private View thirdAccountsView;

  @UiThread
  public SecurityCenterActivity_ViewBinding(final T target, View source) {
    // target is kept until unbind, which uses its null state to detect a second call.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. A layout lacking any of these views therefore fails at binding time, not later in
    // refreshSecurityViews.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'title_TV'", TextView.class);
    target.userName_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_user_info_user_name, "field 'userName_TV'", TextView.class);
    target.securityLevel_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_user_info_level, "field 'securityLevel_TV'", TextView.class);
    target.securityLevelIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_security_user_info_level_img, "field 'securityLevelIcon_IV'", ImageView.class);
    target.emailIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_security_bind_email_iv, "field 'emailIcon_IV'", ImageView.class);
    target.email_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_bind_email, "field 'email_TV'", TextView.class);
    target.mobileIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_security_bind_mobile_iv, "field 'mobileIcon_IV'", ImageView.class);
    target.mobile_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_bind_mobile, "field 'mobile_TV'", TextView.class);
    target.loginPwdIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_security_change_login_password_iv, "field 'loginPwdIcon_IV'", ImageView.class);
    target.loginPwdTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_change_login_password, "field 'loginPwdTips_TV'", TextView.class);
    target.tradePwdIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_security_change_trade_password_iv, "field 'tradePwdIcon_IV'", ImageView.class);
    target.tradePwdTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_change_trade_password, "field 'tradePwdTips_TV'", TextView.class);
    target.doubleCheck_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_double_check_iv, "field 'doubleCheck_IV'", ImageView.class);
    target.doubleCheck_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_double_check, "field 'doubleCheck_TV'", TextView.class);
    target.thirdAccountIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_account_security_third_accounts_iv, "field 'thirdAccountIcon_IV'", ImageView.class);
    target.thirdAccountTips_TV = Utils.findRequiredViewAsType(source, R.id.tv_account_security_third_accounts, "field 'thirdAccountTips_TV'", TextView.class);
    // The description names the method rather than a field, so a failed lookup for a clickable
    // view points at clickEvent.
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "method 'clickEvent'");
    returnView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables on a later
    // main-thread pass, so a quick double tap does not start two screens. clickEvent receives the
    // tapped view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security_bind_email, "method 'clickEvent'");
    bindEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security_bind_mobile, "method 'clickEvent'");
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security_change_login_password, "method 'clickEvent'");
    changeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security_change_trade_password, "method 'clickEvent'");
    changeTradePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_double_check, "method 'clickEvent'");
    doubleCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_security_third_accounts, "method 'clickEvent'");
    thirdAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity holds no view references, so any later use of these fields sees
    // null.
    target.title_TV = null;
    target.userName_TV = null;
    target.securityLevel_TV = null;
    target.securityLevelIcon_IV = null;
    target.emailIcon_IV = null;
    target.email_TV = null;
    target.mobileIcon_IV = null;
    target.mobile_TV = null;
    target.loginPwdIcon_IV = null;
    target.loginPwdTips_TV = null;
    target.tradePwdIcon_IV = null;
    target.tradePwdTips_TV = null;
    target.doubleCheck_IV = null;
    target.doubleCheck_TV = null;
    target.thirdAccountIcon_IV = null;
    target.thirdAccountTips_TV = null;

    // Removing each listener drops its reference to target, so a view that outlives the binding no
    // longer keeps the activity reachable.
    returnView.setOnClickListener(null);
    returnView = null;
    bindEmailView.setOnClickListener(null);
    bindEmailView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
    changeLoginPasswordView.setOnClickListener(null);
    changeLoginPasswordView = null;
    changeTradePasswordView.setOnClickListener(null);
    changeTradePasswordView = null;
    doubleCheckView.setOnClickListener(null);
    doubleCheckView = null;
    thirdAccountsView.setOnClickListener(null);
    thirdAccountsView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
