/*
 * Connects HomeBossPanicBuyView's pager, empty hint and title fields to views found in the
 * inflated layout. unbind sets those three fields and the target back to null.
 * HomeBossPanicBuyView reads these fields throughout initViews and setPanicBuyData.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.vp_autoscroll.AutoScrollViewPager;

public class HomeBossPanicBuyView_ViewBinding<T extends HomeBossPanicBuyView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBossPanicBuyView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has an unexpected type, so the layout
    // must contain all three views.
    target.panicBuyBanner = Utils.findRequiredViewAsType(source, R.id.asvp_home_boss_panic_buy, "field 'panicBuyBanner'", AutoScrollViewPager.class);
    target.panicBuyEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_home_boss_panic_empty, "field 'panicBuyEmptyHint'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.htv_home_panic_buy_title, "field 'titleLayout'", HomeTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.panicBuyBanner = null;
    target.panicBuyEmptyHint = null;
    target.titleLayout = null;

    // Clearing the target last marks the binding as used up.
    this.target = null;
  }
}
