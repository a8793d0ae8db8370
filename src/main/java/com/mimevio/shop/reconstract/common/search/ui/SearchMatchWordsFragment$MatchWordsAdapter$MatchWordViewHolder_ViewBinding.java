/*
 * Connects the two RelativeLayout and two TextView fields of a match-word row holder to views in
 * that row. The constructor looks up each id with Utils.findRequiredViewAsType, which throws when
 * a view is missing or has another type. unbind sets the four fields to null and drops the target;
 * a second unbind throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchMatchWordsFragment$MatchWordsAdapter$MatchWordViewHolder_ViewBinding<T extends SearchMatchWordsFragment.MatchWordsAdapter.MatchWordViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchMatchWordsFragment$MatchWordsAdapter$MatchWordViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The holder's fields are package-private so this class, in the same package, can assign
        // them.
        target.word1_RL = Utils.findRequiredViewAsType(source, R.id.rl_adapter_item_search_match_words_word1, "field 'word1_RL'", RelativeLayout.class);
        target.word2_RL = Utils.findRequiredViewAsType(source, R.id.rl_adapter_item_search_match_words_word2, "field 'word2_RL'", RelativeLayout.class);
        target.word1_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_search_match_words_word1, "field 'word1_TV'", TextView.class);
        target.word2_TV = Utils.findRequiredViewAsType(source, R.id.tv_adapter_item_search_match_words_word2, "field 'word2_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.word1_RL = null;
        target.word2_RL = null;
        target.word1_TV = null;
        target.word2_TV = null;

        this.target = null;
    }
}
