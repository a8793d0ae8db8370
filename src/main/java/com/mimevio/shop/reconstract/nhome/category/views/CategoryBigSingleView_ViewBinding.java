/*
 * Generated ButterKnife binder that assigns CategoryBigSingleView's title, subtitle and picture
 * fields from the inflated layout. unbind nulls all three fields and drops the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class CategoryBigSingleView_ViewBinding<T extends CategoryBigSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryBigSingleView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all three views with these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_big_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_big_subtitle, "field 'tvSubTitle'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_category_big_pic, "field 'pic'", AutoScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.pic = null;

    this.target = null;
  }
}
