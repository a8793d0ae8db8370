/*
 * Assigns the seller icon, seller name, level and seller-info container views of a
 * SellerViewHolder from a source view, and clears those four fields on unbind. Every id must be
 * present in the source layout, since each required-view lookup throws otherwise. The holder is
 * kept in target so that unbind can reach its fields later.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.widgets.LevelView;

public class CartSaveOrderListAdapter$SellerViewHolder_ViewBinding<T extends CartSaveOrderListAdapter.SellerViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CartSaveOrderListAdapter$SellerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.circleSellerIcon = Utils.findRequiredViewAsType(source, R.id.circle_sellerIcon, "field 'circleSellerIcon'", CircleImageView.class);
        target.tvSellerNameOrder = Utils.findRequiredViewAsType(source, R.id.tv_seller_name_order, "field 'tvSellerNameOrder'", TextView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.levelView, "field 'levelView'", LevelView.class);
        target.llSellerInfo = Utils.findRequiredViewAsType(source, R.id.llSellerInfo, "field 'llSellerInfo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; calling unbind again throws because target was set to
        // null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.circleSellerIcon = null;
        target.tvSellerNameOrder = null;
        target.levelView = null;
        target.llSellerInfo = null;

        this.target = null;
    }
}
