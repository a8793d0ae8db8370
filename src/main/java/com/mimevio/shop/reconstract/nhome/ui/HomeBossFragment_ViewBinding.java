/*
 * Fills the five view fields of HomeBossFragment from the inflated layout. It connects the
 * floating image and its close button to floatingViewClick and closeFloatView with debounced
 * listeners that ignore rapid repeat taps. unbind reverses this by nulling the fields, removing
 * both listeners and clearing target, so those fields read null afterwards.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class HomeBossFragment_ViewBinding<T extends HomeBossFragment> implements Unbinder {
    protected T target;

    private View floatingPicView;

    private View floatingCancelView;

    @UiThread
    public HomeBossFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.floatingViewLayout_RL = Utils.findRequiredViewAsType(source, R.id.rl_home_floating_big_operation_layout, "field 'floatingViewLayout_RL'", RelativeLayout.class);
        // The floating picture view is both the floatingViewPic_IV field and a click target, so it
        // is found once and then cast; castView fails if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_home_floating_view_pic, "field 'floatingViewPic_IV' and method 'floatingViewClick'");
        target.floatingViewPic_IV = Utils.castView(view, R.id.iv_home_floating_view_pic, "field 'floatingViewPic_IV'", ImageView.class);
        floatingPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.floatingViewClick();
            }
        });
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.backToTop = Utils.findRequiredViewAsType(source, R.id.civ_home_fragment_back_to_top, "field 'backToTop'", GoTopImageView.class);
        target.homeMain_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_home_main, "field 'homeMain_PTRLV'", PullToRefreshRecycleView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_fragment_home, "field 'loadingLayout'", YMTLoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_floating_view_cancel, "method 'closeFloatView'");
        floatingCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeFloatView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.floatingViewLayout_RL = null;
        target.floatingViewPic_IV = null;
        target.backToTop = null;
        target.homeMain_PTRLV = null;
        target.loadingLayout = null;

        // Only the two clickable views hold listeners to remove; the other fields were assigned
        // without one.
        floatingPicView.setOnClickListener(null);
        floatingPicView = null;
        floatingCancelView.setOnClickListener(null);
        floatingCancelView = null;

        this.target = null;
    }
}
