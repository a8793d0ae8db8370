/*
 * Fills CategoryTitleView's background RelativeLayout and title TextView from the source view by
 * id, with each lookup throwing if the view is missing or of the wrong type. On unbind it clears
 * both fields and the target, so a second unbind throws.
 */
package com.mimevio.shop.reconstract.nhome.category.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CategoryTitleView_ViewBinding<T extends CategoryTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryTitleView_ViewBinding(T target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.ll_home_title_bg, "field 'bg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_home_title_name, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bg = null;
    target.title = null;

    this.target = null;
  }
}
