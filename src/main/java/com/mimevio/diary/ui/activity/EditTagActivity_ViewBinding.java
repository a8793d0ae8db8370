/*
 * Connects EditTagActivity's fields to the views in its layout by id. The constructor looks up
 * fifteen views, checks that each exists and has the field's type, and assigns it straight to the
 * target. No listeners are installed, so unbind only has to null the fields and drop the target.
 * The fields are usable only between construction and unbind.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class EditTagActivity_ViewBinding<T extends EditTagActivity> implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks this to detect a repeated call.
   */
  protected T target;

  @UiThread
  public EditTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // topLayout is typed as a plain View, so only its presence is checked. Each of the other
    // lookups also verifies the view's class and throws if the layout declares a different one.
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.ivPriceClear = Utils.findRequiredViewAsType(source, R.id.iv_price_clear, "field 'ivPriceClear'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivCountryClear = Utils.findRequiredViewAsType(source, R.id.iv_country_clear, "field 'ivCountryClear'", ImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.ivSortClear = Utils.findRequiredViewAsType(source, R.id.iv_sort_clear, "field 'ivSortClear'", ImageView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.ivBranchClear = Utils.findRequiredViewAsType(source, R.id.iv_branch_clear, "field 'ivBranchClear'", ImageView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvSaveEnable = Utils.findRequiredViewAsType(source, R.id.tv_save_enable, "field 'tvSaveEnable'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of doing nothing, because target is set to null at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the activity's view hierarchy be released even while the activity
    // object itself is still referenced.
    target.topLayout = null;
    target.etPrice = null;
    target.ivPriceClear = null;
    target.tvCountry = null;
    target.ivCountryClear = null;
    target.tvSort = null;
    target.ivSortClear = null;
    target.tvBranch = null;
    target.ivBranchClear = null;
    target.tvDel = null;
    target.tvSave = null;
    target.tvSaveEnable = null;
    target.editLayout = null;
    target.btnCancel = null;
    target.btnOk = null;

    // Dropping the target makes the guard above reject any later unbind.
    this.target = null;
  }
}
