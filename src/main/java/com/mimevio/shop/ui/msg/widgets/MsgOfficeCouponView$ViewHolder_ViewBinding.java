/*
 * Looks up the nine views of a MsgOfficeCouponView.ViewHolder inside a source view and assigns
 * them to the holder. unbind later nulls the holder's fields and its own target. A missing id or a
 * view of the wrong class makes construction throw.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MsgOfficeCouponView$ViewHolder_ViewBinding<T extends MsgOfficeCouponView.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public MsgOfficeCouponView$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // viewFlag uses the untyped lookup, so a view of any class satisfies it and only its presence
    // is checked.
    target.viewFlag = Utils.findRequiredView(source, R.id.view_flag, "field 'viewFlag'");
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", RelativeLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    // This tvDate belongs to the coupon holder. It is separate from the row's own date view of the
    // same name.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", RelativeLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAmount = null;
    target.viewFlag = null;
    target.tvCondition = null;
    target.layoutLeft = null;
    target.tvCouponName = null;
    target.tvDate = null;
    target.tvCouponType = null;
    target.layoutRight = null;
    target.tvLimit = null;

    this.target = null;
  }
}
