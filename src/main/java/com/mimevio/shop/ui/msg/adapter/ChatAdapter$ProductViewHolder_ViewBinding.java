package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ChatAdapter$ProductViewHolder_ViewBinding<T extends ChatAdapter.ProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$ProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.productPicture = Utils.findRequiredViewAsType(source, R.id.product_picture, "field 'productPicture'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productDesc = Utils.findRequiredViewAsType(source, R.id.product_desc, "field 'productDesc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productPicture = null;
    target.productPrice = null;
    target.productDesc = null;

    this.target = null;
  }
}
