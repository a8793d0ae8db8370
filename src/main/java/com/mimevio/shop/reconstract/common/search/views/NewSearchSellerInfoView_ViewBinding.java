/*
 * Connects the seven child views of NewSearchSellerInfoView to its fields by resource id. Each
 * lookup fails, naming the field, if the id is missing or the view has the wrong type. unbind
 * reverses this by nulling the same seven fields and clearing the target, after which a further
 * unbind throws.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;

public class NewSearchSellerInfoView_ViewBinding<T extends NewSearchSellerInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public NewSearchSellerInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.avatarLogo = Utils.findRequiredViewAsType(source, R.id.avatar_logo, "field 'avatarLogo'", AvatarMedalView.class);
    target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
    target.sellerInfoLevel = Utils.findRequiredViewAsType(source, R.id.seller_info_level, "field 'sellerInfoLevel'", GlobalSellerLevelView.class);
    // The country view and the fan count view are both GlobalCountryFlagView, bound to different
    // ids.
    target.sellerInfoCountry = Utils.findRequiredViewAsType(source, R.id.seller_info_country, "field 'sellerInfoCountry'", GlobalCountryFlagView.class);
    target.sellerInfoFansNum = Utils.findRequiredViewAsType(source, R.id.seller_info_fans_num, "field 'sellerInfoFansNum'", GlobalCountryFlagView.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", FollowTopicButton.class);
    target.searchSellerInfo = Utils.findRequiredViewAsType(source, R.id.search_seller_info, "field 'searchSellerInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind; target becomes null only after all fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarLogo = null;
    target.tvSellerName = null;
    target.sellerInfoLevel = null;
    target.sellerInfoCountry = null;
    target.sellerInfoFansNum = null;
    target.followBtn = null;
    target.searchSellerInfo = null;

    this.target = null;
  }
}
