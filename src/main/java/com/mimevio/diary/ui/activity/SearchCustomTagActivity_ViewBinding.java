/*
 * Wires SearchCustomTagActivity's seven view fields and four handlers to an inflated layout and
 * undoes that wiring in unbind. The constructor finds each required id under source, casting where
 * a typed field is declared, and attaches debounced click listeners for back, clear and new tag
 * plus an item-click listener for the tag list. It keeps those four views here so unbind can
 * detach them. unbind clears the activity's fields, removes the listeners, clears target and
 * throws if called again.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.mimevio.diary.view.DeleteView;

public class SearchCustomTagActivity_ViewBinding<T extends SearchCustomTagActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View ivClearView;

  private View addNewSortView;

  private View listTagView;

  /**
   * A missing id or a view of another class throws here, with the description string naming the
   * field and method involved.
   */
  @UiThread
  public SearchCustomTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener ignores rapid repeat taps, so a double tap on back calls
    // finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'clearText'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", DeleteView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.addTag = Utils.findRequiredViewAsType(source, R.id.add_tag, "field 'addTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_new_sort, "field 'addNewSort' and method 'addSort'");
    target.addNewSort = Utils.castView(view, R.id.add_new_sort, "field 'addNewSort'", TextView.class);
    addNewSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSort();
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.list_tag, "field 'listTag' and method 'tagItemClick'");
    target.listTag = Utils.castView(view, R.id.list_tag, "field 'listTag'", ListView.class);
    // Item clicks on the tag list are not debounced, and all four arguments pass unchanged to
    // tagItemClick.
    listTagView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.tagItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so a second call throws before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.etFilter = null;
    target.ivClear = null;
    target.addTag = null;
    target.addNewSort = null;
    target.headerLayout = null;
    target.listTag = null;

    // Listeners are removed because each anonymous listener captures target, and a view keeping
    // one would keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    addNewSortView.setOnClickListener(null);
    addNewSortView = null;
    ((AdapterView<?>) listTagView).setOnItemClickListener(null);
    listTagView = null;

    // Clearing target last is what makes the check at the top fail on any later call.
    this.target = null;
  }
}
