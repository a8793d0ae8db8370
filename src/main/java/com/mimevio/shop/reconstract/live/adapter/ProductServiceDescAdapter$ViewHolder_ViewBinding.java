/*
 * Connects the icon, main text and extra text fields of a ProductServiceDescAdapter.ViewHolder to
 * their views in a service row, and clears them again on unbind.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductServiceDescAdapter$ViewHolder_ViewBinding<T extends ProductServiceDescAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Looks up the three views by id under source; a missing id or a view of the wrong class throws
   * IllegalStateException.
   */
  @UiThread
  public ProductServiceDescAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.desc_IV = Utils.findRequiredViewAsType(source, R.id.iv_product_service, "field 'desc_IV'", ImageView.class);
    target.desc_TV = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'desc_TV'", TextView.class);
    target.descMore_TV = Utils.findRequiredViewAsType(source, R.id.ppv_service_desc, "field 'descMore_TV'", TextView.class);
  }

  /**
   * Clears the three fields and then target, so calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc_IV = null;
    target.desc_TV = null;
    target.descMore_TV = null;

    this.target = null;
  }
}
