/*
 * Binds CollectDiaryFragment's delete bar and count label on top of the base fragment binding. It
 * routes taps on the add-to-topic and delete buttons to the fragment's onClick, and unbind undoes
 * each of these.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.BaseStaggeredFragment_ViewBinding;

public class CollectDiaryFragment_ViewBinding<T extends CollectDiaryFragment> extends BaseStaggeredFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View addToTopicView;
  private View deleteView;

  @UiThread
  public CollectDiaryFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is absent from the layout or has another type, so
    // the layout must contain both views.
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_collect_diary_delete, "field 'rlDelete'", RelativeLayout.class);
    target.tvDeleteCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_diary_delete_counts, "field 'tvDeleteCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_collect_diary_add_to_topic, "method 'onClick'");
    addToTopicView = view;
    // The debouncing listener lets a rapid double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_diary_delete_btn, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the target's fields can still be cleared
    // afterwards.
    CollectDiaryFragment target = this.target;

    super.unbind();

    target.rlDelete = null;
    target.tvDeleteCount = null;

    addToTopicView.setOnClickListener(null);
    addToTopicView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
