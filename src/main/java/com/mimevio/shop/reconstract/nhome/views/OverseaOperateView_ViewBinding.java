/*
 * Connects an OverseaOperateView to its four slot views. The constructor looks each slot up by id
 * in source and assigns it to the target's field. unbind clears those fields and then the target
 * reference, so a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class OverseaOperateView_ViewBinding<T extends OverseaOperateView> implements Unbinder {

    protected T target;

    @UiThread
    public OverseaOperateView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used only in that error message.
        target.overseaOperateSingleOne = Utils.findRequiredViewAsType(source, R.id.oversea_operate_single_one, "field 'overseaOperateSingleOne'", OverseaOperateSingleView.class);
        target.overseaOperateSingleTwo = Utils.findRequiredViewAsType(source, R.id.oversea_operate_single_two, "field 'overseaOperateSingleTwo'", OverseaOperateSingleView.class);
        target.overseaOperateSingleThree = Utils.findRequiredViewAsType(source, R.id.oversea_operate_single_three, "field 'overseaOperateSingleThree'", OverseaOperateSingleView.class);
        target.overseaOperateSingleFour = Utils.findRequiredViewAsType(source, R.id.oversea_operate_single_four, "field 'overseaOperateSingleFour'", OverseaOperateSingleView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run. Each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.overseaOperateSingleOne = null;
        target.overseaOperateSingleTwo = null;
        target.overseaOperateSingleThree = null;
        target.overseaOperateSingleFour = null;


        // Clearing target last is what makes a repeated unbind take the exception path above.
        this.target = null;
    }
}
