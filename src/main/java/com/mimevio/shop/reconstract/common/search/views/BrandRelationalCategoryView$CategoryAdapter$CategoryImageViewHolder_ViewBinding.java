/*
 * Binds the four views of one category cell into a CategoryImageViewHolder by id and clears them
 * again. The constructor looks up each view under the source view, and unbind sets the same fields
 * back to null, so after unbind the holder no longer references the cell's views.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;

public class BrandRelationalCategoryView$CategoryAdapter$CategoryImageViewHolder_ViewBinding<T extends BrandRelationalCategoryView.CategoryAdapter.CategoryImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BrandRelationalCategoryView$CategoryAdapter$CategoryImageViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field text is what the error message names.
    target.scaleImageBackgroud = Utils.findRequiredViewAsType(source, R.id.scale_image_backgroud, "field 'scaleImageBackgroud'", ImageView.class);
    target.pic_RIV = Utils.findRequiredViewAsType(source, R.id.sasiv_adapter_item_brand_relational_category_pic, "field 'pic_RIV'", SimpleAutoScaleImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_brand_relational_category_name, "field 'name_TV'", TextView.class);
    target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_adapter_item_brand_relational_category_content, "field 'whole_RL'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scaleImageBackgroud = null;
    target.pic_RIV = null;
    target.name_TV = null;
    target.whole_RL = null;

    this.target = null;
  }
}
