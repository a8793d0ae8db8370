/*
 * Row model that pairs two cells, each typed as SearchEventListener, so any entity implementing
 * that interface can fill either side.
 */
package com.mimevio.shop.reconstract.common.search.model;

import com.mimevio.shop.reconstract.common.search.listener.SearchEventListener;

import java.io.Serializable;

public class SearchLineDataEntity implements SearchEventListener, Serializable {
    public boolean isSingle; // 单元素行显示
    public SearchEventListener leftObject;
    public SearchEventListener rightObject;
    public String curKeyword;
}
