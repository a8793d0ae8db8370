/*
 * Butter Knife binding for the buyer-show row holder. The constructor finds eight required views
 * in the row layout by id, casts each to its declared type and assigns it to the matching holder
 * field. unbind() sets all eight fields and the stored target to null, and a second unbind throws.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedGridView;
import com.mimevio.shop.ui.view.CircleImageView;

public class ProductBuyerShowAdapter$ViewHolder_ViewBinding<T extends ProductBuyerShowAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductBuyerShowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id, so the
    // layout ids and these lookups must stay in step.
    target.buyerPic_CIV = Utils.findRequiredViewAsType(source, R.id.civ_product_buyer_show_buyer_pic, "field 'buyerPic_CIV'", CircleImageView.class);
    target.buyerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_buyer_name, "field 'buyerName_TV'", TextView.class);
    target.postTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_post_time, "field 'postTime_TV'", TextView.class);
    target.joinTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_join_time, "field 'joinTime_TV'", TextView.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_content, "field 'content_TV'", TextView.class);
    // The more and less toggles are separate views, and the adapter switches which one is visible.
    target.showMoreContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_content_show_more, "field 'showMoreContent_TV'", TextView.class);
    target.showLessContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_content_show_max_lines, "field 'showLessContent_TV'", TextView.class);
    // The picture grid is a FixedGridView, and the adapter gives it a fresh image adapter for each
    // row that has pictures.
    target.diaryPics_GV = Utils.findRequiredViewAsType(source, R.id.gv_product_buyer_show, "field 'diaryPics_GV'", FixedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyerPic_CIV = null;
    target.buyerName_TV = null;
    target.postTime_TV = null;
    target.joinTime_TV = null;
    target.content_TV = null;
    target.showMoreContent_TV = null;
    target.showLessContent_TV = null;
    target.diaryPics_GV = null;

    this.target = null;
  }
}
