/*
 * Finds the text and image views of a HomeTabSingleView by id, checks their types and stores them
 * in its fields. unbind nulls both fields and the target; a second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeTabSingleView_ViewBinding<T extends HomeTabSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTabSingleView_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the layout lacks the id or the view is not a TextView; the image view below is
    // checked the same way as an ImageView.
    target.tvHomeTabSingleText = Utils.findRequiredViewAsType(source, R.id.tv_home_tab_single_text, "field 'tvHomeTabSingleText'", TextView.class);
    target.ivHomeTabSingleImage = Utils.findRequiredViewAsType(source, R.id.iv_home_tab_single_image, "field 'ivHomeTabSingleImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHomeTabSingleText = null;
    target.ivHomeTabSingleImage = null;

    this.target = null;
  }
}
