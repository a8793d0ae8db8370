/*
 * Connects a SearchRelationalKeywordView to its layout. It finds the eight keyword text views and
 * the two row containers by id in source and assigns them to the target's fields with the expected
 * types. No click handlers are bound here, because the view attaches its own in setKeywords.
 * unbind clears all ten fields and the target, and it throws if called again.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchRelationalKeywordView_ViewBinding<T extends SearchRelationalKeywordView> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. A missing id, or a view of a different class, makes the lookup throw.
   */
  @UiThread
  public SearchRelationalKeywordView_ViewBinding(T target, View source) {
    this.target = target;

    target.keyword1_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_1, "field 'keyword1_TV'", TextView.class);
    target.keyword2_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_2, "field 'keyword2_TV'", TextView.class);
    target.keyword3_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_3, "field 'keyword3_TV'", TextView.class);
    target.keyword4_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_4, "field 'keyword4_TV'", TextView.class);
    target.line1_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_relational_keyword_1ine_1, "field 'line1_LL'", LinearLayout.class);
    target.keyword5_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_5, "field 'keyword5_TV'", TextView.class);
    target.keyword6_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_6, "field 'keyword6_TV'", TextView.class);
    target.keyword7_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_7, "field 'keyword7_TV'", TextView.class);
    target.keyword8_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_relational_keyword_8, "field 'keyword8_TV'", TextView.class);
    target.line2_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_relational_keyword_1ine_2, "field 'line2_LL'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The check comes first, so a repeated unbind fails with a clear message instead of clearing
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyword1_TV = null;
    target.keyword2_TV = null;
    target.keyword3_TV = null;
    target.keyword4_TV = null;
    target.line1_LL = null;
    target.keyword5_TV = null;
    target.keyword6_TV = null;
    target.keyword7_TV = null;
    target.keyword8_TV = null;
    target.line2_LL = null;

    this.target = null;
  }
}
