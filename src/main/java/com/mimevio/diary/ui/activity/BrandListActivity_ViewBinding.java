/*
 * Connects a BrandListActivity to its layout. The constructor looks up each view under the source
 * view, stores it in the activity's fields, and wires click, text-change and item-click events to
 * activity methods. unbind reverses that: it nulls the activity's fields, detaches every listener
 * it attached, and may run only once per binding. The private view fields keep the views that
 * carry listeners so unbind can still reach them after the activity's fields are cleared.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class BrandListActivity_ViewBinding<T extends BrandListActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewIvCancel;

  private View viewEtFilter;

  /**
   * Kept so the exact watcher instance that was added can be passed to removeTextChangedListener
   * in unbind.
   */
  private TextWatcher viewEtFilterTextWatcher;

  private View viewAddNewSort;

  private View viewListView;

  @UiThread
  public BrandListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is missing, so a layout
    // without the view stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'backClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // Butter Knife's debouncing listener forwards only through doClick and collapses
    // near-simultaneous clicks on bound views into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_filter, "field 'etFilter', method 'filterClick', and method 'onTextChange'");
    target.etFilter = Utils.castView(view, R.id.et_filter, "field 'etFilter'", EditText.class);
    viewEtFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClick();
      }
    });
    // Only onTextChanged is forwarded to the activity, with its four arguments passed through
    // unchanged; the before and after callbacks do nothing.
    viewEtFilterTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtFilterTextWatcher);
    // addTag and headerLayout get no listener, so they are cast in one step and need no private
    // field for unbind.
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_new_sort, "field 'addNewSort' and method 'addNewTag'");
    target.addNewSort = Utils.castView(view, R.id.add_new_sort, "field 'addNewSort'", TextView.class);
    viewAddNewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewTag();
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.brand_header, "field 'headerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'selectItem'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    viewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.selectItem(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.etFilter = null;
    target.addTag = null;
    target.addNewSort = null;
    target.headerLayout = null;
    target.listView = null;

    // Listeners are detached before the stored views are dropped, because once a view field is
    // null its listener can no longer be removed.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewEtFilter.setOnClickListener(null);
    ((TextView) viewEtFilter).removeTextChangedListener(viewEtFilterTextWatcher);
    viewEtFilterTextWatcher = null;
    viewEtFilter = null;
    viewAddNewSort.setOnClickListener(null);
    viewAddNewSort = null;
    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;

    this.target = null;
  }
}
