/*
 * Binds ProductCommentViewNew's six fields and wires the ask-seller child to call
 * target.askSeller. The click goes through a DebouncingOnClickListener, which collapses rapid
 * repeated taps into one call. The clicked child is kept in askSellerView so unbind can detach its
 * listener, which otherwise keeps a reference to target. Divider, arrow and empty-state views are
 * looked up as plain View, so only their presence is checked, not their type.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductCommentViewNew_ViewBinding<T extends ProductCommentViewNew> implements Unbinder {
  protected T target;

  private View askSellerView;

  @UiThread
  public ProductCommentViewNew_ViewBinding(final T target, View source) {
    this.target = target;

    target.commentTotal_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_comment_total, "field 'commentTotal_TV'", TextView.class);
    target.commentList_LL = Utils.findRequiredViewAsType(source, R.id.ll_product_comment_list, "field 'commentList_LL'", LinearLayout.class);
    target.divider_V = Utils.findRequiredView(source, R.id.v_prod_comment_divider, "field 'divider_V'");
    target.arrow_V = Utils.findRequiredView(source, R.id.iv_product_detail_comment_arrow, "field 'arrow_V'");
    target.commentEmpty_V = Utils.findRequiredView(source, R.id.rl_prod_comment_empty, "field 'commentEmpty_V'");
    target.userAvatar_IV = Utils.findRequiredViewAsType(source, R.id.civ_product_detail_comment_user_avatar, "field 'userAvatar_IV'", ImageView.class);
    // The description names the method rather than a field; it appears in the error thrown when
    // the id is absent.
    askSellerView = Utils.findRequiredView(source, R.id.tv_product_detail_comment_ask_seller, "method 'askSeller'");
    askSellerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askSeller();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentTotal_TV = null;
    target.commentList_LL = null;
    target.divider_V = null;
    target.arrow_V = null;
    target.commentEmpty_V = null;
    target.userAvatar_IV = null;

    // Removing the listener breaks the link from the child view back to target before the
    // reference is dropped.
    askSellerView.setOnClickListener(null);
    askSellerView = null;

    this.target = null;
  }
}
