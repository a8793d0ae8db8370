/*
 * Binds one grid cell's ViewHolder to its name label, product image and checked overlay, and
 * clears those fields again in unbind. ButterKnife.bind in the ViewHolder constructor reaches this
 * class by the holder's class name with _ViewBinding appended.
 */
package com.mimevio.shop.reconstract.user.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ChoiceInterestFragment$GridViewAdapter$ViewHolder_ViewBinding<T extends ChoiceInterestFragment.GridViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ChoiceInterestFragment$GridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the cell layout lacks the id or the view has another type, and the
        // quoted field name appears in that error message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgProductType = Utils.findRequiredViewAsType(source, R.id.img_productType, "field 'imgProductType'", ImageView.class);
        target.relaProductTypeChecked = Utils.findRequiredViewAsType(source, R.id.rela_productTypeChecked, "field 'relaProductTypeChecked'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.imgProductType = null;
        target.relaProductTypeChecked = null;

        this.target = null;
    }
}
