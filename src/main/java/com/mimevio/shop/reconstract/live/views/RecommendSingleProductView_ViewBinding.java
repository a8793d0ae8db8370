/*
 * Binds the six child views of RecommendSingleProductView to the source layout by id: one tagged
 * product image, one flag image and four text views. unbind nulls all of them again.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;

public class RecommendSingleProductView_ViewBinding<T extends RecommendSingleProductView> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendSingleProductView_ViewBinding(T target, View source) {
    // Each lookup throws as soon as its id is missing or its view has another type, so on failure
    // the fields bound before it stay set on the target.
    this.target = target;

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
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guessProductTagImageView = null;
    target.guessProductContent_TV = null;
    target.guessProductCountryImg_FCIV = null;
    target.guessProductCountryName_TV = null;
    target.guessProductPrice_TV = null;
    target.guessProductEndUpTime_TV = null;

    // Cleared last, after every field, so the target no longer holds views and this binding cannot
    // be reused.
    this.target = null;
  }
}
