/*
 * Connects the eleven annotated child views of MyDiaryListView to views looked up by id under the
 * inflated row, then clears them on unbind. Every lookup is required, so a layout missing any of
 * these ids fails at bind time.
 */
package com.mimevio.shop.reconstract.mine.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.views.DiaryPictureView;

public class MyDiaryListView_ViewBinding<T extends MyDiaryListView> implements Unbinder {
  protected T target;

  @UiThread
  public MyDiaryListView_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup checks both that the id exists and that the view is of the declared class,
    // so a layout change that swaps a widget type fails here.
    target.myDiary_LL = Utils.findRequiredViewAsType(source, R.id.ll_mine_favorite_diary_main_info, "field 'myDiary_LL'", LinearLayout.class);
    target.diaryTime_LL = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_diary_time, "field 'diaryTime_LL'", LinearLayout.class);
    target.publishDay_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_publish_day, "field 'publishDay_TV'", TextView.class);
    target.publishMonth_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_publish_month, "field 'publishMonth_TV'", TextView.class);
    target.diaryPics_DPV = Utils.findRequiredViewAsType(source, R.id.dpv_item_mine_diary_pics, "field 'diaryPics_DPV'", DiaryPictureView.class);
    target.diaryContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_content, "field 'diaryContent_TV'", TextView.class);
    target.commentCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_comment_count, "field 'commentCount_TV'", TextView.class);
    target.ivFavor = Utils.findRequiredViewAsType(source, R.id.iv_item_mine_diary_favor, "field 'ivFavor'", ImageView.class);
    target.favorCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_favor_count, "field 'favorCount_TV'", TextView.class);
    target.diaryPicCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_diary_pic_count, "field 'diaryPicCount_TV'", TextView.class);
    // The divider field is a plain View, so the untyped lookup is enough and no class check is
    // made.
    target.dividerLine_V = Utils.findRequiredView(source, R.id.v_item_mine_diary_divider, "field 'dividerLine_V'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled so the row object keeps no references to its child views after
    // unbinding.
    target.myDiary_LL = null;
    target.diaryTime_LL = null;
    target.publishDay_TV = null;
    target.publishMonth_TV = null;
    target.diaryPics_DPV = null;
    target.diaryContent_TV = null;
    target.commentCount_TV = null;
    target.ivFavor = null;
    target.favorCount_TV = null;
    target.diaryPicCount_TV = null;
    target.dividerLine_V = null;
  }
}
