/*
 * Looks up the six child views of a BrandNameView by resource id inside a source view, writes them
 * into the target's fields, and clears them again. The constructor fills the fields. A later
 * unbind nulls those same fields and forgets the target, so each binding can be unbound once.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.FollowTopicButton;

public class BrandNameView_ViewBinding<T extends BrandNameView> implements Unbinder {

  /**
   * Stays set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public BrandNameView_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source, so a layout without these
    // views fails here rather than later.
    target.prodCounts_TV =
        Utils.findRequiredViewAsType(source, R.id.tv_search_category_product_counts_on_selling, "field 'prodCounts_TV'",
            TextView.class);
    target.noteCounts_TV =
        Utils.findRequiredViewAsType(source, R.id.tv_search_category_note_counts, "field 'noteCounts_TV'",
            TextView.class);
    target.attentionCounts_TV =
        Utils.findRequiredViewAsType(source, R.id.tv_search_category_attention_counts, "field 'attentionCounts_TV'",
            TextView.class);
    // The two dividers are bound as plain View, with no type cast.
    target.divider1_V =
        Utils.findRequiredView(source, R.id.v_search_category_product_counts_divider_1, "field 'divider1_V'");
    target.divider2_V =
        Utils.findRequiredView(source, R.id.v_search_category_product_counts_divider_2, "field 'divider2_V'");
    target.follow_FTB =
        Utils.findRequiredViewAsType(source, R.id.ftb_search_category_attention_btn, "field 'follow_FTB'",
            FollowTopicButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here with an exception instead of silently doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.prodCounts_TV = null;
    target.noteCounts_TV = null;
    target.attentionCounts_TV = null;
    target.divider1_V = null;
    target.divider2_V = null;
    target.follow_FTB = null;

    this.target = null;
  }
}
