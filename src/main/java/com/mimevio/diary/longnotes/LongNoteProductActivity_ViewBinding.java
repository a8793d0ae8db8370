/*
 * Binds LongNoteProductActivity's list, loading layout, confirm text and empty layout to its
 * fields. Row taps go to relevanceItemClick and the title-bar back icon goes to finishActivity.
 * unbind clears the fields and both listeners, and throws if it is called twice.
 */
package com.mimevio.diary.longnotes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class LongNoteProductActivity_ViewBinding<T extends LongNoteProductActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are already cleared.
   */
  protected T target;

  private View productListView;

  private View backView;

  @UiThread
  public LongNoteProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source,  R.id.lv_long_note_product_list, "field 'productList' and method 'relevanceItemClick'");
    target.productList = Utils.castView(view,  R.id.lv_long_note_product_list, "field 'productList'", ListView.class);
    // The list gets a plain item-click listener with no debouncing, so every row tap, even a quick
    // repeat, reaches relevanceItemClick and toggles the selection again.
    productListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.relevanceItemClick(parent, itemView, position, id);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source,  R.id.ymtll_long_note_product, "field 'loadingLayout'", YMTLoadingLayout.class);
    // The confirm text has no handler here; the activity attaches its own click listener in
    // onCreate.
    target.tvConfirm = Utils.findRequiredViewAsType(source,  R.id.btn_long_note_confirm, "field 'tvConfirm'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source,  R.id.rl_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    // The back icon has no activity field, so backView is the only reference unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source,  R.id.iv_include_titlebar_back, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productList = null;
    target.loadingLayout = null;
    target.tvConfirm = null;
    target.emptyLayout = null;

    ((AdapterView<?>) productListView).setOnItemClickListener(null);
    productListView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
