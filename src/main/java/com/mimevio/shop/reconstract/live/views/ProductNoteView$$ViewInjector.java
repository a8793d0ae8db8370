/*
 * Binds ProductNoteView's noteTotal_TV to its layout view by id, throwing if that view is absent,
 * and reset sets the field back to null.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class ProductNoteView$$ViewInjector<T extends ProductNoteView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_detail_note_total, "field 'noteTotal_TV'");
    target.noteTotal_TV = finder.castView(view, R.id.tv_product_detail_note_total, "field 'noteTotal_TV'");
  }

  @Override public void reset(T target) {
    target.noteTotal_TV = null;
  }
}
