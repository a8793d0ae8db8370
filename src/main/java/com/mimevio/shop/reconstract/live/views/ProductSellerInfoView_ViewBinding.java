/*
 * Connects the ProductSellerInfoView fields to the views in its layout. The constructor finds each
 * id under source, checks the view's type and assigns it to the target's field. unbind sets the
 * same fields back to null and drops target, so a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.widgets.FollowButton;

import it.sephiroth.android.library.widget.HListView;

/**
 * The type parameter lets the same binder serve ProductSellerInfoView or any subclass of it.
 */
public class ProductSellerInfoView_ViewBinding<T extends ProductSellerInfoView> implements Unbinder {

    /**
     * Non-null while bound; unbind uses null to detect that it already ran.
     */
    protected T target;

    /**
     * Must run on the UI thread; findRequiredViewAsType fails with an exception naming the quoted
     * field when an id is missing or has the wrong view type, so every id listed here must exist
     * in the inflated layout.
     */
    @UiThread
    public ProductSellerInfoView_ViewBinding(T target, View source) {
        this.target = target;

        // Fields are assigned directly from this class, which is why the bound fields in the view
        // cannot be private.
        target.provider_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_provider, "field 'provider_TV'", TextView.class);
        target.sellerLogo_AMV = Utils.findRequiredViewAsType(source, R.id.amv_prod_detail_sellerinfo_avatar, "field 'sellerLogo_AMV'", AvatarMedalView.class);
        target.sellerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_seller_name, "field 'sellerName_TV'", TextView.class);
        target.sellerSelvel_GSLV = Utils.findRequiredViewAsType(source, R.id.gslv_product_seller_info_level, "field 'sellerSelvel_GSLV'", GlobalSellerLevelView.class);
        target.sellerCountryFlag_GCFV = Utils.findRequiredViewAsType(source, R.id.gslv_product_seller_info_country, "field 'sellerCountryFlag_GCFV'", GlobalCountryFlagView.class);
        target.sellerFans_GCFV = Utils.findRequiredViewAsType(source, R.id.gslv_product_seller_info_fans_num, "field 'sellerFans_GCFV'", GlobalCountryFlagView.class);
        target.sellerInProduct_FB = Utils.findRequiredViewAsType(source, R.id.fb_product_follow_seller, "field 'sellerInProduct_FB'", FollowButton.class);
        target.sellerLiveCoupons_HLV = Utils.findRequiredViewAsType(source, R.id.list_seller_live_coupons, "field 'sellerLiveCoupons_HLV'", HListView.class);
        target.sellerPodNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_seller_prods_num, "field 'sellerPodNum_TV'", TextView.class);
        target.compositePoint_TV = Utils.findRequiredViewAsType(source, R.id.tv_seller_composite_point, "field 'compositePoint_TV'", TextView.class);
        target.compositePointTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_seller_composite_tip, "field 'compositePointTip_TV'", TextView.class);
        target.deliveryPoint_TV = Utils.findRequiredViewAsType(source, R.id.tv_seller_delivery_point, "field 'deliveryPoint_TV'", TextView.class);
        target.servicePoint_TV = Utils.findRequiredViewAsType(source, R.id.tv_seller_service_point, "field 'servicePoint_TV'", TextView.class);
        target.customerPoint_TV = Utils.findRequiredViewAsType(source, R.id.tv_seller_rating_point, "field 'customerPoint_TV'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version so these fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Every field set in the constructor is cleared here, the same fourteen.
        target.provider_TV = null;
        target.sellerLogo_AMV = null;
        target.sellerName_TV = null;
        target.sellerSelvel_GSLV = null;
        target.sellerCountryFlag_GCFV = null;
        target.sellerFans_GCFV = null;
        target.sellerInProduct_FB = null;
        target.sellerLiveCoupons_HLV = null;
        target.sellerPodNum_TV = null;
        target.compositePoint_TV = null;
        target.compositePointTip_TV = null;
        target.deliveryPoint_TV = null;
        target.servicePoint_TV = null;
        target.customerPoint_TV = null;

        // Clearing target makes the guard above throw on a second call.
        this.target = null;
    }

}
