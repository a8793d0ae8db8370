/*
 * ButterKnife binding for CollectProductFragment. The constructor lets the base binding run first,
 * then finds the delete bar and the count label. It routes clicks on the add-to-topic and delete
 * buttons to target.onClick through debouncing listeners, which ignore rapid repeat taps. unbind
 * reverses all of this.
 */
package com.mimevio.shop.reconstract.mine.collect.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.BaseRecycleFragment_ViewBinding;

public class CollectProductFragment_ViewBinding<T extends CollectProductFragment> extends BaseRecycleFragment_ViewBinding<T> {
  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View viewAddToTopic;

  private View viewDelete;

  @UiThread
  public CollectProductFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.delete_RL = Utils.findRequiredViewAsType(source, R.id.rl_mine_collect_delete, "field 'delete_RL'", RelativeLayout.class);
    target.deleteCounts_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_delete_counts, "field 'deleteCounts_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_collect_add_to_topic, "method 'onClick'");
    viewAddToTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_collect_delete_btn, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectProductFragment target = (CollectProductFragment) this.target;
    // The base bindings are released before this class clears its own fields and listeners.
    super.unbind();

    target.delete_RL = null;
    target.deleteCounts_TV = null;

    // Removing the listeners stops the views from calling back into a released fragment.
    viewAddToTopic.setOnClickListener(null);
    viewAddToTopic = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
