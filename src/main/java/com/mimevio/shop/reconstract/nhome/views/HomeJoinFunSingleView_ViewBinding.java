/*
 * Binds the seven display views of a HomeJoinFunSingleView to its fields and releases them on
 * unbind. The constructor looks up each view by id under source and assigns it to the target,
 * which bindEntity then fills. unbind nulls the seven fields and the target, so calling it twice
 * throws.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

/**
 * @ClassName: com.mimevio.shop.reconstract.nhome.views.HomeJoinFunSingleView_ViewBinding
 * @Description: 大家都在买单个商品ViewBinding
 */
public class HomeJoinFunSingleView_ViewBinding<T extends HomeJoinFunSingleView> implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public HomeJoinFunSingleView_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail with an exception naming
        // the field, so the layout must contain all seven ids.
        target.productPic = Utils.findRequiredViewAsType(source, R.id.asiv_home_join_fun_pic, "field 'productPic'", AutoScaleImageView.class);
        target.buyerName = Utils.findRequiredViewAsType(source, R.id.tv_home_join_fun_name, "field 'buyerName'", TextView.class);
        target.buyTime = Utils.findRequiredViewAsType(source, R.id.tv_home_join_fun_time, "field 'buyTime'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_join_fun_product_title, "field 'productTitle'", TextView.class);
        target.avatarMedalView = Utils.findRequiredViewAsType(source, R.id.amv_home_join_fun_avatar, "field 'avatarMedalView'", AvatarMedalView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_join_fun_price, "field 'tvPrice'", TextView.class);
        target.tvHasBuy = Utils.findRequiredViewAsType(source, R.id.tv_home_join_fun_has_buy, "field 'tvHasBuy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.productPic = null;
        target.buyerName = null;
        target.buyTime = null;
        target.productTitle = null;
        target.avatarMedalView = null;
        target.tvPrice = null;
        target.tvHasBuy = null;

        this.target = null;
    }
}
