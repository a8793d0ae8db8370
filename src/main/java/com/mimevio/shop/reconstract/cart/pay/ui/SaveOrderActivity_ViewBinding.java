/*
 * Implements the Butterknife Unbinder for SaveOrderActivity. The constructor looks up each
 * @BindView id under the source view and assigns it to the matching activity field, and unbind
 * nulls those same fields again.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.FavorableTypeSelectView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderAddressView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderBottomView;
import com.mimevio.shop.reconstract.cart.pay.views.SaveOrderProdInfoView;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.mimevio.shop.widgets.LevelView;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class SaveOrderActivity_ViewBinding<T extends SaveOrderActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or has another view type,
   * and the quoted field name appears in that error.
   */
  @UiThread
  public SaveOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customRelativeLayout = Utils.findRequiredViewAsType(source, R.id.customRelativeLayout_ConfirmSaveOrder, "field 'customRelativeLayout'", CustomRelativeLayout.class);
    target.titlebar_ConfirmSaveOrder = Utils.findRequiredViewAsType(source, R.id.titlebar_ConfirmSaveOrder, "field 'titlebar_ConfirmSaveOrder'", GeneralTitleBarView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", SaveOrderAddressView.class);
    target.tvSellerNameOrder = Utils.findRequiredViewAsType(source, R.id.tv_seller_name_order, "field 'tvSellerNameOrder'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.levelView, "field 'levelView'", LevelView.class);
    target.productInfoView = Utils.findRequiredViewAsType(source, R.id.productInfo_confirmOrder, "field 'productInfoView'", SaveOrderProdInfoView.class);
    target.editLeaveMessage = Utils.findRequiredViewAsType(source, R.id.edit_leaveMessage_ConfirmSaveOrder, "field 'editLeaveMessage'", EditText.class);
    target.favorablesView = Utils.findRequiredViewAsType(source, R.id.favorableTypeSelectViewId, "field 'favorablesView'", FavorableTypeSelectView.class);
    target.tvYTMAuthorizeTip = Utils.findRequiredViewAsType(source, R.id.tv_YMTCustomsAuthorizeTip, "field 'tvYTMAuthorizeTip'", TextView.class);
    target.saveOrderBottom = Utils.findRequiredViewAsType(source, R.id.saveOrder_bottom, "field 'saveOrderBottom'", SaveOrderBottomView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb_ConfirmSaveOrder, "field 'pb'", DotLoadingAnimView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because target is cleared at the end and a second call finds it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is cleared here, so the activity keeps no references to
    // its views after unbinding.
    target.customRelativeLayout = null;
    target.titlebar_ConfirmSaveOrder = null;
    target.addressView = null;
    target.tvSellerNameOrder = null;
    target.levelView = null;
    target.productInfoView = null;
    target.editLeaveMessage = null;
    target.favorablesView = null;
    target.tvYTMAuthorizeTip = null;
    target.saveOrderBottom = null;
    target.pb = null;

    // Dropping the target also releases this binding's reference to the activity.
    this.target = null;
  }
}
