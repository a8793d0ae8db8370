/*
 * Binds the dialog's single ImageView from its inflated view and nulls it on unbind, which throws
 * when run twice.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class TransferDoorDialog_ViewBinding<T extends TransferDoorDialog> implements Unbinder {
  protected T target;

  @UiThread
  public TransferDoorDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not an ImageView.
    target.imageTransferDoor = Utils.findRequiredViewAsType(source, R.id.image_transfer_door, "field 'imageTransferDoor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTransferDoor = null;
  }
}
