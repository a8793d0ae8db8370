/*
 * Binds the two HomeJoinFunSingleView slots of a HomeJoinFunView to its one and two fields, and
 * clears them on unbind. Each lookup fails with an exception if the id is absent or holds another
 * view type. unbind nulls both fields and the target, so a second call throws.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * @ClassName: com.mimevio.shop.reconstract.nhome.views.HomeJoinFunView_ViewBinding
 * @Description: 大家都在买双单个商品ViewBinding
 */
public class HomeJoinFunView_ViewBinding<T extends HomeJoinFunView> implements Unbinder {

    protected T target;

    @UiThread
    public HomeJoinFunView_ViewBinding(T target, View source) {
        this.target = target;

        target.one = Utils.findRequiredViewAsType(source, R.id.hjfsv_home_join_fun_one, "field 'one'", HomeJoinFunSingleView.class);
        target.two = Utils.findRequiredViewAsType(source, R.id.hjfsv_home_join_fun_two, "field 'two'", HomeJoinFunSingleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.one = null;
        target.two = null;

        this.target = null;
    }
}
