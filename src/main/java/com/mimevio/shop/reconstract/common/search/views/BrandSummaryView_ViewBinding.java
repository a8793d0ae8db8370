/*
 * Fills the six bound fields of a BrandSummaryView from its inflated layout (name, three count
 * labels, follow button and description view) and clears the same six on unbind. Unbind can run
 * once; a second call finds target null and throws.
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

public class BrandSummaryView_ViewBinding<T extends BrandSummaryView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandSummaryView_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another class, ends the
    // constructor with an exception that names the field.
    target.brandName_TV = Utils.findRequiredViewAsType(source, R.id.tv_brand_summary_view_brand_name, "field 'brandName_TV'", TextView.class);
    target.prodCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_brand_summary_view_prod_count, "field 'prodCount_TV'", TextView.class);
    target.noteCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_brand_summary_view_note_count, "field 'noteCount_TV'", TextView.class);
    target.attentionCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_brand_summary_view_attention_count, "field 'attentionCount_TV'", TextView.class);
    target.follow_BTN = Utils.findRequiredViewAsType(source, R.id.ftv_brand_summary_view_follow, "field 'follow_BTN'", FollowTopicButton.class);
    target.BrandDescriptionView = Utils.findRequiredViewAsType(source, R.id.BrandDescriptionView, "field 'BrandDescriptionView'", BrandDescriptionView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandName_TV = null;
    target.prodCount_TV = null;
    target.noteCount_TV = null;
    target.attentionCount_TV = null;
    target.follow_BTN = null;
    target.BrandDescriptionView = null;

    // Dropping target afterwards is what lets a repeated unbind be detected.
    this.target = null;
  }
}
