/*
 * Binds the five child views of a DiaryView_A to its fields and clears them again. inject looks up
 * each id in source through the finder, casts the view to the field's type and stores it. reset
 * nulls the same fields so the view no longer holds them.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

import it.sephiroth.android.library.widget.HListView;

public class DiaryView_A$$ViewInjector<T extends DiaryView_A> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_theme, "field 'tvTheme'");
    // The divider is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_product_num, "field 'tvProductNum'");
    target.tvProductNum = finder.castView(view, R.id.tv_product_num, "field 'tvProductNum'");
    view = finder.findRequiredView(source, R.id.tv_product_users, "field 'tvProductUsers'");
    target.tvProductUsers = finder.castView(view, R.id.tv_product_users, "field 'tvProductUsers'");
      // The description string only labels the field in the error raised when the id is absent
      // from source.
      view = finder.findRequiredView(source, R.id.list_product, "field 'listProduct'");
      target.listProduct = finder.castView(view, R.id.list_product, "field 'listProduct'");
  }

  @Override public void reset(T target) {
    target.tvTheme = null;
    target.line = null;
    target.tvProductNum = null;
    target.tvProductUsers = null;
    target.listProduct = null;
  }
}
