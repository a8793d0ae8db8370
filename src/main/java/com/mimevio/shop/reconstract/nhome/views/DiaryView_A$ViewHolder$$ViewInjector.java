/*
 * Binds a diary cell's picture and price views to the fields of a DiaryView_A.ViewHolder from the
 * cell view passed as source, and reset clears both fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class DiaryView_A$ViewHolder$$ViewInjector<T extends DiaryView_A.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Drops the references so the holder no longer pins the cell's views.
   */
  @Override public void reset(T target) {
    target.ivProduct = null;
    target.tvPrice = null;
  }
}
