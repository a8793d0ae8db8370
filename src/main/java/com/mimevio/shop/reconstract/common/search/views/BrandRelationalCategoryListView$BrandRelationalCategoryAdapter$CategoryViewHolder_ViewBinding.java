/*
 * Binds the four views of one category cell into a CategoryViewHolder, and releases them again.
 * The constructor looks up the image background, picture, name and content layout by id under the
 * cell's root view and casts each to its field type. unbind sets the same four fields to null and
 * drops the target, and a second call throws.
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

public class BrandRelationalCategoryListView$BrandRelationalCategoryAdapter$CategoryViewHolder_ViewBinding<T extends BrandRelationalCategoryListView.BrandRelationalCategoryAdapter.CategoryViewHolder>
    implements Unbinder {

  /**
   * Non-null only between construction and the first unbind.
   */
  protected T target;

  @UiThread
  public BrandRelationalCategoryListView$BrandRelationalCategoryAdapter$CategoryViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // The lookups throw when an id is absent from source, so a cell layout missing any of these
    // views fails as soon as the holder is built.
    target.scaleImageBackgroud =
        Utils.findRequiredViewAsType(source, R.id.scale_image_backgroud, "field 'scaleImageBackgroud'",
            ImageView.class);
    target.pic_RIV =
        Utils.findRequiredViewAsType(source, R.id.sasiv_adapter_item_brand_relational_category_pic,
            "field 'pic_RIV'", SimpleAutoScaleImageView.class);
    target.name_TV =
        Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_brand_relational_category_name, "field 'name_TV'",
            TextView.class);
    target.whole_RL =
        Utils.findRequiredViewAsType(source, R.id.rl_adapter_item_brand_relational_category_content,
            "field 'whole_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.scaleImageBackgroud = null;
    target.pic_RIV = null;
    target.name_TV = null;
    target.whole_RL = null;

    this.target = null;
  }
}
