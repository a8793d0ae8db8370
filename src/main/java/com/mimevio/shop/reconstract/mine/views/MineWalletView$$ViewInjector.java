/*
 * Binds the wallet icon of a MineWalletView and routes its debounced clicks to
 * showWalletPopWindow. The view's TextView fields are not bound here, because they live in the
 * popup and are looked up by hand.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class MineWalletView$$ViewInjector<T extends MineWalletView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup throws if iv_mine_wallet is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_mine_wallet, "field 'wallet_IV' and method 'showWalletPopWindow'");
    target.wallet_IV = finder.castView(view, R.id.iv_mine_wallet, "field 'wallet_IV'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showWalletPopWindow();
        }
      });
  }

  /**
   * Only the one bound field is cleared; the popup fields are left untouched.
   */
  @Override public void reset(T target) {
    target.wallet_IV = null;
  }
}
