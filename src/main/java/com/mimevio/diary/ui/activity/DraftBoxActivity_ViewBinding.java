/*
 * Connects DraftBoxActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view, casts it to the field's type and installs listeners
 * that forward clicks to backClick, itemClick and longClick. The two views that carry listeners
 * are kept in fields so unbind can detach them, and unbind may be called only once.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class DraftBoxActivity_ViewBinding<T extends DraftBoxActivity> implements Unbinder {
  protected T target;

  private View view2131689672;

  private View view2131689674;

  @UiThread
  public DraftBoxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689672 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.draft_list, "field 'draftList', method 'itemClick', and method 'longClick'");
    target.draftList = Utils.castView(view, R.id.draft_list, "field 'draftList'", ListView.class);
    view2131689674 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemClick(p0, p1, p2, p3);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The boolean from longClick is passed back so the list knows whether the long press was
        // consumed.
        return target.longClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.topBar = null;
    target.line = null;
    target.draftList = null;

    // The listeners are removed so these views no longer hold references to the activity.
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    ((AdapterView<?>) view2131689674).setOnItemClickListener(null);
    ((AdapterView<?>) view2131689674).setOnItemLongClickListener(null);
    view2131689674 = null;

    this.target = null;
  }
}
