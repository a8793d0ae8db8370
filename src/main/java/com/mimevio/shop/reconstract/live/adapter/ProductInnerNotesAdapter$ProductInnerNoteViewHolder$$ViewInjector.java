/*
 * Wires a ProductInnerNoteViewHolder: inject looks up the fiv_product_inner_note view in the
 * source and stores it in productNote_FIV, and reset sets that field back to null.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;

public class ProductInnerNotesAdapter$ProductInnerNoteViewHolder$$ViewInjector<T extends ProductInnerNotesAdapter.ProductInnerNoteViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Fails with the field description in its message if the id is absent from the source.
        view = finder.findRequiredView(source, R.id.fiv_product_inner_note, "field 'productNote_FIV'");
        target.productNote_FIV = finder.castView(view, R.id.fiv_product_inner_note, "field 'productNote_FIV'");
    }

    @Override public void reset(T target) {
        target.productNote_FIV = null;
    }
}
