/*
 * Connects each view field of a ProductNoteCommentAdapter.ViewHolder to its child in a note row:
 * avatar, name, post and join times, content with its two toggles, picture grid, rating bar, SKU
 * text, delete control and reply. unbind sets them back to null.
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
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.ui.view.CircleImageView;

public class ProductNoteCommentAdapter$ViewHolder_ViewBinding<T extends ProductNoteCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Finds each of the twelve views by id under source. findRequiredViewAsType throws
   * IllegalStateException, naming the field, when an id is missing or a view has another class.
   */
  @UiThread
  public ProductNoteCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.buyerPic_CIV = Utils.findRequiredViewAsType(source, R.id.civ_product_buyer_show_buyer_pic, "field 'buyerPic_CIV'", CircleImageView.class);
    target.buyerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_buyer_name, "field 'buyerName_TV'", TextView.class);
    target.postTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_post_time, "field 'postTime_TV'", TextView.class);
    target.joinTime_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_join_time, "field 'joinTime_TV'", TextView.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_content, "field 'content_TV'", TextView.class);
    target.showMoreContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_content_show_more, "field 'showMoreContent_TV'", TextView.class);
    target.showLessContent_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_content_show_max_lines, "field 'showLessContent_TV'", TextView.class);
    target.diaryPics_GV = Utils.findRequiredViewAsType(source, R.id.gv_product_buyer_show, "field 'diaryPics_GV'", FixedGridView.class);
    target.prodScoce_RB = Utils.findRequiredViewAsType(source, R.id.rb_product_buyer_show_item_score, "field 'prodScoce_RB'", YMTRatingBar.class);
    target.prodSkuInfo_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_item_sku_info, "field 'prodSkuInfo_TV'", TextView.class);
    // The delete control is bound as a plain View with no type check, because only its visibility
    // and click listener are used.
    target.buyerShowDel_V = Utils.findRequiredView(source, R.id.ll_prod_buyer_show_delete, "field 'buyerShowDel_V'");
    target.sellerReply_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_buyer_show_seller_repley, "field 'sellerReply_TV'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, since target is already null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buyerPic_CIV = null;
    target.buyerName_TV = null;
    target.postTime_TV = null;
    target.joinTime_TV = null;
    target.content_TV = null;
    target.showMoreContent_TV = null;
    target.showLessContent_TV = null;
    target.diaryPics_GV = null;
    target.prodScoce_RB = null;
    target.prodSkuInfo_TV = null;
    target.buyerShowDel_V = null;
    target.sellerReply_TV = null;

    // Dropping target is what makes any later unbind fail the null check.
    this.target = null;
  }
}
