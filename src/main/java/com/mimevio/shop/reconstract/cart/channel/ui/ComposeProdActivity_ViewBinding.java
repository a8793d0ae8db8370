/*
 * Butter Knife binding for ComposeProdActivity. It finds each required view under source and fills
 * the activity's fields. The back and settle views both send debounced clicks to target.onClick,
 * which branches on the view id. Item taps on the product list go to selectItem. The three
 * listened views are kept so unbind can detach their listeners after nulling the fields, and a
 * second unbind throws.
 */
package com.mimevio.shop.reconstract.cart.channel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ComposeProdActivity_ViewBinding<T extends ComposeProdActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewProdList;

  private View viewSettleAccounts;

  @UiThread
  public ComposeProdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both this listener and the settle listener pass the clicked view, which is how onClick
        // tells the two apart.
        target.onClick(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prod_list, "field 'prodList' and method 'selectItem'");
    target.prodList = Utils.castView(view, R.id.prod_list, "field 'prodList'", ListView.class);
    viewProdList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.selectItem(parent, itemView, position, id);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFareWarn = Utils.findRequiredViewAsType(source, R.id.tv_fare_warn, "field 'tvFareWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle_accounts, "field 'tvSettleAccounts' and method 'onClick'");
    target.tvSettleAccounts = Utils.castView(view, R.id.tv_settle_accounts, "field 'tvSettleAccounts'", TextView.class);
    viewSettleAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCount = null;
    target.prodList = null;
    target.tvTotalPrice = null;
    target.tvFareWarn = null;
    target.tvSettleAccounts = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    ((AdapterView<?>) viewProdList).setOnItemClickListener(null);
    viewProdList = null;
    viewSettleAccounts.setOnClickListener(null);
    viewSettleAccounts = null;

    this.target = null;
  }
}
