/*
 * Shows note search results in a staggered grid by wiring a SearchRecycleAdapter into a
 * NoteSearchLoader and choosing loader calls from the search type. The host sets the keyword and
 * search type through the setters. recordPause and onLoadMore then branch on that type: 2 and 3
 * select different loader methods, and any other value calls nothing. A scroll listener pauses the
 * shared ImageLoader while the list moves and resumes it when idle. It also sums scroll distance
 * so the activity's search header can be shown again near the top.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.adapter.SearchRecycleAdapter;
import com.mimevio.shop.reconstract.common.search.manager.NoteSearchLoader;
import com.mimevio.shop.reconstract.common.search.manager.SearchController;
import com.mimevio.shop.reconstract.common.search.model.ScrollDirectionTouchListener;
import com.mimevio.shop.reconstract.mine.common.BaseStaggeredFragment;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.ylog.SearchTracker;

public class SearchNoteFragment extends BaseStaggeredFragment {

    /**
     * Assigned in onCreateView and null before then, which is what reload checks.
     */
    private NoteSearchLoader loader;
    private SearchRecycleAdapter adapter;

    private String keyword;
    private int searchType;

    private View headerView;
    private ScrollDirectionTouchListener noteModel;
    /**
     * Running sum of every dy since the view was created, i.e. net pixels scrolled down from the
     * top. It is reset to 0 each time the view is created.
     */
    private int scrollOffset = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_diary_stagged, container, false);
        ButterKnife.bind(this, fragmentView);

        initPage("search_note_result", "search_note_result",false);
        adapter = new SearchRecycleAdapter(getActivity());
        // The adapter is built first because the loader receives it, and createAdapter later
        // returns this same instance.
        loader = new NoteSearchLoader(adapter, createCallback());

        // Runs after adapter and loader are assigned, since createAdapter and onLoadMore here
        // depend on both.
        start();

        // Looked up in the host activity rather than this fragment's layout; this class only ever
        // sets it to VISIBLE.
        headerView = getActivity().findViewById(R.id.ll_search_header);

        noteModel = new ScrollDirectionTouchListener(builder.getRecyclerView());
        scrollOffset = 0;
        builder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both pause image loading, and idle resumes it, so loading
                // waits until the list stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING:
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoader.getInstance().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        // 滚动到顶后显示头部
                        showHeaderIfNearTop();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up; for example +300 then
                // -295 leaves 5.
                scrollOffset += dy;

            }
        });

        // Tracks the keyword held on SearchController, not this fragment's keyword field.
        SearchTracker.getInstance().trackNoteResultKeyword(SearchController.currentKeyword);

        return fragmentView;
    }

    /**
     * 滚动到顶后显示头部
     */
    private void showHeaderIfNearTop() {

        // Allows a few pixels of drift: an offset of 9 shows the header, while 10 or more leaves
        // its visibility unchanged.
        if (scrollOffset < 10) {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reruns the search for the current keyword: type 2 calls search, type 3 restarts from the
     * first page, and other types run only the base behavior.
     */
    @Override
    protected void recordPause() {
        super.recordPause();

        switch (searchType) {
            case 2:
                loader.search(keyword);
                break;
            case 3:
                loader.searchFromFirstPage(keyword);
                break;
        }
    }

    @Override
    protected void checkSessionTimeout() {
        super.checkSessionTimeout();
    }

    /**
     * Returns the instance made in onCreateView, so it is null if called earlier.
     */
    @Override
    protected YMTRecycleAdapter createAdapter() {
        return adapter;
    }

    /**
     * Paging counterpart of recordPause: type 2 uses loadNotes, type 3 uses loadNotesByPage, and
     * other types load nothing.
     */
    @Override
    protected void onLoadMore() {
        switch (searchType) {
            case 2:
                loader.loadNotes(keyword);
                break;
            case 3:
                loader.loadNotesByPage(keyword);
                break;
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only 2 and 3 lead to loader calls; the default 0 means no search or paging happens.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void reload() {

        // Before onCreateView the loader is null, so an early reload does nothing instead of
        // throwing.
        if (loader != null) {
            recordPause();
        }
    }



}
