/*
 * Row model that holds related keywords and a filter click listener, typed as SearchEventListener
 * so it fits a SearchLineDataEntity cell.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;

import java.io.Serializable;
import java.util.List;

public class SearchRelationalKeywordEntity implements SearchEventListener, Serializable {
    public List<String> keywords;
    public SearchFilterClickListener listener;
}
