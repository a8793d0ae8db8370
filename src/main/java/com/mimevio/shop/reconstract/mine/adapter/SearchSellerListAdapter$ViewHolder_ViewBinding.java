/*
 * Finds each SearchSellerListAdapter.ViewHolder view by id in the row's root view and assigns it
 * to the matching holder field. A missing view or a view of the wrong type fails with the quoted
 * field name, and unbind later sets those fields back to null.
 */
package com.mimevio.shop.reconstract.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FollowButton;

public class SearchSellerListAdapter$ViewHolder_ViewBinding<T extends SearchSellerListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it becomes null once unbind has run.
   */
  protected T target;

  /**
   * Every lookup is required, so the row layout must contain all eight ids with these view types.
   */
  @UiThread
  public SearchSellerListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.civ_seller_logo = Utils.findRequiredViewAsType(source, R.id.civ_seller_logo, "field 'civ_seller_logo'", ImageView.class);
    target.iv_seller_live_country = Utils.findRequiredViewAsType(source, R.id.iv_seller_live_country, "field 'iv_seller_live_country'", ImageView.class);
    target.iv_seller_name = Utils.findRequiredViewAsType(source, R.id.iv_seller_name, "field 'iv_seller_name'", TextView.class);
    target.tv_seller_live_country = Utils.findRequiredViewAsType(source, R.id.tv_seller_live_country, "field 'tv_seller_live_country'", TextView.class);
    target.fb_follow_seller = Utils.findRequiredViewAsType(source, R.id.fb_follow_seller, "field 'fb_follow_seller'", FollowButton.class);
    target.tv_followers_num = Utils.findRequiredViewAsType(source, R.id.tv_followers_num, "field 'tv_followers_num'", TextView.class);
    target.tv_lives_num = Utils.findRequiredViewAsType(source, R.id.tv_lives_num, "field 'tv_lives_num'", TextView.class);
    target.tv_products_num = Utils.findRequiredViewAsType(source, R.id.tv_products_num, "field 'tv_products_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civ_seller_logo = null;
    target.iv_seller_live_country = null;
    target.iv_seller_name = null;
    target.tv_seller_live_country = null;
    target.fb_follow_seller = null;
    target.tv_followers_num = null;
    target.tv_lives_num = null;
    target.tv_products_num = null;

    this.target = null;
  }
}
