/*
 * Does the ButterKnife binding for WebMoreSubView. inject stores the message point tip view in the
 * target's pointTip_TV field and makes the more button call showMorePopWindow. reset only clears
 * that field.
 */
package com.mimevio.shop.reconstract.web.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class WebMoreSubView$$ViewInjector<T extends com.mimevio.shop.reconstract.web.views.WebMoreSubView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing, so both ids must
    // exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_productlist_titlebar_msg_point_tip, "field 'pointTip_TV'");
    target.pointTip_TV = finder.castView(view, R.id.tv_productlist_titlebar_msg_point_tip, "field 'pointTip_TV'");
    view = finder.findRequiredView(source, R.id.ll_productlist_titlebar_more, "method 'showMorePopWindow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.showMorePopWindow();
        }
      });
  }

  @Override public void reset(T target) {
    target.pointTip_TV = null;
  }
}
