/*
 * Binds CartExpireView's seven fields to views found by id in the source, failing at once if any
 * required view is missing, and routes clicks on the similar button to toSimilar. unbind clears
 * the fields and that one click listener, then nulls target so a second call throws.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

public class CartExpireView_ViewBinding<T extends CartExpireView> implements Unbinder {
  protected T target;

  private View viewTvSimilar;

  @UiThread
  public CartExpireView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both presence and type, so a layout change that drops or
    // retypes any of these ids breaks construction rather than later use.
    target.framePicLayout = Utils.findRequiredViewAsType(source, R.id.frame_pic_layout, "field 'framePicLayout'", CartImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", LabelHeaderTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_similar, "field 'tvSimilar' and method 'toSimilar'");
    target.tvSimilar = Utils.castView(view, R.id.tv_similar, "field 'tvSimilar'", TextView.class);
    viewTvSimilar = view;
    // Only the similar button gets a listener here; the row tap is set in setData instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSimilar();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", PriceTypeTextView.class);
    target.priceWrap = Utils.findRequiredViewAsType(source, R.id.price_wrap, "field 'priceWrap'", RelativeLayout.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.framePicLayout = null;
    target.tvDesc = null;
    target.tvSimilar = null;
    target.tvPrice = null;
    target.tvPriceType = null;
    target.priceWrap = null;
    target.tvSku = null;

    // The button reference is kept only so that its listener can be removed here.
    viewTvSimilar.setOnClickListener(null);
    viewTvSimilar = null;

    this.target = null;
  }
}
