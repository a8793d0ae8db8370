/*
 * Connects the card's annotated fields to the inflated layout: the constructor looks up each view
 * by id in source and stores it on the target, and unbind clears those fields again. The target is
 * kept so unbind can reach it; after unbind it is null, and a second unbind call throws
 * IllegalStateException. The class sits in the card's package so it can assign package-private
 * fields such as llNickName and ivMedal.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;

public class GlobalDiaryCardView_ViewBinding<T extends GlobalDiaryCardView> implements Unbinder {
  protected T target;

  @UiThread
  public GlobalDiaryCardView_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from source
    // or the view is not of the given class, so a layout mismatch shows up at bind time rather
    // than as a later NullPointerException.
    target.llDiaryItem = Utils.findRequiredViewAsType(source, R.id.llDiaryItem, "field 'llDiaryItem'", RelativeLayout.class);
    target.ivDiary = Utils.findRequiredViewAsType(source, R.id.iv_diary_image, "field 'ivDiary'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_diary_video_type, "field 'llVideo'", LinearLayout.class);
    target.llPicCount = Utils.findRequiredViewAsType(source, R.id.ll_diary_pic_count, "field 'llPicCount'", LinearLayout.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_diary_pic_count, "field 'tvPicCount'", TextView.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.llNickName, "field 'llNickName'", LinearLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.circle_userIcon, "field 'userIcon'", CircleImageView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_diary_card_medal, "field 'ivMedal'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_mine_diary_nickname, "field 'tvNickName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_diary_card_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_diary_desc, "field 'tvDesc'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_mine_favorite_diary_label, "field 'tvLabel'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_mine_diary_comment, "field 'llComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_mine_diary_like, "field 'llLike'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_diary_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvFavoriteCount = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_favor_count, "field 'tvFavoriteCount'", TextView.class);
    target.ivFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.ivFavoriteIcon, "field 'ivFavoriteIcon'", ImageView.class);
    // ivSelect is declared as a plain View, so this lookup checks only that the view is present
    // and does no type cast.
    target.ivSelect = Utils.findRequiredView(source, R.id.iv_mine_diary_card_select, "field 'ivSelect'");
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_diary_card_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the card's references to its child views.
    target.llDiaryItem = null;
    target.ivDiary = null;
    target.llVideo = null;
    target.llPicCount = null;
    target.tvPicCount = null;
    target.llNickName = null;
    target.userIcon = null;
    target.ivMedal = null;
    target.tvNickName = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvLabel = null;
    target.llComment = null;
    target.llLike = null;
    target.tvCommentCount = null;
    target.tvFavoriteCount = null;
    target.ivFavoriteIcon = null;
    target.ivSelect = null;
    target.ivCheck = null;

    // Clearing the target last sets up the guard above for any later call.
    this.target = null;
  }
}
