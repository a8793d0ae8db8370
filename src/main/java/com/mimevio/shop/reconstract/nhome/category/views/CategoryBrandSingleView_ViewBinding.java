/*
 * Generated ButterKnife binder that finds the brand cell's image and title views by id and assigns
 * them to pic and text. unbind sets both to null and clears target, and calling it a second time
 * throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryBrandSingleView_ViewBinding<T extends CategoryBrandSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryBrandSingleView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not an ImageView.
    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_category_brand_single_pic, "field 'pic'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_category_brand_single_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.text = null;

    this.target = null;
  }
}
