/*
 * Assigns the crop screen's continue text, back icon, zoomable image and loading animation from
 * the given source view, throwing while binding when an id is missing or has another type. unbind
 * nulls the four fields and then its own target, so a second unbind throws.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.imagezoom.ImageViewTouch;
import com.mimevio.diary.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class CropActivity_ViewBinding<T extends CropActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CropActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoOn = Utils.findRequiredViewAsType(source, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The view under this id must be an ImageViewTouch or a subclass for the cast to succeed.
    target.cropImage = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImage'", ImageViewTouch.class);
    target.pbWebLoading = Utils.findRequiredViewAsType(source, R.id.pb_web_loading, "field 'pbWebLoading'", DotLoadingAnimView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoOn = null;
    target.back = null;
    target.cropImage = null;
    target.pbWebLoading = null;

    this.target = null;
  }
}
