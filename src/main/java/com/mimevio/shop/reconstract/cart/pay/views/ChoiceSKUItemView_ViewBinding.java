/*
 * Binds ChoiceSKUItemView's spec-name text and flow radio group from a source view and releases
 * them on unbind. The source passed in is the row's inflated content, since that is where these
 * ids live.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FlowRadioGroupView;

public class ChoiceSKUItemView_ViewBinding<T extends ChoiceSKUItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceSKUItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSkuGenreName = Utils.findRequiredViewAsType(source, R.id.tv_skuGenre, "field 'tvSkuGenreName'", TextView.class);
    target.flowRadiogroup = Utils.findRequiredViewAsType(source, R.id.flow_radiogroup, "field 'flowRadiogroup'", FlowRadioGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSkuGenreName = null;
    target.flowRadiogroup = null;

    this.target = null;
  }
}
