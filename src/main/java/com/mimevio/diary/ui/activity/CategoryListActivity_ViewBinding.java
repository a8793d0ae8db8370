/*
 * Binds the views of a CategoryListActivity to its fields and clears them again. The constructor
 * looks up each required view by id in the given source view and casts it to the field's type, so
 * a missing id or a wrong type fails while binding. unbind sets the same fields back to null and
 * may run only once, after construction.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CategoryListActivity_ViewBinding<T extends CategoryListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a failed lookup can report which field could not be
    // bound.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", EditText.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
    target.addNewSort = Utils.findRequiredViewAsType(source, R.id.add_new_sort, "field 'addNewSort'", TextView.class);
    target.listCategory = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'listCategory'", ListView.class);
    target.ymtllCategoryList = Utils.findRequiredViewAsType(source, R.id.ymtll_category_list, "field 'ymtllCategoryList'", YMTLoadingLayout.class);
    target.categoryHeader = Utils.findRequiredViewAsType(source, R.id.category_header, "field 'categoryHeader'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivCancel = null;
    target.etFilter = null;
    target.addTag = null;
    target.addNewSort = null;
    target.listCategory = null;
    target.ymtllCategoryList = null;
    target.categoryHeader = null;

    // Dropping the reference releases the activity and makes any later unbind call fail at the
    // check above.
    this.target = null;
  }
}
