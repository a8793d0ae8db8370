/*
 * Finds the circular image and the description text of a LiveHotBannerItemViewNew by id and
 * assigns them to the target's fields. Each lookup throws, naming the field, if the view is
 * missing or of the wrong type. unbind nulls both fields and then the target, so the views must
 * not be used after unbinding.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class LiveHotBannerItemViewNew_ViewBinding<T extends LiveHotBannerItemViewNew> implements Unbinder {
  protected T target;

  @UiThread
  public LiveHotBannerItemViewNew_ViewBinding(T target, View source) {
    this.target = target;

    target.hotBanner_IV = Utils.findRequiredViewAsType(source, R.id.iv_item_live_hot_banner, "field 'hotBanner_IV'", CircleImageView.class);
    target.hotBannerContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_hot_banner_desc, "field 'hotBannerContent_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a successful unbind the target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotBanner_IV = null;
    target.hotBannerContent_TV = null;

    this.target = null;
  }
}
