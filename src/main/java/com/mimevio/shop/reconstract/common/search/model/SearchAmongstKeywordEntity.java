/*
 * Row model for related keywords. It carries the keyword list, the current keyword, a click
 * listener for the related-keyword view and two tracking indexes, and it implements
 * SearchEventListener, the type SearchLineDataEntity uses for its cells.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.common.search.views.SearchRelationalKeywordView;

import java.io.Serializable;
import java.util.List;

public class SearchAmongstKeywordEntity implements SearchEventListener, Serializable {

    public List<String> keywords;
    public String ref_keywords;
    public SearchRelationalKeywordView.KeywordClickListener listener;
    public String curKeyword;
    /** 如果列表中有相关关键字模块,埋点会用到 */
    public int index;
    public String moduleIndex;
}
