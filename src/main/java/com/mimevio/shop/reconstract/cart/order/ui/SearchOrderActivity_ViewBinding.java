/*
 * Connects the search screen's view fields to views found by id under the given root, and later
 * releases them. The constructor assigns all ten fields through findRequiredViewAsType, which
 * fails if a view is absent or of another class. unbind nulls the same fields and then the target,
 * so the activity stops holding its views. Each binding can be unbound only once.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;
import com.mimevio.diary.view.FlowLayout;

public class SearchOrderActivity_ViewBinding<T extends SearchOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.eetSearchInput = Utils.findRequiredViewAsType(source, R.id.eet_search_input, "field 'eetSearchInput'", EnhanceEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rlTitleSearch = Utils.findRequiredViewAsType(source, R.id.rl_title_search, "field 'rlTitleSearch'", RelativeLayout.class);
    target.ivSearchConditionRecentDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_condition_recent_delete, "field 'ivSearchConditionRecentDelete'", ImageView.class);
    target.rlSearchRecentSearch = Utils.findRequiredViewAsType(source, R.id.rl_search_condition_fragment_tips_recent_search, "field 'rlSearchRecentSearch'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_search_condition_fragment_recent_search_container, "field 'fl'", FlowLayout.class);
    target.rlSearchRecent = Utils.findRequiredViewAsType(source, R.id.rl_search_recent, "field 'rlSearchRecent'", RelativeLayout.class);
    target.lvSearchRelatedProduct = Utils.findRequiredViewAsType(source, R.id.lv_search_related_product, "field 'lvSearchRelatedProduct'", ListView.class);
    target.rlSearchRelatedProduct = Utils.findRequiredViewAsType(source, R.id.rl_search_related_product, "field 'rlSearchRelatedProduct'", LinearLayout.class);
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eetSearchInput = null;
    target.tvSearch = null;
    target.rlTitleSearch = null;
    target.ivSearchConditionRecentDelete = null;
    target.rlSearchRecentSearch = null;
    target.fl = null;
    target.rlSearchRecent = null;
    target.lvSearchRelatedProduct = null;
    target.rlSearchRelatedProduct = null;
    target.ivReturn = null;

    // Nulling the target marks this binding as spent, which the guard above checks.
    this.target = null;
  }
}
