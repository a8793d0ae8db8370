/*
 * Connects SearchConditionFragment's five view fields to their views in the inflated layout. The
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which throws when a
 * view is missing or has another type. unbind sets those fields to null and drops the target.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.diary.view.FlowLayout;

public class SearchConditionFragment_ViewBinding<T extends SearchConditionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchConditionFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The lookups assign straight into the fragment's package-private fields, so those fields
        // must not be private.
        target.recentSearch_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_recent_search_container, "field 'recentSearch_RL'", RelativeLayout.class);
        target.clearRecent_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_condition_recent_delete, "field 'clearRecent_IV'", ImageView.class);
        target.recentSearch_FL = Utils.findRequiredViewAsType(source, R.id.fl_search_condition_fragment_recent_search_container, "field 'recentSearch_FL'", FlowLayout.class);
        target.hotWords_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_condition_hot_words_container, "field 'hotWords_RL'", RelativeLayout.class);
        target.hotWords_FL = Utils.findRequiredViewAsType(source, R.id.fl_search_condition_fragment_hotwords_container, "field 'hotWords_FL'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recentSearch_RL = null;
        target.clearRecent_IV = null;
        target.recentSearch_FL = null;
        target.hotWords_RL = null;
        target.hotWords_FL = null;

        this.target = null;
    }
}
