/*
 * ButterKnife view binder for the two-cell suggestion row holder. inject finds the two clickable
 * containers and the two text views in an inflated row and stores them on the holder. reset clears
 * all four references so the holder no longer points at that row.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class MatchWordsFragment$MatchWordsAdapter$MatchWordViewHolder$$ViewInjector<T extends MatchWordsFragment.MatchWordsAdapter.MatchWordViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row layout lacking any of the four ids fails here rather than
   * leaving a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_adapter_item_search_match_words_word1, "field 'word1_RL'");
    target.word1_RL = finder.castView(view, R.id.rl_adapter_item_search_match_words_word1, "field 'word1_RL'");
    view = finder.findRequiredView(source, R.id.rl_adapter_item_search_match_words_word2, "field 'word2_RL'");
    target.word2_RL = finder.castView(view, R.id.rl_adapter_item_search_match_words_word2, "field 'word2_RL'");
    view = finder.findRequiredView(source, R.id.tv_adapter_item_search_match_words_word1, "field 'word1_TV'");
    target.word1_TV = finder.castView(view, R.id.tv_adapter_item_search_match_words_word1, "field 'word1_TV'");
    view = finder.findRequiredView(source, R.id.tv_adapter_item_search_match_words_word2, "field 'word2_TV'");
    target.word2_TV = finder.castView(view, R.id.tv_adapter_item_search_match_words_word2, "field 'word2_TV'");
  }

  @Override public void reset(T target) {
    target.word1_RL = null;
    target.word2_RL = null;
    target.word1_TV = null;
    target.word2_TV = null;
  }
}
