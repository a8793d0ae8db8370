/*
 * Connects a FavoriteDiaryViewHolder to the five child views of a favorite-diary row, and releases
 * them again. ButterKnife.bind(holder, view) in the holder's constructor loads this class by the
 * holder's binary name plus the _ViewBinding suffix and calls the constructor. The constructor
 * looks up each field by resource ID, so all fields are set before the holder's constructor
 * configures diaryPic_ASFIV.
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

public class MineFavoriteAdapter$FavoriteDiaryViewHolder_ViewBinding<T extends MineFavoriteAdapter.FavoriteDiaryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineFavoriteAdapter$FavoriteDiaryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the ID is
    // missing from source, so a layout change fails at bind time.
    target.diaryPic_ASFIV = Utils.findRequiredViewAsType(source, R.id.asiv_mine_favorite_diary_pic, "field 'diaryPic_ASFIV'", AutoScaledFrameImageView.class);
    target.diaryContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_diary_desc, "field 'diaryContent_TV'", TextView.class);
    target.cancleFavorite_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_delete, "field 'cancleFavorite_LL'", LinearLayout.class);
    target.commentCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_favorite_diary_comment_count, "field 'commentCount_TV'", TextView.class);
    target.collectCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_favorite_diary_favor_count, "field 'collectCount_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target as its last step, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.diaryPic_ASFIV = null;
    target.diaryContent_TV = null;
    target.cancleFavorite_LL = null;
    target.commentCount_TV = null;
    target.collectCount_TV = null;

    this.target = null;
  }
}
