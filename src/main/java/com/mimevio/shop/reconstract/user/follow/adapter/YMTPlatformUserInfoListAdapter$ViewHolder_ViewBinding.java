/*
 * Wires the ten views of a follower or followed-user row into the holder's fields and releases
 * them on unbind. Each field is looked up by id in the row view and checked against its declared
 * type. The logo and the country flag must be CircleImageView and the follow control a
 * FollowButton, or construction throws. The two LinearLayout fields are the blocks the adapter
 * toggles between seller and ordinary-user details. unbind clears every field and the target, and
 * a second call throws.
 */
package com.mimevio.shop.reconstract.user.follow.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.ui.view.CircleImageView;

public class YMTPlatformUserInfoListAdapter$ViewHolder_ViewBinding<T extends YMTPlatformUserInfoListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YMTPlatformUserInfoListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civSellerLogo = Utils.findRequiredViewAsType(source, R.id.civ_seller_logo_adapterYmtUserInfoLayout, "field 'civSellerLogo'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_UserName_adapterYmtUserInfoLayout, "field 'tvUserName'", TextView.class);
    target.tvUserLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_userLiveStatus_adapterYmtUserInfoLayout, "field 'tvUserLiveStatus'", TextView.class);
    // The flag is typed as CircleImageView, so the view at this id in the layout must be that
    // class as well.
    target.ivUserFlg = Utils.findRequiredViewAsType(source, R.id.iv_seller_live_Flg_adapterYmtUserInfoLayout, "field 'ivUserFlg'", CircleImageView.class);
    target.tvUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_seller_country_mineFollowSellers_adapterYmtUserInfoLayout, "field 'tvUserCountry'", TextView.class);
    target.tvUserDiaryNum = Utils.findRequiredViewAsType(source, R.id.tv_user_diaryNum_adapterYmtUserInfoLayout, "field 'tvUserDiaryNum'", TextView.class);
    target.tvSellerFansNum = Utils.findRequiredViewAsType(source, R.id.tv_seller_fansNum_adapterYmtUserInfoLayout, "field 'tvSellerFansNum'", TextView.class);
    target.fbFollowSeller = Utils.findRequiredViewAsType(source, R.id.fb_follow_seller_adapterYmtUserInfoLayout, "field 'fbFollowSeller'", FollowButton.class);
    target.linearSellerSubInfo = Utils.findRequiredViewAsType(source, R.id.linear_sellerSubInfo, "field 'linearSellerSubInfo'", LinearLayout.class);
    target.linearUserSubInfo = Utils.findRequiredViewAsType(source, R.id.linear_userSubInfo, "field 'linearUserSubInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civSellerLogo = null;
    target.tvUserName = null;
    target.tvUserLiveStatus = null;
    target.ivUserFlg = null;
    target.tvUserCountry = null;
    target.tvUserDiaryNum = null;
    target.tvSellerFansNum = null;
    target.fbFollowSeller = null;
    target.linearSellerSubInfo = null;
    target.linearUserSubInfo = null;

    // Dropped last, so this binding no longer references the holder once every field is cleared.
    this.target = null;
  }
}
