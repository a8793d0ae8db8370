/*
 * Extends the base fragment binding with the delete bar, the count label and the delete button,
 * whose clicks go to the fragment's onClick. unbind releases the base bindings first, then clears
 * these fields and the click listener.
 */
package com.mimevio.shop.reconstract.mine.attention.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.BaseRecycleFragment_ViewBinding;

public class TopicListFragment_ViewBinding<T extends TopicListFragment> extends BaseRecycleFragment_ViewBinding<T> {
  private View deleteView;

  @UiThread
  public TopicListFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_detail_list_delete, "field 'rlDelete'", RelativeLayout.class);
    target.tvDeleteCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_list_counts, "field 'tvDeleteCount'", TextView.class);
    deleteView = Utils.findRequiredView(source, R.id.tv_detail_list_delete, "method 'onClick'");
    // The debouncing listener drops clicks that follow each other too quickly, so a rapid double
    // tap reaches onClick once.
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind(), so the fields below are cleared through this local
    // reference.
    T target = (T) this.target;

    super.unbind();

    target.rlDelete = null;
    target.tvDeleteCount = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
