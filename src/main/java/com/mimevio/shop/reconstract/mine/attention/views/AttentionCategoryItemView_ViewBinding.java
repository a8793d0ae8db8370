/*
 * Finds the category row's name label, two count labels, follow button and whole-row container in
 * the source view and assigns them to the target's fields. unbind sets them to null and forgets
 * the target.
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
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class AttentionCategoryItemView_ViewBinding<T extends AttentionCategoryItemView> implements Unbinder {
  protected T target;

  @UiThread
  public AttentionCategoryItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.brandName_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_brand_name, "field 'brandName_TV'", TextView.class);
    target.prodNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_brand_product_count, "field 'prodNum_TV'", TextView.class);
    target.attentionNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_attention_brand_attention_count, "field 'attentionNum_TV'", TextView.class);
    // FollowTopicButton goes through the same required, type-checked lookup as the plain widgets,
    // so the layout must hold that class under this id.
    target.followBtn_FTB = Utils.findRequiredViewAsType(source, R.id.ftv_attention_brand_item_attention, "field 'followBtn_FTB'", FollowTopicButton.class);
    target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_attention_brand_item_whole, "field 'whole_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandName_TV = null;
    target.prodNum_TV = null;
    target.attentionNum_TV = null;
    target.followBtn_FTB = null;
    target.whole_RL = null;

    this.target = null;
  }
}
