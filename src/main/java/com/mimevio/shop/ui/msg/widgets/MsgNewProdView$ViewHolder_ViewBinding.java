/*
 * Looks up the ten views of a MsgNewProdView.ViewHolder inside a source view, stores them in the
 * holder's fields, and clears them again on unbind. The constructor runs once for each holder and
 * is created through ButterKnife.bind in the holder. The returned Unbinder is the only path that
 * releases the references. Every lookup must succeed, so the layout must contain each listed id
 * with a view of the listed class.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.live.views.SquareImageView;

public class MsgNewProdView$ViewHolder_ViewBinding<T extends MsgNewProdView.ViewHolder> implements Unbinder
{
  /**
   * Kept so that unbind can null the same holder's fields. A null value here marks the bindings as
   * already released.
   */
  protected T target;

  @UiThread
  public MsgNewProdView$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // Each lookup throws if the id is absent under source or if the view is not of the given
    // class. The quoted field name only feeds that error message.
    target.sellerAvatar = Utils.findRequiredViewAsType(source, R.id.seller_avatar, "field 'sellerAvatar'", AvatarMedalView.class);
    target.sellerName = Utils.findRequiredViewAsType(source, R.id.seller_name, "field 'sellerName'", TextView.class);
    target.sellerLevel = Utils.findRequiredViewAsType(source, R.id.seller_level, "field 'sellerLevel'", GlobalSellerLevelView.class);
    target.sellerCountry = Utils.findRequiredViewAsType(source, R.id.seller_country, "field 'sellerCountry'", GlobalCountryFlagView.class);
    target.rlSellerInfo = Utils.findRequiredViewAsType(source, R.id.rl_seller_info, "field 'rlSellerInfo'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", SquareImageView.class);
    target.ivMiddle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'ivMiddle'", SquareImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", SquareImageView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.frameRight = Utils.findRequiredViewAsType(source, R.id.frame_right, "field 'frameRight'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // After the first unbind nulls target, a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the views, so the holder no longer
    // keeps them alive.
    target.sellerAvatar = null;
    target.sellerName = null;
    target.sellerLevel = null;
    target.sellerCountry = null;
    target.rlSellerInfo = null;
    target.ivLeft = null;
    target.ivMiddle = null;
    target.ivRight = null;
    target.tvSum = null;
    target.frameRight = null;

    this.target = null;
  }
}
