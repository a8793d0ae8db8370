/*
 * Generated ButterKnife binder that assigns CategoryDetailSingleItemView's picture and title views
 * by id. unbind nulls both fields and the target, after which a second call throws
 * IllegalStateException.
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

public class CategoryDetailSingleItemView_ViewBinding<T extends CategoryDetailSingleItemView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryDetailSingleItemView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found is not an AutoScaleImageView.
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv_category_detail_single_view_pic, "field 'pic'", AutoScaleImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.iv_category_detail_single_view_text, "field 'text'", TextView.class);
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
