/*
 * Binds the three views of a live-preview product cell to the holder's fields. inject looks each
 * view up by id in the source and casts it to the field's type, and reset clears the same fields.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.widgets.RotateTextView;

public class OldLivePreviewProductAdapter$LivePreviewProductViewHolder$$ViewInjector<T extends OldLivePreviewProductAdapter.LivePreviewProductViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a layout missing one of these ids fails here and names the
     * quoted field, instead of leaving that field null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fiv_product_in_live, "field 'product_FIV'");
        target.product_FIV = finder.castView(view, R.id.fiv_product_in_live, "field 'product_FIV'");
        view = finder.findRequiredView(source, R.id.tv_product_in_live_price_icon, "field 'priceIcon_TV'");
        target.priceIcon_TV = finder.castView(view, R.id.tv_product_in_live_price_icon, "field 'priceIcon_TV'");
        view = finder.findRequiredView(source, R.id.tv_product_in_live_price, "field 'price_TV'");
        target.price_TV = finder.castView(view, R.id.tv_product_in_live_price, "field 'price_TV'");
    }

    /**
     * Nulls exactly the fields that inject set, so the holder no longer keeps references to those
     * views.
     */
    @Override public void reset(T target) {
        target.product_FIV = null;
        target.priceIcon_TV = null;
        target.price_TV = null;
    }
}
