/*
 * Binds the child views of a CartRecView to its package-private fields, and clears them again.
 * inject looks up each view by id in source with findRequiredView, then casts it to the field's
 * declared type with castView. The quoted field description goes into the library's error if a
 * view is missing or has the wrong type. reset sets the same nine fields back to null, so a change
 * to the view set must touch both methods and the matching @InjectView fields.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.SquareImageView;

/**
 * ButterKnife view injector for {@link CartRecView}
 */
public class CartRecView$$ViewInjector<T extends CartRecView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is cast before the next lookup
    // replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
    target.ivFlag = (ImageView) finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
    view = finder.findRequiredView(source, R.id.seller_info, "field 'sellerInfo'");
    target.sellerInfo = (RelativeLayout) finder.castView(view, R.id.seller_info, "field 'sellerInfo'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.iv_prod, "field 'ivProd'");
    // The product image field is a SquareImageView, so R.id.iv_prod must be that class or a
    // subclass for the cast to succeed.
    target.ivProd = (SquareImageView) finder.castView(view, R.id.iv_prod, "field 'ivProd'");
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation'");
    target.tvNation = (TextView) finder.castView(view, R.id.tv_nation, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.left_time, "field 'leftTime'");
    target.leftTime = (TextView) finder.castView(view, R.id.left_time, "field 'leftTime'");
  }

  @Override public void reset(T target) {
    // Nulls every field set by inject, so the detached target keeps no references to its old
    // views.
    target.frameLayout = null;
    target.ivFlag = null;
    target.sellerInfo = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvTag = null;
    target.ivProd = null;
    target.tvNation = null;
    target.leftTime = null;
  }
}
