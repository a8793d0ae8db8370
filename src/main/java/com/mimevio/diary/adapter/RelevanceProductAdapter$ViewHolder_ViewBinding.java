/*
 * Finds the three views of a related-product row by id and assigns them to a
 * RelevanceProductAdapter.ViewHolder, with ivCheck bound to the cell_check_btn id. A missing id or
 * a view of another type makes the constructor throw. unbind clears the fields, and calling it a
 * second time throws.
 */
package com.mimevio.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class RelevanceProductAdapter$ViewHolder_ViewBinding<T extends RelevanceProductAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public RelevanceProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productContent = Utils.findRequiredViewAsType(source, R.id.product_content, "field 'productContent'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.cell_check_btn, "field 'ivCheck'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImage = null;
    target.productContent = null;
    target.ivCheck = null;

    this.target = null;
  }
}
