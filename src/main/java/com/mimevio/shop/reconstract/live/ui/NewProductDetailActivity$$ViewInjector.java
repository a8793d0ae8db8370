/*
 * Binds the product detail screen's views to fields of a NewProductDetailActivity and wires two
 * click handlers, then clears those fields again. inject looks up each view by resource id in the
 * source, casts it to the field's type and stores it on the target. The track icon and the back
 * icon also get listeners that call openDrawableLayout and finishActivity. reset nulls the eight
 * view fields so the activity stops holding them; it belongs after inject, as the activity's
 * onDestroy does through ButterKnife.reset.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.ProductOperationView;
import com.mimevio.shop.reconstract.live.views.ProductTrackView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class NewProductDetailActivity$$ViewInjector<T extends NewProductDetailActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, since each view is stored on the target straight
        // away.
        View view = null;
        // findRequiredView throws with this description in its message if the layout has no view
        // with the id, so a missing view stops injection here.
        view = (View) finder.findRequiredView(source, R.id.tv_include_titlebar_title, "field 'title_TV'");
        // castView throws with the same description if the view is not the field's type.
        target.title_TV = (TextView) finder.castView(view, R.id.tv_include_titlebar_title, "field 'title_TV'");
        view = (View) finder.findRequiredView(source, R.id.htc_include_titlebar_timecounter, "field 'mTimeCounter_HTC'");
        target.mTimeCounter_HTC = (HeaderTimeCounter) finder.castView(view, R.id.htc_include_titlebar_timecounter, "field 'mTimeCounter_HTC'");
        view = (View) finder.findRequiredView(source, R.id.scv_productdetail_header_cart, "field 'mShopingCart_SCV'");
        target.mShopingCart_SCV = (ShoppingCartView) finder.castView(view, R.id.scv_productdetail_header_cart, "field 'mShopingCart_SCV'");
        view = (View) finder.findRequiredView(source, R.id.pov_productlist_product_operation, "field 'mProductDetail_POV'");
        target.mProductDetail_POV = (ProductOperationView) finder.castView(view, R.id.pov_productlist_product_operation, "field 'mProductDetail_POV'");
        view = (View) finder.findRequiredView(source, R.id.product_drawer_layout, "field 'product_DL'");
        target.product_DL = (DrawerLayout) finder.castView(view, R.id.product_drawer_layout, "field 'product_DL'");
        // The description names both the field and the method because this single view fills
        // showTrack_TV and also gets the click handler below.
        view = (View) finder.findRequiredView(source, R.id.iv_product_track, "field 'showTrack_TV' and method 'openDrawableLayout'");
        target.showTrack_TV = (ImageView) finder.castView(view, R.id.iv_product_track, "field 'showTrack_TV'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens the drawer and loads the track list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.openDrawableLayout();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.abmv_productdetail_header_more, "field 'prodDetail_ABMV'");
        target.prodDetail_ABMV = (ActionBarMoreView) finder.castView(view, R.id.abmv_productdetail_header_more, "field 'prodDetail_ABMV'");
        view = (View) finder.findRequiredView(source, R.id.product_detail_track, "field 'productTrack_PTV'");
        target.productTrack_PTV = (ProductTrackView) finder.castView(view, R.id.product_detail_track, "field 'productTrack_PTV'");
        // The back icon is looked up only for its click handler and has no field, so reset below
        // has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    public void reset(T target) {

        // Only the fields are nulled; the listeners set in inject stay on the views.
        target.title_TV = null;
        target.mTimeCounter_HTC = null;
        target.mShopingCart_SCV = null;
        target.mProductDetail_POV = null;
        target.product_DL = null;
        target.showTrack_TV = null;
        target.prodDetail_ABMV = null;
        target.productTrack_PTV = null;
    }
}
