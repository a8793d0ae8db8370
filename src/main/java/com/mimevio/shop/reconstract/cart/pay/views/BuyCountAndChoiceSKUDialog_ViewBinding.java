/*
 * Binds each view field of the dialog to its view id in a source view, and clears them again on
 * unbind. The constructor looks up each id with findRequiredView or findRequiredViewAsType, which
 * fail with the quoted field name when a view is missing or has the wrong type. unbind sets every
 * field and the target to null, and a second call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.FixedMaxHeightScrollView;

public class BuyCountAndChoiceSKUDialog_ViewBinding<T extends BuyCountAndChoiceSKUDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Assigns the dialog's package-private fields directly, which works because this class is in
     * the same package; marked to run on the UI thread.
     */
    @UiThread
    public BuyCountAndChoiceSKUDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.buyChoiceSKUProduct = Utils.findRequiredViewAsType(source,
                R.id.choiceSKU_product, "field 'buyChoiceSKUProduct'", BuyChoiceSKUProductView.class);
        target.buyChoiceSKUInputCount = Utils.findRequiredViewAsType(source,
                R.id.choiceSKU_inputCount, "field 'buyChoiceSKUInputCount'", BuyChoiceSKUInputCount.class);
        // These two are bound as plain View because the dialog only toggles their visibility or
        // click listener.
        target.showSize_V = Utils.findRequiredView(source, R.id.rl_prod_sku_show_size, "field 'showSize_V'");
        target.lineChoiceSpecsOrSize = Utils
                .findRequiredView(source, R.id.line_choiceSpecsOrSize, "field 'lineChoiceSpecsOrSize'");
        target.skuContent = Utils.findRequiredViewAsType(source,
                R.id.sku_content, "field 'skuContent'", LinearLayout.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close,
                "field 'imgClose'", ImageView.class);
        target.buyChoiceSKUButton = Utils.findRequiredViewAsType(source,
                R.id.choiceSKU_button, "field 'buyChoiceSKUButton'", BuyChoiceSKUButtonView.class);
        target.scrollView = Utils.findRequiredViewAsType(source,
                R.id.Scroll_productSpecific, "field 'scrollView'",
                FixedMaxHeightScrollView.class);
        target.bookTipView_TV = Utils.findRequiredViewAsType(source, R.id.tv_buy_show_book_tip,
                "field 'bookTipView_TV'", TextView.class);
    }

    /**
     * Overrides must call this so the shared fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.buyChoiceSKUProduct = null;
        target.buyChoiceSKUInputCount = null;
        target.showSize_V = null;
        target.lineChoiceSpecsOrSize = null;
        target.skuContent = null;
        target.imgClose = null;
        target.buyChoiceSKUButton = null;
        target.scrollView = null;
        target.bookTipView_TV = null;
        // Clearing the target makes any later call fail instead of clearing the fields a second
        // time.
        this.target = null;
    }
}
