/*
 * Looks up the filter view's two tab containers, two labels and two underline views in the source
 * view and stores them in the target's fields. unbind sets each of them back to null.
 */
package com.mimevio.shop.reconstract.mine.attention.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AttentionBrandFilterView_ViewBinding<T extends AttentionBrandFilterView> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionBrandFilterView_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view, and the message names
    // the field.
    target.brand_RL = Utils.findRequiredViewAsType(source, R.id.ll_attention_list_filter_brand, "field 'brand_RL'", RelativeLayout.class);
    target.category_RL = Utils.findRequiredViewAsType(source, R.id.ll_attention_list_filter_category, "field 'category_RL'", RelativeLayout.class);
    target.leftText_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_list_filter_brand, "field 'leftText_TV'", TextView.class);
    // The underlines are plain Views, so no type cast is needed.
    target.leftSelectedLine_V = Utils.findRequiredView(source, R.id.v_attention_list_filter_select_line_brand, "field 'leftSelectedLine_V'");
    target.rightText_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_list_filter_category, "field 'rightText_TV'", TextView.class);
    target.rightSelectedLine_V = Utils.findRequiredView(source, R.id.v_attention_list_filter_select_line_category, "field 'rightSelectedLine_V'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brand_RL = null;
    target.category_RL = null;
    target.leftText_TV = null;
    target.leftSelectedLine_V = null;
    target.rightText_TV = null;
    target.rightSelectedLine_V = null;

    // Dropping the reference means this binding no longer holds the view after it is unbound.
    this.target = null;
  }
}
