/*
 * Binds the activity's annotated view fields to views found in a source view and wires the back
 * button's click to finishActivity. unbind undoes all of this. The constructor looks up each
 * required id and casts it to the field's type, so a missing view or wrong type fails at bind
 * time. unbind may run only once: it nulls every field, detaches the click listener and clears
 * target, so a second call throws.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.comment.CommentLayout;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class LiveAskSellerActivity_ViewBinding<T extends LiveAskSellerActivity> implements Unbinder {

    /**
     * Held until unbind, and null afterwards.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View backButton;

    @UiThread
    public LiveAskSellerActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_title, "field 'title_TV'", TextView.class);
        target.mTimeCounter_HTC = Utils.findRequiredViewAsType(source, R.id.htc_include_titlebar_timecounter, "field 'mTimeCounter_HTC'", HeaderTimeCounter.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.cl_ask_buyer, "field 'commentLayout'", CommentLayout.class);
        target.headerMsg_BMV = Utils.findRequiredViewAsType(source, R.id.bmv_ask_buyer_header_message, "field 'headerMsg_BMV'", BubbleMessageView.class);
        target.mProductDetail_YMTLL = Utils.findRequiredViewAsType(source, R.id.ymtll_ask_buyer, "field 'mProductDetail_YMTLL'", YMTLoadingLayout.class);
        target.mProductDetail_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_ask_buyer, "field 'mProductDetail_PTRLV'", PullToRefreshListView.class);
        target.productInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_ask_seller_product_info, "field 'productInfoLayout'", RelativeLayout.class);
        target.productInfoPic = Utils.findRequiredViewAsType(source, R.id.iv_ask_seller_product_pic, "field 'productInfoPic'", ImageView.class);
        target.productDescribe = Utils.findRequiredViewAsType(source, R.id.tv_ask_seller_product_describe, "field 'productDescribe'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.tv_ask_seller_product_price, "field 'productPrice'", TextView.class);
        // The description text names the bound method for the error raised if the back view is
        // missing.
        View view = Utils.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
        backButton = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has just
        // handled, so a rapid double tap calls finishActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title_TV = null;
        target.mTimeCounter_HTC = null;
        target.commentLayout = null;
        target.headerMsg_BMV = null;
        target.mProductDetail_YMTLL = null;
        target.mProductDetail_PTRLV = null;
        target.productInfoLayout = null;
        target.productInfoPic = null;
        target.productDescribe = null;
        target.productPrice = null;
        // The listener is removed before the reference is dropped, so the view no longer holds the
        // target through the anonymous listener.
        backButton.setOnClickListener(null);
        backButton = null;
        this.target = null;
    }
}
