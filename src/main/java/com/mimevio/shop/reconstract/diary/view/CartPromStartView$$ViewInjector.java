/*
 * Binds the four views of a CartPromStartView and wires clicks on the promotion row to its
 * promotionClick. inject looks up each view by id in the source, casts it and stores it on the
 * target; reset sets the same four fields back to null.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class CartPromStartView$$ViewInjector<T extends CartPromStartView> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_decrease, "field 'tvDecrease'");
      target.tvDecrease = finder.castView(view, R.id.tv_decrease, "field 'tvDecrease'");
      view = finder.findRequiredView(source, R.id.tv_decrease_desc, "field 'tvDecreaseDesc'");
      target.tvDecreaseDesc = finder.castView(view, R.id.tv_decrease_desc, "field 'tvDecreaseDesc'");
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      // findRequiredView fails when the id is absent, and its message names both the field and the
      // click method, because this one view serves both.
      view = finder.findRequiredView(source, R.id.promotion_rl, "field 'promotionRl' and method 'promotionClick'");
      target.promotionRl = finder.castView(view, R.id.promotion_rl, "field 'promotionRl'");
      // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come in quick
      // succession, so a fast double tap triggers promotionClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.promotionClick();
        }
      });
    }

    /**
     * Only the field references are cleared here. The click listener set in inject stays on the
     * view.
     */
    @Override public void reset(T target) {
      target.tvDecrease = null;
      target.tvDecreaseDesc = null;
      target.ivRight = null;
      target.promotionRl = null;
    }
  }
