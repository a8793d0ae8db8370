/*
 * Binds the confirmation screen's five annotated view fields by id when constructed and clears
 * them in unbind.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.views.CartSaveOrderBottomView;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.mimevio.shop.ui.view.CustomRelativeLayout;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class CartSaveOrderActivity_ViewBinding<T extends CartSaveOrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CartSaveOrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws, and the
        // message names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GeneralTitleBarView.class);
        target.saveOrderBottom = Utils.findRequiredViewAsType(source, R.id.saveOrder_bottom, "field 'saveOrderBottom'",
                CartSaveOrderBottomView.class);
        target.lvPullToRefresh = Utils.findRequiredViewAsType(source, R.id.lvPullToRefresh, "field 'lvPullToRefresh'",
                PullToRefreshListView.class);
        target.relaContent = Utils.findRequiredViewAsType(source, R.id.rela_content, "field 'relaContent'",
                CustomRelativeLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb_ConfirmSaveOrder, "field 'pb'",
                DotLoadingAnimView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws because the target is already null; the first call nulls
        // every bound field and the target.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.saveOrderBottom = null;
        target.lvPullToRefresh = null;
        target.relaContent = null;
        target.pb = null;

        this.target = null;
    }
}
