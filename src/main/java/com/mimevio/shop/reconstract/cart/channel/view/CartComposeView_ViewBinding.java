/*
 * Binds CartComposeView's seven view fields from the given source view and routes clicks on the
 * catalog wrapper to onClick through a debouncing listener. unbind nulls the fields, detaches that
 * listener and then clears the target, so calling it a second time throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.PriceTypeTextView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

public class CartComposeView_ViewBinding<T extends CartComposeView> implements Unbinder {
  protected T target;

  /**
   * The only clickable view, kept so unbind can detach its listener.
   */
  private View viewCatalogWrap;

  @UiThread
  public CartComposeView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", LabelHeaderTextView.class);
    target.tvEditSku = Utils.findRequiredViewAsType(source, R.id.tv_edit_sku, "field 'tvEditSku'", TextView.class);
    // Fetched as a plain View first so the same view both fills catalogWrap and gets the listener;
    // castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.catalog_wrap, "field 'catalogWrap' and method 'onClick'");
    target.catalogWrap = Utils.castView(view, R.id.catalog_wrap, "field 'catalogWrap'", RelativeLayout.class);
    viewCatalogWrap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", PriceTypeTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvDesc = null;
    target.tvEditSku = null;
    target.catalogWrap = null;
    target.tvPrice = null;
    target.tvPriceType = null;
    target.tvCount = null;

    viewCatalogWrap.setOnClickListener(null);
    viewCatalogWrap = null;

    this.target = null;
  }
}
