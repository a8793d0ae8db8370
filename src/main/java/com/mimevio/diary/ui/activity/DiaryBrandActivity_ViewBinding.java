/*
 * Binds the four views of DiaryBrandActivity by id in the constructor and clears them in unbind,
 * which may run only once.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.mimevio.diary.view.PinnedHeaderListView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 * Generated ViewBinder,
 * Do not modify!
 */
public class DiaryBrandActivity_ViewBinding<T extends DiaryBrandActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DiaryBrandActivity_ViewBinding(T target, View view) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.ivCancel = Utils.findRequiredViewAsType(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.etFilter = Utils.findRequiredViewAsType(view, R.id.et_filter, "field 'etFilter'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", PinnedHeaderListView.class);
    target.ymtllBranchList = Utils.findRequiredViewAsType(view, R.id.ymtll_branch_list, "field 'ymtllBranchList'", YMTLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws; nulling the fields drops the activity's
    // references to its views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.etFilter = null;
    target.listView = null;
    target.ymtllBranchList = null;

    this.target = null;
  }
}
