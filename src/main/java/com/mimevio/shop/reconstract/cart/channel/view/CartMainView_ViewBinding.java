/*
 * Links CartMainView's @BindView fields and its changeCheck handler to views found by id in the
 * given source; ButterKnife.bind(this) in CartMainView reaches this class by name, and unbind
 * undoes every link.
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
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;

public class CartMainView_ViewBinding<T extends CartMainView> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View cellCheckBtnView;

  @UiThread
  public CartMainView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.cell_check_btn, "field 'cellCheckBtn' and method 'changeCheck'");
    target.cellCheckBtn = Utils.castView(view, R.id.cell_check_btn, "field 'cellCheckBtn'", ImageView.class);
    cellCheckBtnView = view;
    // The debouncing listener filters rapid repeat clicks before calling changeCheck.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCheck();
      }
    });
    // Each lookup also checks the view's class and throws if the id is absent or holds a different
    // type.
    target.framePicLayout = Utils.findRequiredViewAsType(source, R.id.frame_pic_layout, "field 'framePicLayout'", CartImageView.class);
    target.cartNormalView = Utils.findRequiredViewAsType(source, R.id.cart_normal_view, "field 'cartNormalView'", CartNormalView.class);
    target.cartEditView = Utils.findRequiredViewAsType(source, R.id.cart_edit_view, "field 'cartEditView'", CartEditView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", HeaderTimeCounter.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPreSale = Utils.findRequiredViewAsType(source, R.id.tv_pre_sale, "field 'tvPreSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cellCheckBtn = null;
    target.framePicLayout = null;
    target.cartNormalView = null;
    target.cartEditView = null;
    target.tvTime = null;
    target.tvStock = null;
    target.tvPreSale = null;

    // The listener is removed as well, because it holds a reference to target.
    cellCheckBtnView.setOnClickListener(null);
    cellCheckBtnView = null;

    this.target = null;
  }
}
