/*
 * Looks up each child view of ProductRelativeBrandView by id, assigns it to the matching field,
 * and clears those fields again on unbind.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class ProductRelativeBrandView_ViewBinding<T extends ProductRelativeBrandView> implements Unbinder {
  protected T target;

  @UiThread
  public ProductRelativeBrandView_ViewBinding(T target, View source) {
    this.target = target;

    target.brandName_TV = Utils.findRequiredViewAsType(source, R.id.tv_relative_brand_name, "field 'brandName_TV'", TextView.class);
    target.brandNote_V = Utils.findRequiredView(source, R.id.ll_relative_brand_product_note_num, "field 'brandNote_V'");
    target.brandNoteNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_relative_brand_product_note_num, "field 'brandNoteNum_TV'", TextView.class);
    target.brandFollower_V = Utils.findRequiredView(source, R.id.ll_relative_brand_product_follower_num, "field 'brandFollower_V'");
    target.brandFollowerNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_relative_brand_product_follower_num, "field 'brandFollowerNum_TV'", TextView.class);
    target.brandFollow_FB = Utils.findRequiredViewAsType(source, R.id.fb_relative_brand_product_follow, "field 'brandFollow_FB'", FollowTopicButton.class);
    target.brandInfo_TV = Utils.findRequiredViewAsType(source, R.id.tv_relative_brand_info, "field 'brandInfo_TV'", TextView.class);
    target.brandProds_LL = Utils.findRequiredViewAsType(source, R.id.ll_relative_brand_products, "field 'brandProds_LL'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null, a later bindBrand on the target would dereference null views, so
    // the target must not be rebound through these fields after unbinding.
    target.brandName_TV = null;
    target.brandNote_V = null;
    target.brandNoteNum_TV = null;
    target.brandFollower_V = null;
    target.brandFollowerNum_TV = null;
    target.brandFollow_FB = null;
    target.brandInfo_TV = null;
    target.brandProds_LL = null;

    this.target = null;
  }
}
