/*
 * Binds the picture and subtitle of MsgDiaryView.ViewHolder to views under the source view and
 * clears them on unbind. ButterKnife.bind(holder, view) finds this class by the holder's binary
 * name plus _ViewBinding.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MsgDiaryView$ViewHolder_ViewBinding<T extends MsgDiaryView.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgDiaryView$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvSubTitle = null;

    this.target = null;
  }
}
