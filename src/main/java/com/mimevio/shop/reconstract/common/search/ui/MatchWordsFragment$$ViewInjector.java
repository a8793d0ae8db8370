/*
 * ButterKnife view binder for MatchWordsFragment. inject looks up the required list view by its
 * layout id and assigns it to matchWords_LV, failing if the layout has no such view. reset clears
 * that reference again.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class MatchWordsFragment$$ViewInjector<T extends MatchWordsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_search_match_words, "field 'matchWords_LV'");
    target.matchWords_LV = finder.castView(view, R.id.gv_search_match_words, "field 'matchWords_LV'");
  }

  @Override public void reset(T target) {
    target.matchWords_LV = null;
  }
}
