/*
 * Connects SearchMatchWordsFragment's ListView field to R.id.gv_search_match_words through
 * Utils.findRequiredViewAsType, which throws when the view is missing or has another type. unbind
 * sets the field to null and drops the target, and a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchMatchWordsFragment_ViewBinding<T extends SearchMatchWordsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchMatchWordsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.matchWords_LV = Utils.findRequiredViewAsType(source, R.id.gv_search_match_words, "field 'matchWords_LV'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.matchWords_LV = null;

        this.target = null;
    }
}
