/*
 * Binds the four views that DiaryBrandActivity needs from a given source and clears them again.
 * inject looks up each view by id and casts it into the matching field on the target; reset sets
 * those same fields back to null.
 */
package com.mimevio.shop.reconstract.diary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.PinnedHeaderListView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class DiaryBrandActivity$$ViewInjector<T extends com.mimevio.shop.reconstract.diary.ui.activity.DiaryBrandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    view = (View) finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = (ImageView) finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = (View) finder.findRequiredView(source, R.id.et_filter, "field 'etFilter'");
    target.etFilter = (EditText) finder.castView(view, R.id.et_filter, "field 'etFilter'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (PinnedHeaderListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.ymtll_branch_list, "field 'ymtllBranchList'");
    target.ymtllBranchList = (YMTLoadingLayout) finder.castView(view, R.id.ymtll_branch_list, "field 'ymtllBranchList'");
  }

  /**
   * Nulling the fields lets the activity stop holding references to the views it was bound to.
   */
  @Override public void reset(T target) {
    target.ivCancel = null;
    target.etFilter = null;
    target.listView = null;
    target.ymtllBranchList = null;
  }
}
