/*
 * Binds UserInfoRegisterFragment's avatar image, name and password fields and agreement text.
 * Clicks on the avatar and the register button go to clickEvent, which switches on the view id.
 * The avatar is looked up once and serves both as the userImage_CIV field and as a click source;
 * the register button is only a click source. unbind nulls the four fields, removes both listeners
 * and then drops the target, throwing IllegalStateException on a second call.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class UserInfoRegisterFragment_ViewBinding<T extends UserInfoRegisterFragment> implements Unbinder {
  protected T target;

  private View userImageView;

  private View registerView;

  @UiThread
  public UserInfoRegisterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.muiv_register_user_image, "field 'userImage_CIV' and method 'clickEvent'");
    // castView throws IllegalStateException naming the field if the layout's view is not a
    // CircleImageView.
    target.userImage_CIV = Utils.castView(view, R.id.muiv_register_user_image, "field 'userImage_CIV'", CircleImageView.class);
    userImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    target.userName_ET = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'userName_ET'", EditText.class);
    target.password_ET = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'password_ET'", EditText.class);
    target.userContract_TV = Utils.findRequiredViewAsType(source, R.id.tv_register_user_contract_link, "field 'userContract_TV'", TextView.class);
    // No field is bound for the register button: it is looked up only to attach the listener, and
    // kept in registerView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_register_register, "method 'clickEvent'");
    registerView = view;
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

    target.userImage_CIV = null;
    target.userName_ET = null;
    target.password_ET = null;
    target.userContract_TV = null;

    // Removing the listeners drops the closures that hold the fragment.
    userImageView.setOnClickListener(null);
    userImageView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
