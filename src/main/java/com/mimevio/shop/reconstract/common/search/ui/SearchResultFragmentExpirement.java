/*
 * Result list fragment that owns its own SearchAdapterExperiment and SearchControllerNew. It hands
 * the controller the loading layout, the sticky filter view and a load-more dispenser for the
 * list. A caller first stores a search type and keyword with setSearchTypeAndKeywords and then
 * calls loadResult, which asks the controller to refresh with them.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.adapter.SearchAdapterExperiment;
import com.mimevio.shop.reconstract.common.search.manager.SearchControllerNew;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterView;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragmentExpirement extends BaseFragment {

    @InjectView(R.id.ptrlv_search_list)
    PullToRefreshListView search_PTRLV;

    @InjectView(R.id.ymtll_search_result)
    YMTLoadingLayout loadingLayout;

    @InjectView(R.id.sfv_search_filter_view)
    SearchFilterView stickyView;

    private SearchAdapterExperiment mSearchAdapterExperiment;
    private SearchControllerNew mSearchControllerNew;

    //加载更多
    private LoadViewDispenser loadViewDispenser;
    private LoadMoreEvents loadMoreEvents;

    private List<String> cur_keywords_list = new ArrayList<>();
    private String cur_search_keyword = "";
    private int cur_search_type = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creating the adapter and controller here means they exist before onCreateView calls
        // initListView, which passes views to the controller.
        initParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_new, container, false);

        ButterKnife.inject(this, view);

        initListView();

        return view;
    }

    private void initListView() {

        // Needs the views already bound, so it is called only after ButterKnife.inject in
        // onCreateView.
        mSearchControllerNew.setLoadingLayout(loadingLayout);
        mSearchControllerNew.setmStickyView(stickyView);

        loadViewDispenser = new LoadViewDispenser(getActivity(), search_PTRLV.getRefreshableView());
        loadMoreEvents = loadViewDispenser.getLoadMoreEvents();

        mSearchControllerNew.setLoadViewDispenser(loadViewDispenser);

        search_PTRLV.getRefreshableView().setAdapter(mSearchAdapterExperiment);
    }

    private void initParams() {
        mSearchAdapterExperiment = new SearchAdapterExperiment(getActivity());
        mSearchControllerNew = new SearchControllerNew(getActivity());

        mSearchControllerNew.setmSearchAdapterExpirement(mSearchAdapterExperiment);
    }

    /**
     * Only stores the values; loadResult must be called to run the search.
     */
    public void setSearchTypeAndKeywords(int type, String keywords) {
        // The type passed in is stored as given.
        this.cur_search_type = type;
        this.cur_search_keyword = keywords;
    }

    public void loadResult() {
        // Nothing is requested while the keyword is null or empty, so calling loadResult before
        // setSearchTypeAndKeywords does nothing. The type stays -1 until it is set.
        if (!TextUtils.isEmpty(cur_search_keyword)) {
            mSearchControllerNew.refreshData(cur_search_type, cur_search_keyword);
        }
    }
}
