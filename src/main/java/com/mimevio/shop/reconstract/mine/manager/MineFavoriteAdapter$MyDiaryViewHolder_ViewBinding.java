/*
 * Binds the eleven view fields of a MyDiaryViewHolder to an own-diary row by resource ID, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor calls this constructor.
 * bindMyDiaryView then reads the fields to show the date block, divider, content, counts, pictures
 * and a click target. Each lookup throws IllegalStateException naming the field if the row lacks
 * that ID.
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
import com.mimevio.shop.reconstract.mine.views.DiaryPictureView;

public class MineFavoriteAdapter$MyDiaryViewHolder_ViewBinding<T extends MineFavoriteAdapter.MyDiaryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MineFavoriteAdapter$MyDiaryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // bindMyDiaryView makes this container the click target that opens the diary detail.
    target.myDiary_LL = Utils.findRequiredViewAsType(source, R.id.ll_mine_favorite_diary_main_info, "field 'myDiary_LL'", LinearLayout.class);
    target.diaryTime_LL = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_diary_time, "field 'diaryTime_LL'", LinearLayout.class);
    target.publishDay_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_publish_day, "field 'publishDay_TV'", TextView.class);
    target.publishMonth_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_publish_month, "field 'publishMonth_TV'", TextView.class);
    // bindMyDiaryView hands this view the item's whole picture list, which may be null.
    target.diaryPics_DPV = Utils.findRequiredViewAsType(source, R.id.dpv_item_mine_diary_pics, "field 'diaryPics_DPV'", DiaryPictureView.class);
    target.diaryContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_content, "field 'diaryContent_TV'", TextView.class);
    target.commentCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_comment_count, "field 'commentCount_TV'", TextView.class);
    target.favorCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_favor_count, "field 'favorCount_TV'", TextView.class);
    target.diaryPicCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_pic_count, "field 'diaryPicCount_TV'", TextView.class);
    // dividerLine_V is a plain View, so the untyped lookup is enough and no cast is checked.
    target.dividerLine_V = Utils.findRequiredView(source, R.id.v_item_mine_diary_divider, "field 'dividerLine_V'");
    target.cancleFavorite_LL = Utils.findRequiredViewAsType(source, R.id.ll_address_activity_swipe_operations_delete, "field 'cancleFavorite_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls fail here because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myDiary_LL = null;
    target.diaryTime_LL = null;
    target.publishDay_TV = null;
    target.publishMonth_TV = null;
    target.diaryPics_DPV = null;
    target.diaryContent_TV = null;
    target.commentCount_TV = null;
    target.favorCount_TV = null;
    target.diaryPicCount_TV = null;
    target.dividerLine_V = null;
    target.cancleFavorite_LL = null;

    this.target = null;
  }
}
