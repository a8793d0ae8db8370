/*
 * Binds the title bar, icon and two labels of a FuliView from a view hierarchy and sends bar
 * clicks to clickFuLiBarEvent. reset clears those four fields again.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class FuliView$$ViewInjector<T extends FuliView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent, and the quoted text names the field and
    // method in the error. This one view also gets the click listener below.
    view = finder.findRequiredView(source, R.id.ll_mine_title_bar, "field 'fuLiBar_LL' and method 'clickFuLiBarEvent'");
    target.fuLiBar_LL = finder.castView(view, R.id.ll_mine_title_bar, "field 'fuLiBar_LL'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap opens the
    // page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickFuLiBarEvent();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_mine_title_fuli, "field 'showFuli_IV'");
    target.showFuli_IV = finder.castView(view, R.id.iv_mine_title_fuli, "field 'showFuli_IV'");
    view = finder.findRequiredView(source, R.id.tv_mine_title_fuli, "field 'showFuli_TV'");
    target.showFuli_TV = finder.castView(view, R.id.tv_mine_title_fuli, "field 'showFuli_TV'");
    view = finder.findRequiredView(source, R.id.tv_mine_title_fuli_tip, "field 'fuliTip_TV'");
    target.fuliTip_TV = finder.castView(view, R.id.tv_mine_title_fuli_tip, "field 'fuliTip_TV'");
  }

  /**
   * Nulling the fields drops the target's references to the bound views.
   */
  @Override public void reset(T target) {
    target.fuLiBar_LL = null;
    target.showFuli_IV = null;
    target.showFuli_TV = null;
    target.fuliTip_TV = null;
  }
}
