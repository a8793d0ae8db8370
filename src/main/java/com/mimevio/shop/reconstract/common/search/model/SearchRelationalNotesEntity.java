/*
 * Row model for related notes: a title, a note count, the current keyword, two flags and a filter
 * click listener, typed as SearchEventListener like the other row entities.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;

import java.io.Serializable;

/**
 * 相关笔记，包含搜索笔记功能
 */
public class SearchRelationalNotesEntity implements SearchEventListener, Serializable {
    public String title;
    public int noteCount;
    public boolean isForCategory; // 是否用于品牌下的品类
    public boolean canSearch; // 是否需要地址跳转
    public String curKeyword;
    public SearchFilterClickListener listener;
}
