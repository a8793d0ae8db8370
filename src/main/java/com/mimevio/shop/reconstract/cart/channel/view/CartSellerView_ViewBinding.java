/*
 * Connects eight of a CartSellerView's annotated fields to the views with matching ids in the
 * source tree. It attaches debounced click listeners to the avatar, name, coupon, contact and
 * arrow views, and each one forwards the tapped view to the target's onClick(View). Those five
 * clickable views are also kept in private fields so unbind can remove their listeners. unbind
 * nulls the target's fields, detaches the listeners and drops the target, and a second call throws
 * because target is already null.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;

public class CartSellerView_ViewBinding<T extends CartSellerView> implements Unbinder {
  protected T target;

  private View ivSellerAvatarView;

  private View tvSellerNameView;

  private View tvCouponView;

  private View tvContactSellerView;

  private View arrRightView;

  @UiThread
  public CartSellerView_ViewBinding(final T target, View source) {
    this.target = target;

    // check_btn gets no listener here, because CartSellerView sets its own listener on it in
    // toggle2.
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", ImageView.class);
    View view;
    // Passing the tapped view as v lets onClick switch on its id. The single View variable is
    // reused for each of the five clickable lookups.
    view = Utils.findRequiredView(source, R.id.iv_seller_avatar, "field 'ivSellerAvatar' and method 'onClick'");
    target.ivSellerAvatar = Utils.castView(view, R.id.iv_seller_avatar, "field 'ivSellerAvatar'", ImageView.class);
    ivSellerAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seller_name, "field 'tvSellerName' and method 'onClick'");
    target.tvSellerName = Utils.castView(view, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    tvSellerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onClick'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_seller, "field 'tvContactSeller' and method 'onClick'");
    target.tvContactSeller = Utils.castView(view, R.id.tv_contact_seller, "field 'tvContactSeller'", TextView.class);
    tvContactSellerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.arr_right, "field 'arrRight' and method 'onClick'");
    target.arrRight = Utils.castView(view, R.id.arr_right, "field 'arrRight'", ImageView.class);
    arrRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lineView is stored as a plain View without a cast, because the field is declared as View.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.viewSellerCountry = Utils.findRequiredViewAsType(source, R.id.view_seller_country, "field 'viewSellerCountry'", GlobalCountryFlagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBtn = null;
    target.ivSellerAvatar = null;
    target.tvSellerName = null;
    target.tvCoupon = null;
    target.tvContactSeller = null;
    target.arrRight = null;
    target.lineView = null;
    target.viewSellerCountry = null;

    // The listeners are removed so that the views, which may outlive this binding, stop calling
    // back into the released target.
    ivSellerAvatarView.setOnClickListener(null);
    ivSellerAvatarView = null;
    tvSellerNameView.setOnClickListener(null);
    tvSellerNameView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvContactSellerView.setOnClickListener(null);
    tvContactSellerView = null;
    arrRightView.setOnClickListener(null);
    arrRightView = null;

    // target is set to null last, which is what makes a repeated unbind fail the guard at the top.
    this.target = null;
  }
}
