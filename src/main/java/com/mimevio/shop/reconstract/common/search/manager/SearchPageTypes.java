/*
 * Maps a numeric search page type to its page name string; only 1, 2, 4 and 8 are mapped, and any
 * other value gives an empty string.
 */
package com.mimevio.shop.reconstract.common.search.manager;

public class SearchPageTypes {

    public static String getPageName(int type) {
        // Types that match no case, such as 3 or 0, fall through and return this empty string.
        String result = "";
        switch (type) {
            case 1:
                result = "qqyh_search_page";
                break;
            case 2:
                result = "search_note_result";
                break;
            case 4:
                result = "search_seller_result";
                break;
            case 8:
                result = "sellerhome_search";
                break;
        }
        return result;
    }
}
