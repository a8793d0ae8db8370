/*
 * Loads pages of note search results, adds each page's entries to one growing row list, sends the
 * whole list to the adapter, and reports the page through resultCallback. search and
 * searchFromFirstPage reset the rows and page counter before loading. loadNotes and
 * loadNotesByPage fetch the next page without a reset. The two pairs call different SearchApi
 * endpoints, but they share pageIndex and items, so a maintainer should not mix them within one
 * result list.
 */
package com.mimevio.shop.reconstract.common.search.manager;

import com.mimevio.shop.reconstract.common.search.adapter.SearchRecycleAdapter;
import com.mimevio.shop.reconstract.common.search.model.SearchNoteResultEntity;
import com.mimevio.shop.reconstract.mine.collect.model.GlobalDiaryEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

public class NoteSearchLoader {

    private SearchApi searchApi = SearchApi.getInstance();
    /**
     * Zero-based index of the next page to request. It rises only when a request succeeds, so
     * after a failure the next call asks for the same page again.
     */
    private int pageIndex = 0;
    private SearchRecycleAdapter adapter;
    private BaseCallback resultCallback;

    /**
     * Holds every row loaded since the last reset, each wrapping one note with row view type 1.
     */
    private List<ListItem> items = new ArrayList<>();

    public NoteSearchLoader(SearchRecycleAdapter adapter, BaseCallback resultCallback) {
        this.adapter = adapter;
        this.resultCallback = resultCallback;
    }

    public void search(String keyword) {
        // The list must be cleared and the index reset before the request, otherwise the new
        // results would be added after the previous search's rows.
        items.clear();
        pageIndex = 0;
        loadNotes(keyword);
    }

    public void loadNotes(String keyword) {
        searchApi.searchNotes(keyword, pageIndex, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                onNotesLoaded(data);
            }

            @Override
            public void onFailed(HttpError error) {
                // Failures are passed through unchanged, and pageIndex is not advanced.
                resultCallback.onFailed(error);
            }
        });
    }

    public void searchFromFirstPage(String searchKey) {
        items.clear();
        pageIndex = 0;
        loadNotesByPage(searchKey);
    }

    public void loadNotesByPage(String searchKey) {
        searchApi.searchNotesByPage(searchKey, pageIndex, new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                onNotesLoaded(data);
            }

            @Override
            public void onFailed(HttpError error) {
                resultCallback.onFailed(error);
            }
        });
    }

    private void onNotesLoaded(Object data) {
        // The index is advanced before the null check, so even a null result moves on to the next
        // page.
        pageIndex++;
        SearchNoteResultEntity noteResultEntity = (SearchNoteResultEntity) data;
        if(null != noteResultEntity) {
            List<GlobalDiaryEntity> diaryEntities = noteResultEntity.list;
            for (GlobalDiaryEntity item : diaryEntities) {
                ListItem listItem = new ListItem(1,item);
                items.add(listItem);
            }
            // The adapter receives the whole list, not just the new page. An empty page still
            // calls onResult with an empty list, which lets the caller tell that no more results
            // were found.
            adapter.set(items);

            resultCallback.onResult(diaryEntities);
        }
    }

}
