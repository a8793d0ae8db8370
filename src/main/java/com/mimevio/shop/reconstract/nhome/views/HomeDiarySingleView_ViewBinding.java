/*
 * Connects HomeDiarySingleView's three text fields and four image fields to views found in the
 * layout. unbind resets each of those seven fields to null and then drops the target.
 * HomeDiarySingleView depends on these fields in initViews, where it attaches click listeners to
 * all four images, and in bindData, where it writes the texts and loads images.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeDiarySingleView_ViewBinding<T extends HomeDiarySingleView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeDiarySingleView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or has the wrong view type, so the layout
    // must contain all seven views.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_home_diary_single_title, "field 'title'", TextView.class);
    target.numsOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_home_diary_single_nums_people, "field 'numsOfPeople'", TextView.class);
    target.numsOfNotes = Utils.findRequiredViewAsType(source, R.id.tv_home_diary_single_nums_notes, "field 'numsOfNotes'", TextView.class);
    target.picOne = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v1, "field 'picOne'", ImageView.class);
    target.picTwo = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v2, "field 'picTwo'", ImageView.class);
    target.picThree = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v3, "field 'picThree'", ImageView.class);
    target.picFour = Utils.findRequiredViewAsType(source, R.id.iv_home_diary_single_v4, "field 'picFour'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.numsOfPeople = null;
    target.numsOfNotes = null;
    target.picOne = null;
    target.picTwo = null;
    target.picThree = null;
    target.picFour = null;

    // Clearing the target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
