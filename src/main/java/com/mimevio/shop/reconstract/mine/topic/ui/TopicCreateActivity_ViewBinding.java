/*
 * Connects TopicCreateActivity's annotated fields and its onClick method to the views under a
 * given root view. The constructor looks up each id, and Utils fails if a required view is missing
 * or has the wrong type. It assigns each view to the target and wraps onClick in a
 * DebouncingOnClickListener on the return, right title-bar and delete views. unbind reverses all
 * of this: it nulls every bound field, detaches the three listeners and clears target, so a second
 * call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.SwitchButton;

public class TopicCreateActivity_ViewBinding<T extends TopicCreateActivity> implements Unbinder {
  /**
   * Kept until unbind so that unbind can clear the activity's fields.
   */
  protected T target;

  /**
   * Holds the view given an onClick listener, so unbind can remove that listener; the next two
   * fields do the same for their views.
   */
  private View view2131690226;

  private View view2131691075;

  private View view2131691077;

  @UiThread
  public TopicCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_include_security_simple_title_bar_return, "field 'return_IV' and method 'onClick'");
    target.return_IV = Utils.castView(view, R.id.iv_include_security_simple_title_bar_return, "field 'return_IV'", ImageView.class);
    view2131690226 = view;
    // The debouncing wrapper drops a click that comes right after another one, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titlebarName_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_security_simple_title_bar_title, "field 'titlebarName_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_include_security_simple_title_bar_right, "field 'manager_TV' and method 'onClick'");
    target.manager_TV = Utils.castView(view, R.id.tv_include_security_simple_title_bar_right, "field 'manager_TV'", TextView.class);
    view2131691075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topicName_ET = Utils.findRequiredViewAsType(source, R.id.et_mine_topic_create_topic_name, "field 'topicName_ET'", EditText.class);
    target.topicDesc_ET = Utils.findRequiredViewAsType(source, R.id.et_mine_topic_create_topic_description, "field 'topicDesc_ET'", EditText.class);
    target.isPrivate_SB = Utils.findRequiredViewAsType(source, R.id.sb_mine_topic_create_topic_private, "field 'isPrivate_SB'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_create_delete, "field 'delete_TV' and method 'onClick'");
    target.delete_TV = Utils.castView(view, R.id.tv_topic_create_delete, "field 'delete_TV'", TextView.class);
    view2131691077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.counts_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_topic_create_counts, "field 'counts_TV'", TextView.class);
    target.descCounts_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_topic_create_desc_counts, "field 'descCounts_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.return_IV = null;
    target.titlebarName_TV = null;
    target.manager_TV = null;
    target.topicName_ET = null;
    target.topicDesc_ET = null;
    target.isPrivate_SB = null;
    target.delete_TV = null;
    target.counts_TV = null;
    target.descCounts_TV = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131691075.setOnClickListener(null);
    view2131691075 = null;
    view2131691077.setOnClickListener(null);
    view2131691077 = null;

    this.target = null;
  }
}
