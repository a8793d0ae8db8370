/*
 * Binds the product image, description text and check box of a RelevanceProductAdapter row holder
 * by id, and clears them again. ButterKnife.inject in the holder's constructor reaches this class
 * through its generated name, so ids and field names must match the holder's annotations.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.SmoothCheckBox;

public class RelevanceProductAdapter$ViewHolder$$ViewInjector<T extends RelevanceProductAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted field, when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = (ImageView) finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.product_content, "field 'productContent'");
    target.productContent = (TextView) finder.castView(view, R.id.product_content, "field 'productContent'");
    view = finder.findRequiredView(source, R.id.is_choosed, "field 'isChoosed'");
    target.isChoosed = (SmoothCheckBox) finder.castView(view, R.id.is_choosed, "field 'isChoosed'");
  }

  /**
   * Nulls all three fields, so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.productImage = null;
    target.productContent = null;
    target.isChoosed = null;
  }
}
