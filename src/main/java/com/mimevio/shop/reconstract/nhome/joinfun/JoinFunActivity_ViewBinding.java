/*
 * ButterKnife binding for JoinFunActivity. The constructor looks up each required view under the
 * source view, casts it, stores it in the activity's matching field, then wires the title-bar back
 * image to finishActivity. unbind undoes all of this and may run only once.
 */
package com.mimevio.shop.reconstract.nhome.joinfun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 * Description :凑热闹详情页 view 注入
 */
public class JoinFunActivity_ViewBinding<T extends JoinFunActivity> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public JoinFunActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ymtll_join_fun_home, "field 'loadingLayout'", YMTLoadingLayout.class);
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.ptrlv_join_fun_list, "field 'refreshListView'", PullToRefreshListView.class);
        target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_home_header_message, "field 'msgView'", ActionBarMoreView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_title, "field 'tvTitle'", TextView.class);
        target.counterDown = Utils.findRequiredViewAsType(source, R.id.htc_include_titlebar_timecounter, "field 'counterDown'", HeaderTimeCounter.class);

        backView = Utils.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
        // finishActivity once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingLayout = null;
        target.refreshListView = null;
        target.msgView = null;
        target.tvTitle = null;
        target.counterDown = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
