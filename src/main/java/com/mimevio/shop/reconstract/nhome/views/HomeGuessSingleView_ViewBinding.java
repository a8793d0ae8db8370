/*
 * Wires the six views of a HomeGuessSingleView item to its fields and later releases them. The
 * constructor looks up each view by resource id under the given source view, checks its type and
 * stores it on the target. unbind clears the same fields and drops the target reference. Calls
 * must go constructor first, then unbind at most once, since a second unbind finds target already
 * null and throws.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

/**
 * @ClassName: com.mimevio.shop.reconstract.nhome.views.HomeGuessSingleView_ViewBinding
 * @Description: 首页瞎带单个商品的ViewBinding
 */
public class HomeGuessSingleView_ViewBinding<T extends HomeGuessSingleView> implements Unbinder {

    /**
     * Non-null only between construction and unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public HomeGuessSingleView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is absent from source
        // or the view has another type, so the layout must hold all six ids.
        target.guessProductTagImageView = Utils.findRequiredViewAsType(source, R.id.ptiv_item_guess_product, "field 'guessProductTagImageView'", ProductTagImageView.class);
        target.guessProductContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_product_describe, "field 'guessProductContent_TV'", TextView.class);
        target.guessProductCountryImg_FCIV = Utils.findRequiredViewAsType(source, R.id.fciv_item_guess_product_country_flag, "field 'guessProductCountryImg_FCIV'", FrameCircleImageView.class);
        target.guessProductCountryName_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_product_country_name, "field 'guessProductCountryName_TV'", TextView.class);
        target.guessProductPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_guess_product_price, "field 'guessProductPrice_TV'", TextView.class);
        target.guessProductEndUpTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_home_main_guess_item_time, "field 'guessProductEndUpTime_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guessProductTagImageView = null;
        target.guessProductContent_TV = null;
        target.guessProductCountryImg_FCIV = null;
        target.guessProductCountryName_TV = null;
        target.guessProductPrice_TV = null;
        target.guessProductEndUpTime_TV = null;

        this.target = null;
    }
}
