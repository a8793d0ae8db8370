/*
 * Connects a SellerInfoViewHolder to the twelve views of the seller header row. The constructor
 * finds each id under source and assigns it to the holder field of the same name. unbind sets
 * those twelve fields back to null and then forgets the holder. Construction must come first, and
 * unbind may run only once, since it treats a null target as already cleared.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.widgets.FollowButton;

/**
 * Bounded by SellerInfoViewHolder so the holder's package-private fields can be assigned from this
 * class, which is in the same package.
 */
public class LiveDetailAdapter$SellerInfoViewHolder_ViewBinding<T extends LiveDetailAdapter.SellerInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Any id missing from the inflated seller layout, or bound to an unexpected view class, stops
   * construction with the ButterKnife error that quotes the field string.
   */
  @UiThread
  public LiveDetailAdapter$SellerInfoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.sellerInfo_RL = Utils.findRequiredViewAsType(source, R.id.rl_header_seller_info, "field 'sellerInfo_RL'", RelativeLayout.class);
    target.sellerLogo_AMV = Utils.findRequiredViewAsType(source, R.id.amv_live_detail_sellerinfo_avatar, "field 'sellerLogo_AMV'", AvatarMedalView.class);
    target.sellerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_header_seller_name, "field 'sellerName_TV'", TextView.class);
    target.sellerSelvel_GSLV = Utils.findRequiredViewAsType(source, R.id.gslv_seller_info_level, "field 'sellerSelvel_GSLV'", GlobalSellerLevelView.class);
    // The fan count is looked up as a GlobalCountryFlagView, the same class as the country flag
    // above, because the holder declares sellerFans_GCFV with that type.
    target.sellerCountryFlag_GCFV = Utils.findRequiredViewAsType(source, R.id.gslv_seller_info_country, "field 'sellerCountryFlag_GCFV'", GlobalCountryFlagView.class);
    target.sellerFans_GCFV = Utils.findRequiredViewAsType(source, R.id.gslv_seller_info_fans_num, "field 'sellerFans_GCFV'", GlobalCountryFlagView.class);
    target.followSeller_FB = Utils.findRequiredViewAsType(source, R.id.fb_header_follow_seller, "field 'followSeller_FB'", FollowButton.class);
    target.sellerActivityLogo_IV = Utils.findRequiredViewAsType(source, R.id.iv_header_activity_logo, "field 'sellerActivityLogo_IV'", ImageView.class);
    // sellerLiveAddress_V is the only plain View in this binding, so it needs no cast.
    target.sellerLiveAddress_V = Utils.findRequiredView(source, R.id.ll_header_seller_followers_live_address, "field 'sellerLiveAddress_V'");
    target.sellerLiveAddress_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_header_seller_live_shop_address, "field 'sellerLiveAddress_TV'", TextView.class);
    target.liveDesc_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_desc, "field 'liveDesc_TV'", TextView.class);
    target.liveDesc_RL = Utils.findRequiredViewAsType(source, R.id.rl_live_detail_live_description, "field 'liveDesc_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The target is nulled at the end of this method, so a repeat
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sellerInfo_RL = null;
    target.sellerLogo_AMV = null;
    target.sellerName_TV = null;
    target.sellerSelvel_GSLV = null;
    target.sellerCountryFlag_GCFV = null;
    target.sellerFans_GCFV = null;
    target.followSeller_FB = null;
    target.sellerActivityLogo_IV = null;
    target.sellerLiveAddress_V = null;
    target.sellerLiveAddress_TV = null;
    target.liveDesc_TV = null;
    target.liveDesc_RL = null;

    this.target = null;
  }
}
