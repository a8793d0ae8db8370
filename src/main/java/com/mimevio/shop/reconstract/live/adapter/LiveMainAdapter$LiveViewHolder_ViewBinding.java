/*
 * Connects the fourteen view fields of LiveMainAdapter.LiveViewHolder to views in an inflated live
 * card, and clears them again. The constructor looks up each id under source and stores the typed
 * view in the holder. unbind nulls every one of those fields and then drops the target, so the
 * pair must be used once each, in that order.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.live.views.LiveProductPreviewView;
import com.mimevio.shop.reconstract.live.views.LiveTagView;

public class LiveMainAdapter$LiveViewHolder_ViewBinding<T extends LiveMainAdapter.LiveViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup finds the id under source and casts the view to the
   * given class. A missing id or wrong type throws, and the quoted text names the field in that
   * error, so the card layout must contain all fourteen views.
   */
  @UiThread
  public LiveMainAdapter$LiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sellerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_seller_name, "field 'sellerName_TV'", TextView.class);
    target.sellerLogo_AMV = Utils.findRequiredViewAsType(source, R.id.amv_live_sellerinfo_avatar, "field 'sellerLogo_AMV'", AvatarMedalView.class);
    target.sellerSelvel_GSLV = Utils.findRequiredViewAsType(source, R.id.gslv_live_seller_info_level, "field 'sellerSelvel_GSLV'", GlobalSellerLevelView.class);
    target.sellerCountryFlag_GCFV = Utils.findRequiredViewAsType(source, R.id.gslv_live_seller_info_country, "field 'sellerCountryFlag_GCFV'", GlobalCountryFlagView.class);
    // The fans count reuses GlobalCountryFlagView, which matches bindLiveData filling it with a
    // text and an icon URI.
    target.sellerFans_GCFV = Utils.findRequiredViewAsType(source, R.id.gslv_live_seller_info_fans_num, "field 'sellerFans_GCFV'", GlobalCountryFlagView.class);
    target.activityTag_IV = Utils.findRequiredViewAsType(source, R.id.iv_item_live_activity_tag, "field 'activityTag_IV'", ImageView.class);
    target.sellerHasCoupon_IV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_seller_has_coupons, "field 'sellerHasCoupon_IV'", ImageView.class);
    target.shopAddress_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_shop_address, "field 'shopAddress_TV'", TextView.class);
    target.liveCountDownTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_count_tip, "field 'liveCountDownTip_TV'", TextView.class);
    target.countDown_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_count_down, "field 'countDown_TV'", TextView.class);
    target.liveDescription_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_live_live_description, "field 'liveDescription_TV'", TextView.class);
    target.liveTagView_LTV = Utils.findRequiredViewAsType(source, R.id.ltv_live_tag, "field 'liveTagView_LTV'", LiveTagView.class);
    target.productPreview_LPPV = Utils.findRequiredViewAsType(source, R.id.lppv_item_live_preview_products, "field 'productPreview_LPPV'", LiveProductPreviewView.class);
    target.showDelete = Utils.findRequiredViewAsType(source, R.id.btn_item_live_show_delete, "field 'showDelete'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version. Afterwards the holder's view fields
   * are null until the holder is bound again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the first call nulls target further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sellerName_TV = null;
    target.sellerLogo_AMV = null;
    target.sellerSelvel_GSLV = null;
    target.sellerCountryFlag_GCFV = null;
    target.sellerFans_GCFV = null;
    target.activityTag_IV = null;
    target.sellerHasCoupon_IV = null;
    target.shopAddress_TV = null;
    target.liveCountDownTip_TV = null;
    target.countDown_TV = null;
    target.liveDescription_TV = null;
    target.liveTagView_LTV = null;
    target.productPreview_LPPV = null;
    target.showDelete = null;

    this.target = null;
  }
}
