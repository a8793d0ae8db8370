/*
 * Navigation callbacks for moving between result, match and condition screens, updating history
 * and hiding the keyboard.
 */
package com.mimevio.shop.reconstract.common.search.listener;

public interface SearchPageJumper {

    void goToResultFragment(String name);
    void goToResultFragment(int type, String categoryId);
    void goToMatchFragment(String keyword);
    void goToConditionFragment();
    void updateSearchHistoryWord(String keyword);
    void clickToHideKeyboard();

}
