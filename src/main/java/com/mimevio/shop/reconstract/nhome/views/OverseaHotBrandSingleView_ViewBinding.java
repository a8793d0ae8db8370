/*
 * Finds the picture, title and subtitle views of an OverseaHotBrandSingleView by id and stores
 * them in the target's fields. Each lookup throws, naming the field, if the view is absent or of
 * the wrong type. unbind nulls the three fields and then the target, so a second unbind throws
 * IllegalStateException.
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

public class OverseaHotBrandSingleView_ViewBinding<T extends OverseaHotBrandSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public OverseaHotBrandSingleView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivOverseaHotBrandPic = Utils.findRequiredViewAsType(source, R.id.iv_oversea_hot_brand_pic, "field 'ivOverseaHotBrandPic'", ImageView.class);
    target.tvOverseaHotBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_oversea_hot_brand_title, "field 'tvOverseaHotBrandTitle'", TextView.class);
    target.tvOverseaHotBrandSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_oversea_hot_brand_subtitle, "field 'tvOverseaHotBrandSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a repeated unbind reaches this with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOverseaHotBrandPic = null;
    target.tvOverseaHotBrandTitle = null;
    target.tvOverseaHotBrandSubtitle = null;

    this.target = null;
  }
}
