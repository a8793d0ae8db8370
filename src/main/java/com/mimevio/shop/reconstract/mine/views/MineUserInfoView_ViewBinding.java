/*
 * Connects MineUserInfoView's annotated fields to views in the inflated layout and routes clicks
 * on the avatar, the set-sex tip and the fan count to their handler methods. The constructor does
 * every lookup and listener setup at once and keeps the three clickable views, so unbind can later
 * remove their listeners and clear the target's fields.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class MineUserInfoView_ViewBinding<T extends MineUserInfoView> implements Unbinder {
  /**
   * Held so unbind can clear its fields; set to null at the end of unbind, which marks the binding
   * as spent.
   */
  protected T target;

  private View userLogoView;

  private View setSexView;

  private View fansCountView;

  @UiThread
  public MineUserInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so a layout
    // without one of these views fails at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.civ_mine_user_logo, "field 'userLogo_CIV' and method 'resetUserLogo'");
    target.userLogo_CIV = Utils.castView(view, R.id.civ_mine_user_logo, "field 'userLogo_CIV'", CircleImageView.class);
    userLogoView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // pass, so a double tap opens one selector, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetUserLogo();
      }
    });
    target.userName_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'userName_TV'", TextView.class);
    target.userSex_IV = Utils.findRequiredViewAsType(source, R.id.iv_mine_user_sex, "field 'userSex_IV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_user_set_sex, "field 'setSexTip_IV' and method 'setUserSex'");
    target.setSexTip_IV = Utils.castView(view, R.id.iv_mine_user_set_sex, "field 'setSexTip_IV'", ImageView.class);
    setSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUserSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_user_fans_counts, "field 'userFansNum_TV' and method 'goToShareOrderActivity'");
    target.userFansNum_TV = Utils.castView(view, R.id.tv_mine_user_fans_counts, "field 'userFansNum_TV'", TextView.class);
    fansCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToShareOrderActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userLogo_CIV = null;
    target.userName_TV = null;
    target.userSex_IV = null;
    target.setSexTip_IV = null;
    target.userFansNum_TV = null;

    // Listeners are removed so the views no longer hold the target through the anonymous classes.
    userLogoView.setOnClickListener(null);
    userLogoView = null;
    setSexView.setOnClickListener(null);
    setSexView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;

    this.target = null;
  }
}
