/*
 * Search screen that shows a SearchAdapterExperiment in a pull-to-refresh list driven by a
 * SearchControllerNew. The controller is also given load-more paging and a loading layout. Tapping
 * the search button asks the controller to refresh with the input text and then hides the
 * keyboard, and the back button closes the screen.
 */
package com.mimevio.shop.reconstract.common.search.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.adapter.SearchAdapterExperiment;
import com.mimevio.shop.reconstract.common.search.manager.SearchControllerNew;
import com.mimevio.shop.reconstract.widgets.EnhanceEditText;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreEvents;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreHandler;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class SearchNewActivity extends BaseActivity {

    SearchControllerNew mSearchControllerNew;

    SearchAdapterExperiment mSearchAdapterExperiment;
    LoadViewDispenser loadViewDispenser;
    LoadMoreEvents loadMoreEvents;

    @InjectView(R.id.iv_return)
    ImageView retrun_IV;
    @InjectView(R.id.eet_search_input)
    EnhanceEditText searchInput_EET;
    @InjectView(R.id.tv_search)
    TextView search_TV;
    @InjectView(R.id.ptrflv_search_list)
    PullToRefreshListView list_PTRFLV;
    @InjectView(R.id.ymtll_search_new_activity)
    YMTLoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);

        // Views are bound before initListView and initView use them. initParams runs first so the
        // adapter and controller already exist when the list is wired.
        ButterKnife.inject(this);
        initParams();

        initListView();
        initView();
    }

    private void initParams() {
        mSearchAdapterExperiment = new SearchAdapterExperiment(this);
        mSearchControllerNew = new SearchControllerNew(this);

        mSearchControllerNew.setmSearchAdapterExpirement(mSearchAdapterExperiment);
    }

    private void initListView() {
        // The dispenser attaches load-more handling to the inner ListView of the pull-to-refresh
        // wrapper, and its load-more events are forwarded to the controller's loadMore.
        loadViewDispenser = new LoadViewDispenser(this, list_PTRFLV.getRefreshableView());
        loadMoreEvents = loadViewDispenser.getLoadMoreEvents();
        list_PTRFLV.getRefreshableView().setAdapter(mSearchAdapterExperiment);

        loadViewDispenser.getLoadMoreEvents().setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                mSearchControllerNew.loadMore();
            }
        });

        mSearchControllerNew.setLoadViewDispenser(loadViewDispenser);
        mSearchControllerNew.setLoadingLayout(loadingLayout);
    }

    private void initView() {

        search_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type 2 with the raw input text; no check for an empty keyword is made
                // here.
                mSearchControllerNew.refreshData(2, searchInput_EET.getText().toString());

                // The keyboard is hidden about 100 ms later on the thread that handled the click,
                // after the refresh call has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlobalUtil.hideKeyboard(searchInput_EET);
                    }
                }, 100);
            }
        });

        retrun_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
