/*
 * Connects the seven child views of a single live card to the card's fields: image, content text,
 * country and seller texts, play button, and the two icons. Every lookup is required and typed, so
 * a missing id or a wrong view class fails in the constructor instead of leaving a null field.
 * unbind nulls all seven fields and releases the target, and a second unbind throws because the
 * target is already gone.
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

public class HomeLiveSingleViewA_ViewBinding<T extends HomeLiveSingleViewA> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLiveSingleViewA_ViewBinding(T target, View source) {
    this.target = target;

    target.pic = Utils.findRequiredViewAsType(source, R.id.asiv_home_live_single_view_pic, "field 'pic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_home_live_single_view_content, "field 'tvContent'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.tv_home_live_single_country, "field 'country'", TextView.class);
    target.seller = Utils.findRequiredViewAsType(source, R.id.tv_home_live_single_seller, "field 'seller'", TextView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.iv_home_live_single_play_btn, "field 'playBtn'", ImageView.class);
    target.iconCountry = Utils.findRequiredViewAsType(source, R.id.iv_home_live_single_country_icon, "field 'iconCountry'", ImageView.class);
    target.iconSeller = Utils.findRequiredViewAsType(source, R.id.iv_home_live_single_seller_icon, "field 'iconSeller'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.tvContent = null;
    target.country = null;
    target.seller = null;
    target.playBtn = null;
    target.iconCountry = null;
    target.iconSeller = null;

    this.target = null;
  }
}
