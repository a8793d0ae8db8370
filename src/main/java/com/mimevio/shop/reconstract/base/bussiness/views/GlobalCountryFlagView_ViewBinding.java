/*
 * Finds the flag view and the country name view of a GlobalCountryFlagView by id in the source
 * view, stores them in its fields, and sets them back to null on unbind.
 */
package com.mimevio.shop.reconstract.base.bussiness.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

public class GlobalCountryFlagView_ViewBinding<T extends GlobalCountryFlagView> implements Unbinder {
  protected T target;

  @UiThread
  public GlobalCountryFlagView_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a different view class fails at bind time.
    target.flagView = Utils.findRequiredViewAsType(source, R.id.fciv_global_country_flag, "field 'flagView'", FrameCircleImageView.class);
    target.countryView = Utils.findRequiredViewAsType(source, R.id.tv_global_country_name, "field 'countryView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flagView = null;
    target.countryView = null;

    this.target = null;
  }
}
