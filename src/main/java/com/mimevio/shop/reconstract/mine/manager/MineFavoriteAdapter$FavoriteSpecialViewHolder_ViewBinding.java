/*
 * Binds the six view fields of a FavoriteSpecialViewHolder to a special row by resource ID, and
 * sets them back to null on unbind. The constructor runs from ButterKnife.bind inside the holder's
 * constructor, before that constructor adjusts specialPic_ASFIV. As a result, the picture view is
 * already assigned when its scale ratio and scale type are set.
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

public class MineFavoriteAdapter$FavoriteSpecialViewHolder_ViewBinding<T extends MineFavoriteAdapter.FavoriteSpecialViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineFavoriteAdapter$FavoriteSpecialViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.specialPic_ASFIV = Utils.findRequiredViewAsType(source, R.id.asiv_mine_favorite_special_pic, "field 'specialPic_ASFIV'", AutoScaledFrameImageView.class);
    target.specialTitle_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_special_title, "field 'specialTitle_TV'", TextView.class);
    target.specialContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_special_desc, "field 'specialContent_TV'", TextView.class);
    target.cancleFavorite_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_delete, "field 'cancleFavorite_LL'", LinearLayout.class);
    // These assignments access the holder's package-private fields by name, so a field renamed in
    // the holder must be renamed here too.
    target.favoriteSpecialCommentCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_favorite_special_comment_count, "field 'favoriteSpecialCommentCount_TV'", TextView.class);
    target.favoroteSpecialFavorCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_favorite_special_favor_count, "field 'favoroteSpecialFavorCount_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call becomes an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialPic_ASFIV = null;
    target.specialTitle_TV = null;
    target.specialContent_TV = null;
    target.cancleFavorite_LL = null;
    target.favoriteSpecialCommentCount_TV = null;
    target.favoroteSpecialFavorCount_TV = null;

    this.target = null;
  }
}
