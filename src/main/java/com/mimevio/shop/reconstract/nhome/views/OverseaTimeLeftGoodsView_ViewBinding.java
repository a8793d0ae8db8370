/*
 * Connects an OverseaTimeLeftGoodsView to its country image, title text, countdown text and
 * product list. The constructor looks each view up by id in source and assigns it to the target's
 * field. unbind clears the fields and the target, and calling it again throws
 * IllegalStateException.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class OverseaTimeLeftGoodsView_ViewBinding<T extends OverseaTimeLeftGoodsView> implements Unbinder {

    protected T target;

    @UiThread
    public OverseaTimeLeftGoodsView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not the stated class.
        // The quoted field name appears only in that error message.
        target.ivOverseaDiscountCountryPic = Utils.findRequiredViewAsType(source, R.id.iv_oversea_discount_country_pic, "field 'ivOverseaDiscountCountryPic'", ImageView.class);
        target.tvOverseaDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_oversea_discount_title, "field 'tvOverseaDiscountTitle'", TextView.class);
        target.tvOverseaDiscountCountdown = Utils.findRequiredViewAsType(source, R.id.tv_oversea_discount_countdown, "field 'tvOverseaDiscountCountdown'", TextView.class);
        target.hrOverseaDiscountList = Utils.findRequiredViewAsType(source, R.id.hr_oversea_discount_list, "field 'hrOverseaDiscountList'", HomeOverseaHProductView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run. This binding does not support a second
        // clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivOverseaDiscountCountryPic = null;
        target.tvOverseaDiscountTitle = null;
        target.tvOverseaDiscountCountdown = null;
        target.hrOverseaDiscountList = null;


        // Nulling target last is what makes a repeated unbind throw instead of clearing the fields
        // again.
        this.target = null;
    }
}
