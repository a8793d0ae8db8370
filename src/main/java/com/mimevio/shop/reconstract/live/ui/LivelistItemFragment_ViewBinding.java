/*
 * Finds the fragment's three bound views by id and assigns them to its fields. unbind clears those
 * fields and may run only once.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class LivelistItemFragment_ViewBinding<T extends LivelistItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LivelistItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view has
        // another type. The quoted field name appears in that error.
        target.mLiveLoading_YMTLL = Utils.findRequiredViewAsType(source, R.id.ymtll_live_list, "field 'mLiveLoading_YMTLL'", YMTLoadingLayout.class);
        target.liveList_PTRLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_live_list, "field 'liveList_PTRLV'", PullToRefreshRecycleView.class);
        target.gotoTop_IV = Utils.findRequiredViewAsType(source, R.id.gtiv_live_list, "field 'gotoTop_IV'", GoTopImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLiveLoading_YMTLL = null;
        target.liveList_PTRLV = null;
        target.gotoTop_IV = null;

        this.target = null;
    }
}
