/*
 * Implements SearchFilterClickListener and several extra search callbacks with empty bodies, so a
 * subclass overrides only those it needs. It also carries one untyped data object.
 */
package com.mimevio.shop.reconstract.common.search.base;

import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.mimevio.shop.reconstract.common.search.model.BrandSimpleEntity;

/**
 * 搜索相关通用的监听器
 *
 */
public class SearchListenerAdapter implements SearchFilterClickListener {
    /**
     * Stored and returned as given; callers must cast it back to the type they put in.
     */
    protected Object data;

    public void relationalNotesViewClick(String reqWord) {

    }

    public void relationalNotesViewClick(String noteCode, boolean isFoldValue, boolean isNoteBookList) {

    }

    @Override
    public void filterItemClick(int triggerVewId, String filterKey, int checkIndex) {

    }

    public void countryFilterClick(int countryId) {

    }

    /**
     * The three relationalNotesViewClick overloads differ only in their parameters, so a subclass
     * must override the exact signature its caller uses.
     */
    public void relationalNotesViewClick(String categoryCode, boolean isCategroy) {

    }

    @Override
    public void relationalKeywordClick(String keyword) {

    }

    public void subCategoryClick(BrandSimpleEntity brandEntity) {

    }

    public void deliveryFilterClick(int overseaType) {

    }

    public Object getdata() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
