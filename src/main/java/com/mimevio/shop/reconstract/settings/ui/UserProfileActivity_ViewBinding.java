/*
 * Connects the profile layout to UserProfileActivity. It assigns seven view fields and, for six
 * clickable ids, installs debounced listeners that all forward to clickEvent, which branches on
 * the view id. The avatar is both a field and a click source; the return, interests, address, sex
 * and identity rows are click-only, so the binder keeps them in its own fields for unbind. The
 * nickname view gets no listener here, because the activity attaches its click handling later.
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
import com.mimevio.shop.ui.view.CircleImageView;

public class UserProfileActivity_ViewBinding<T extends UserProfileActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  protected T target;

  private View avatarView;

  private View returnView;

  private View interestingView;

  private View addressView;

  private View sexView;

  private View pidView;

  @UiThread
  public UserProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and fails with the given description
    // when the id is missing or the view has another type.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'title_TV'", TextView.class);
    // The avatar uses findRequiredView plus castView because the untyped view is also kept so its
    // listener can be detached.
    view = Utils.findRequiredView(source, R.id.civ_user_info_avatar, "field 'userAvatar_CIV' and method 'clickEvent'");
    target.userAvatar_CIV = Utils.castView(view, R.id.civ_user_info_avatar, "field 'userAvatar_CIV'", CircleImageView.class);
    avatarView = view;
    // Debounced listeners share one enabled flag, so a tap on any bound view blocks other
    // debounced taps until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.nickname_TV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nickname, "field 'nickname_TV'", TextView.class);
    target.sex_TV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_sex, "field 'sex_TV'", TextView.class);
    target.interesting_TV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_interesting, "field 'interesting_TV'", TextView.class);
    target.address_TV = Utils.findRequiredViewAsType(source, R.id.tv_user_info_address, "field 'address_TV'", TextView.class);
    target.tvPersonalId = Utils.findRequiredViewAsType(source, R.id.tv_user_info_pid, "field 'tvPersonalId'", TextView.class);
    // Click-only views have no target field, so the binder's reference is the only way unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "method 'clickEvent'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_interesting, "method 'clickEvent'");
    interestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_address, "method 'clickEvent'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_sex, "method 'clickEvent'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info_pid, "method 'clickEvent'");
    pidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;
    target.userAvatar_CIV = null;
    target.nickname_TV = null;
    target.sex_TV = null;
    target.interesting_TV = null;
    target.address_TV = null;
    target.tvPersonalId = null;

    // Listeners are detached through the binder's references, since the activity's avatar field is
    // already null at this point.
    avatarView.setOnClickListener(null);
    avatarView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    interestingView.setOnClickListener(null);
    interestingView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    pidView.setOnClickListener(null);
    pidView = null;

    this.target = null;
  }
}
