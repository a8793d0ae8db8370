/*
 * Finds the framed circular picture and the title text of an OverseaOperateSingleView by id and
 * assigns them to its fields. Each lookup throws with the quoted field name if the view is missing
 * or of another type. unbind nulls both fields and then the target reference, so the tile must not
 * use them afterwards, and unbinding twice throws.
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

public class OverseaOperateSingleView_ViewBinding<T extends OverseaOperateSingleView> implements Unbinder {
  protected T target;

  @UiThread
  public OverseaOperateSingleView_ViewBinding(T target, View source) {
    this.target = target;

    target.fcivOverseaOperateSinglePic = Utils.findRequiredViewAsType(source, R.id.fciv_oversea_operate_single_pic, "field 'fcivOverseaOperateSinglePic'", FrameCircleImageView.class);
    target.tvOverseaOperateSingleText = Utils.findRequiredViewAsType(source, R.id.tv_oversea_operate_single_text, "field 'tvOverseaOperateSingleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fcivOverseaOperateSinglePic = null;
    target.tvOverseaOperateSingleText = null;

    this.target = null;
  }
}
