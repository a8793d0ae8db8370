/*
 * Connects HomeBossPanicBuySingleView's picture and countdown fields to views found in the layout.
 * unbind clears both fields and the target.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeBossPanicBuySingleView_ViewBinding<T extends HomeBossPanicBuySingleView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBossPanicBuySingleView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is absent from source or has a different view type.
    target.bgPic = Utils.findRequiredViewAsType(source, R.id.iv_home_boss_panic_single_pic, "field 'bgPic'", ImageView.class);
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.tv_home_boss_panic_single_countdown, "field 'countDownText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgPic = null;
    target.countDownText = null;

    this.target = null;
  }
}
