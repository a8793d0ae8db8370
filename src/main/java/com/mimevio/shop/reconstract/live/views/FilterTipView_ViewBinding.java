/*
 * Binds the icon and text view fields of FilterTipView; unbind nulls them and may run only once.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class FilterTipView_ViewBinding<T extends FilterTipView> implements Unbinder {
  protected T target;

  @UiThread
  public FilterTipView_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; a missing id fails here instead of at first use.
    target.filterTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_filter_tip, "field 'filterTip_TV'", TextView.class);
    target.filterTip_IV = Utils.findRequiredViewAsType(source, R.id.iv_filter_tip, "field 'filterTip_IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterTip_TV = null;
    target.filterTip_IV = null;

    this.target = null;
  }
}
