/*
 * Binds eight clickable keyword text views and four row layouts from an inflated layout onto a
 * SearchAmongstRelationKeywordView, and later clears them. The constructor looks up each view by
 * id, stores it in the target's field, and for each keyword view also keeps a local reference and
 * installs a click listener that forwards to target.onClick. unbind reverses this: it nulls the
 * target's fields, removes the listeners through the kept references, and drops the target. Call
 * unbind at most once per binding.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Holds the target until unbind. The eight keywordNView fields exist only so unbind can detach the
 * click listeners; the row layouts get no listener, so they need no field here.
 */
public class SearchAmongstRelationKeywordView_ViewBinding<T extends SearchAmongstRelationKeywordView> implements Unbinder {
  protected T target;

  private View keyword1View;

  private View keyword2View;

  private View keyword3View;

  private View keyword4View;

  private View keyword5View;

  private View keyword6View;

  private View keyword7View;

  private View keyword8View;

  /**
   * Must run on the UI thread. Any missing id or wrong view type throws at once, with the quoted
   * field or method description in the message, so a layout edit that drops or retypes one of
   * these ids fails here rather than at first use.
   */
  @UiThread
  public SearchAmongstRelationKeywordView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both 'keyword1_TV' and 'onClick'.
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_1, "field 'keyword1_TV' and method 'onClick'");
    target.keyword1_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_1, "field 'keyword1_TV'", TextView.class);
    keyword1View = view;
    // All eight keywords share the target's single onClick(View), so the handler must tell them
    // apart by the View it receives. DebouncingOnClickListener drops a repeat click that arrives
    // before its re-enable step runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_2, "field 'keyword2_TV' and method 'onClick'");
    target.keyword2_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_2, "field 'keyword2_TV'", TextView.class);
    keyword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line1_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_amongst_relational_keyword_line_1, "field 'line1_LL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_3, "field 'keyword3_TV' and method 'onClick'");
    target.keyword3_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_3, "field 'keyword3_TV'", TextView.class);
    keyword3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_4, "field 'keyword4_TV' and method 'onClick'");
    target.keyword4_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_4, "field 'keyword4_TV'", TextView.class);
    keyword4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line2_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_amongst_relational_keyword_line_2, "field 'line2_LL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_5, "field 'keyword5_TV' and method 'onClick'");
    target.keyword5_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_5, "field 'keyword5_TV'", TextView.class);
    keyword5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_6, "field 'keyword6_TV' and method 'onClick'");
    target.keyword6_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_6, "field 'keyword6_TV'", TextView.class);
    keyword6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line3_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_amongst_relational_keyword_line_3, "field 'line3_LL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_7, "field 'keyword7_TV' and method 'onClick'");
    target.keyword7_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_7, "field 'keyword7_TV'", TextView.class);
    keyword7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_amongst_relational_keyword_8, "field 'keyword8_TV' and method 'onClick'");
    target.keyword8_TV = Utils.castView(view, R.id.tv_search_amongst_relational_keyword_8, "field 'keyword8_TV'", TextView.class);
    keyword8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line4_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_amongst_relational_keyword_line_4, "field 'line4_LL'", LinearLayout.class);
  }

  /**
   * Subclasses that override must call super. A second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared only at the very end, so this check is the guard against a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.keyword1_TV = null;
    target.keyword2_TV = null;
    target.line1_LL = null;
    target.keyword3_TV = null;
    target.keyword4_TV = null;
    target.line2_LL = null;
    target.keyword5_TV = null;
    target.keyword6_TV = null;
    target.line3_LL = null;
    target.keyword7_TV = null;
    target.keyword8_TV = null;
    target.line4_LL = null;

    // Listeners are removed before the reference is dropped. Otherwise the kept views would hold
    // on to the target through the anonymous listeners.
    keyword1View.setOnClickListener(null);
    keyword1View = null;
    keyword2View.setOnClickListener(null);
    keyword2View = null;
    keyword3View.setOnClickListener(null);
    keyword3View = null;
    keyword4View.setOnClickListener(null);
    keyword4View = null;
    keyword5View.setOnClickListener(null);
    keyword5View = null;
    keyword6View.setOnClickListener(null);
    keyword6View = null;
    keyword7View.setOnClickListener(null);
    keyword7View = null;
    keyword8View.setOnClickListener(null);
    keyword8View = null;

    this.target = null;
  }
}
