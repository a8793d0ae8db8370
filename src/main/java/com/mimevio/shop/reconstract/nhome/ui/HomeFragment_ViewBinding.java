/*
 * Binds the ten header, loading and pager views that HomeFragment declares, and makes the search
 * input open the search page through a debounced click listener. Each view is looked up as a
 * required view of the expected type. A layout lacking one of these ids, or holding a different
 * widget type, therefore fails at bind time rather than later. unbind nulls every bound field,
 * detaches the search listener and refuses a second call.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.views.HomeTabView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View searchInputView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.animView = Utils.findRequiredViewAsType(source, R.id.dlav_fragment_next, "field 'animView'", DotLoadingAnimView.class);
    target.searchLayout_RL = Utils.findRequiredViewAsType(source, R.id.rl_home_search_layout, "field 'searchLayout_RL'", RelativeLayout.class);
    View view;
    // The search input is bound as a LinearLayout field and also kept as a raw reference in
    // searchInputView. That reference lets unbind remove the listener after the fragment field has
    // been cleared.
    target.searchInputLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_search_input, "field 'searchInputLayout' and method 'goToSearchPage'"), R.id.ll_search_input, "field 'searchInputLayout'", LinearLayout.class);
    searchInputView = view;
    // Debouncing drops rapid repeat taps, so a burst of taps opens the search page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSearchPage();
      }
    });
    target.searchTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search, "field 'searchTip_TV'", TextView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.scv_home_fragment_header_cart, "field 'cartView'", ShoppingCartView.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_home_header_message, "field 'msgView'", ActionBarMoreView.class);
    target.searchPic = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'searchPic'", ImageView.class);
    target.searchBackImage = Utils.findRequiredViewAsType(source, R.id.tv_home_search_layout_back_image, "field 'searchBackImage'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.htv_home_next_tab, "field 'tab'", HomeTabView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_home_next_pager, "field 'vp'", HomeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.animView = null;
    target.searchLayout_RL = null;
    target.searchInputLayout = null;
    target.searchTip_TV = null;
    target.cartView = null;
    target.msgView = null;
    target.searchPic = null;
    target.searchBackImage = null;
    target.tab = null;
    target.vp = null;

    // Clearing the listener releases the anonymous listener's captured reference to the fragment.
    searchInputView.setOnClickListener(null);
    searchInputView = null;

    this.target = null;
  }
}
