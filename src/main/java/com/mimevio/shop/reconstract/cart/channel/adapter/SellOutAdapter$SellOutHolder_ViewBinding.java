/*
 * ButterKnife binding for SellOutHolder, which ButterKnife.bind in the holder's constructor uses.
 * The constructor fills the holder's image, description and similar-products fields from source;
 * unbind clears them and the target.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.textview.IconTextView;

public class SellOutAdapter$SellOutHolder_ViewBinding<T extends SellOutAdapter.SellOutHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SellOutAdapter$SellOutHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the item layouts
    // must contain all three ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSimilar = Utils.findRequiredViewAsType(source, R.id.tv_similar, "field 'tvSimilar'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvDesc = null;
    target.tvSimilar = null;

    this.target = null;
  }
}
