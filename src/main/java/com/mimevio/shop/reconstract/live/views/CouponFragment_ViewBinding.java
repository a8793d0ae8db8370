/*
 * Binds CouponFragment's list, content container, title and OK button from the inflated layout,
 * and routes OK clicks to okClick through a debouncing listener. unbind nulls those four fields,
 * removes the click listener and throws if called a second time.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public CouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.couponsList = Utils.findRequiredViewAsType(source, R.id.coupons_list, "field 'couponsList'", ListView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The OK view is fetched once, then cast to Button for the field and kept as okView, so unbind
    // detaches the listener from that same view.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'okClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponsList = null;
    target.contentView = null;
    target.tvTitle = null;
    target.btnOk = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
