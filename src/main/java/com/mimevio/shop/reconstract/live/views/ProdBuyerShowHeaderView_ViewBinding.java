/*
 * ButterKnife binding for the header: the constructor looks up each of the four child views by id
 * under the source view and assigns it to the header's package-visible field. unbind nulls those
 * fields and the stored target.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FlowRadioGroupView;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;

public class ProdBuyerShowHeaderView_ViewBinding<T extends ProdBuyerShowHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public ProdBuyerShowHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.noteScore_RB = Utils.findRequiredViewAsType(source, R.id.rb_product_detail_note_score, "field 'noteScore_RB'", YMTRatingBar.class);
    target.noteScore_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_note_score, "field 'noteScore_TV'", TextView.class);
    target.noteScoreNone_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_note_score_none, "field 'noteScoreNone_TV'", TextView.class);
    target.noteFilter_FRGV = Utils.findRequiredViewAsType(source, R.id.frgv_product_detail_note_filter, "field 'noteFilter_FRGV'", FlowRadioGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noteScore_RB = null;
    target.noteScore_TV = null;
    target.noteScoreNone_TV = null;
    target.noteFilter_FRGV = null;

    this.target = null;
  }
}
