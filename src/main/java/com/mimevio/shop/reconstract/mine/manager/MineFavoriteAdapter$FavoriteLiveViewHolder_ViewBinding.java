/*
 * Fills the four view fields of a FavoriteLiveViewHolder from a favorite-live row by resource ID,
 * and nulls them on unbind. The holder's constructor reaches this class through ButterKnife.bind,
 * so livePic_ASFIV is already assigned when that constructor sets its scale ratio and scale type.
 */
package com.mimevio.shop.reconstract.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;

public class MineFavoriteAdapter$FavoriteLiveViewHolder_ViewBinding<T extends MineFavoriteAdapter.FavoriteLiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineFavoriteAdapter$FavoriteLiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.livePic_ASFIV = Utils.findRequiredViewAsType(source, R.id.asiv_mine_favorite_live_pic, "field 'livePic_ASFIV'", AutoScaledFrameImageView.class);
    target.liveDesc_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_live_desc, "field 'liveDesc_TV'", TextView.class);
    target.liveState_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_live_state, "field 'liveState_TV'", TextView.class);
    target.cancleFavorite_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_delete, "field 'cancleFavorite_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeat call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.livePic_ASFIV = null;
    target.liveDesc_TV = null;
    target.liveState_TV = null;
    target.cancleFavorite_LL = null;

    this.target = null;
  }
}
