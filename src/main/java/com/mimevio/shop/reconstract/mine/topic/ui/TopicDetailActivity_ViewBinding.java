/*
 * Connects TopicDetailActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id, assigns it to the target's field, and sends clicks
 * on the delete and add-to-another views through debounced listeners to target.onClick. unbind
 * nulls those fields, removes both listeners and drops the target, and it can run only once.
 */
package com.mimevio.shop.reconstract.mine.topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshStaggeredGridLayout;
import com.tortanix.framework.ui.topbar.TopBar;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners.
     */
    private View deleteView;
    private View addToAnotherView;

    @UiThread
    public TopicDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_topic_detail, "field 'topBar'", TopBar.class);
        target.pullContainer = Utils.findRequiredViewAsType(source, R.id.hgv_mine_topic_detail_items, "field 'pullContainer'", PullToRefreshStaggeredGridLayout.class);
        target.select_RL = Utils.findRequiredViewAsType(source, R.id.rl_topic_detail_select, "field 'select_RL'", RelativeLayout.class);
        target.selectCount_TV = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_select_count, "field 'selectCount_TV'", TextView.class);
        View view;
        // The delete view is found once and serves both as the selectDelete_IV field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.rl_topic_detail_select_delete, "field 'selectDelete_IV' and method 'onClick'");
        target.selectDelete_IV = Utils.castView(view, R.id.rl_topic_detail_select_delete, "field 'selectDelete_IV'", RelativeLayout.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The add button has no field; only its view is kept, for its listener.
        view = Utils.findRequiredView(source, R.id.tv_topic_detail_select_add_to_another, "method 'onClick'");
        addToAnotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topBar = null;
        target.pullContainer = null;
        target.select_RL = null;
        target.selectCount_TV = null;
        target.selectDelete_IV = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        addToAnotherView.setOnClickListener(null);
        addToAnotherView = null;

        this.target = null;
    }
}
