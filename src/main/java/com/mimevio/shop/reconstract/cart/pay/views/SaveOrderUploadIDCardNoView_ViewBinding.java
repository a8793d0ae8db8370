/*
 * Assigns SaveOrderUploadIDCardNoView's tip text, container and ID input by id from the inflated
 * layout, and nulls them on unbind. ButterKnife.bind locates this class by the view's class name.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SaveOrderUploadIDCardNoView_ViewBinding<T extends SaveOrderUploadIDCardNoView>
        implements Unbinder {
    protected T target;

    @UiThread
    public SaveOrderUploadIDCardNoView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has the wrong view type. The quoted field
        // name appears in that error.
        target.tv_needUploadIDCardTip =
                Utils.findRequiredViewAsType(source, R.id.tv_needUploadIDCardTip,
                        "field 'tv_needUploadIDCardTip'", TextView.class);
        target.rela_uploadIDCard = Utils.findRequiredViewAsType(source, R.id.rela_uploadIDCard,
                "field 'rela_uploadIDCard'", RelativeLayout.class);
        target.edit_uploadIDCardNum = Utils.findRequiredViewAsType(source, R.id.edit_uploadIDCardNum,
                "field 'edit_uploadIDCardNum'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tv_needUploadIDCardTip = null;
        target.rela_uploadIDCard = null;
        target.edit_uploadIDCardNum = null;

        // Clearing the target makes the null check above catch a repeated unbind.
        this.target = null;
    }
}
