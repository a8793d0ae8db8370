package com.mimevio.shop.reconstract.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

import com.mimevio.shop.reconstract.common.search.manager.ProductSearchManager;
import com.mimevio.shop.reconstract.common.search.model.SearchProductParameter;
import com.mimevio.shop.reconstract.common.search.ui.SearchActivity;
import com.mimevio.shop.reconstract.common.search.ui.SearchResultFragment;
import com.mimevio.shop.reconstract.common.search.views.SearchSortView;
import com.mimevio.shop.reconstract.live.model.BrandInfo;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.settings.views.GeneralDialogFragment;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import example.shop.backend.BackendServer;

/**
 * How the program reaches the product search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Test
    public void bridgeSearchJoinsTheKeywordsIntoOneSearch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchLauncher.openSearchWithKeywordList(activity, 2, Arrays.asList("面霜", "保湿"), null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("面霜 保湿", intent.getStringExtra("search_target_keywords"));
        assertEquals(2, intent.getIntExtra("search_target_type", 0));
    }

    @Test
    public void twoSearchesLeaveTwoHistoryEntriesAndClearingAsksFirst() throws Exception {
        Stand.start(false);
        try {
            ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup().visible();
            SearchActivity activity = screen.get();
            EditText input = (EditText) activity.findViewById(R.id.eet_search_input);
            for (String word : new String[]{"Rose", "Mask"}) {
                input.getText().clear();
                input.getText().append(word);
                activity.findViewById(R.id.tv_search).performClick();
                Stand.waitFor(activity, "Green Tea Face Mask");
            }
            input.getText().clear();
            ViewGroup history = (ViewGroup) activity.findViewById(R.id.fl_search_condition_fragment_recent_search_container);
            assertEquals("[Mask, Rose]", Stand.rowTexts(history).toString());

            activity.findViewById(R.id.iv_search_condition_recent_delete).performClick();
            Stand.idle();
            DialogFragment dialog = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                dialog = f instanceof GeneralDialogFragment ? (DialogFragment) f : dialog;
            }
            assertEquals("[确定清空搜索历史吗？, 取消, 确定]", Stand.rowTexts(dialog.getDialog().getWindow().getDecorView()).toString());
            dialog.getDialog().findViewById(R.id.tv_dialog_security_button_2).performClick();
            Stand.idle();
            assertEquals(0, history.getChildCount());
            assertTrue(SearchLauncher.loadSearchHistory(true).isEmpty());
            screen.pause().stop().destroy();
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void typingOverAWordShowsOnlyTheNewWordsSuggestions() throws Exception {
        Stand.start(false);
        try {
            ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup().visible();
            EditText input = (EditText) screen.get().findViewById(R.id.eet_search_input);
            // "Rose" is typed over before its suggestions come back.
            input.getText().append("Rose");
            input.getText().replace(0, 4, "Mask");
            for (int i = 0; i < 10; i++) {
                Stand.idle();
            }
            String shown = Stand.waitForRows((ListView) screen.get().findViewById(R.id.gv_search_match_words), "Green Tea Face Mask 10 pcs");
            assertTrue(shown, shown.contains("Green Tea Face Mask 10 pcs") && !shown.contains("Rose Perfume 30ml"));
            screen.pause().stop().destroy();
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void noteSearchOpensWithTheNotesThatMatch() throws Exception {
        Stand.start(false);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                    .putExtra("search_target_keywords", "mask").putExtra("search_target_type", 2);
            ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible();
            SearchActivity activity = screen.get();
            String shown = "";
            for (int i = 0; i < 100 && !shown.contains("These masks calm my skin after a flight."); i++) {
                Stand.idle();
                shown = Stand.rowTexts(activity.getWindow().getDecorView()).toString();
            }
            assertTrue(shown, shown.contains("These masks calm my skin after a flight.") && !shown.contains("The cream absorbs fast"));
            // The screen's result list leaves the event bus when the screen goes.
            screen.pause().stop().destroy();
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aNoteSearchAnsweredAfterTheScreenStopsStillOpensTheNotes() throws Exception {
        Stand.start(false);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_target_type", 2);
            ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible();
            SearchActivity activity = screen.get();
            ((EditText) activity.findViewById(R.id.eet_search_input)).getText().append("mask");
            activity.findViewById(R.id.tv_search).performClick();
            // The user leaves before the search command's answer comes back.
            screen.pause().stop().saveInstanceState(new Bundle());
            for (int i = 0; i < 10; i++) {
                Stand.idle();
            }
            screen.start().resume();
            assertTrue(Stand.waitFor(activity, "These masks calm my skin after a flight.").contains("These masks calm my skin after a flight."));
            screen.pause().stop().destroy();
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void theResultListCanRebuildItsViewWhileTheScreenStays() throws Exception {
        Stand.start(false);
        try {
            ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup().visible();
            SearchActivity activity = screen.get();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultFragment) {
                    // Its view goes and comes back, as from the back stack, while the fragment stays.
                    activity.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                    activity.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
                    assertTrue(f.getView() != null);
                }
            }
            screen.pause().stop().destroy();
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void theActivityTabAfterClearedFiltersAddsOnlyItsBrand() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        SearchSortView sortView = new SearchSortView(activity);
        activity.setContentView(sortView);
        sortView.setActivityFilterView(new BrandInfo(1, "Sale"));
        ProdFilterEntity.FilterDetail brands = new ProdFilterEntity.FilterDetail();
        brands.type = 2;
        brands.name = "品牌";
        brands.list.add(new BrandInfo(1, "Kiln"));
        sortView.applyFilterList(new ArrayList<>(Arrays.asList(brands)));
        // The user clears the filters, then taps the activity tab.
        sortView.applyFilterList(new ArrayList<ProdFilterEntity.FilterDetail>());
        sortView.findViewById(R.id.tv_search_filter_activity).performClick();
        assertEquals("[折扣与服务:, Sale]", Stand.rowTexts(sortView.findViewById(R.id.fsv_search_filter_result)).toString());
    }

    @Test
    public void filterShowsTheResultsGroupsAndAChosenBrandNarrowsThem() throws Exception {
        Stand.start(false);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_target_keywords", "Tokyo");
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
            ListView results = ((PullToRefreshListView) activity.findViewById(R.id.ptrlv_search_list)).getRefreshableView();
            String shown = Stand.waitForRows(results, "Ceramic Rice Bowl Set");
            assertTrue(shown, shown.contains("Green Tea Face Mask"));
            // The drawer offers the results' brands, countries, categories and price ranges, as it reads the group types.
            StringBuilder rows = new StringBuilder();
            for (View v : Stand.rowViews(activity.searchFilterView_SFCV.findViewById(R.id.lv_filter_content))) {
                rows.append(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
            }
            assertTrue(rows.toString(), rows.toString().startsWith("品牌|Matcha Lab|Kiln|国家|日本|品类|美妆个护|家居生活|价格|")
                    && rows.toString().endsWith("|0-100|100-500|"));

            // A chosen brand searches again with it, and only its products stay.
            for (View v : Stand.rowViews(activity.searchFilterView_SFCV.findViewById(R.id.lv_filter_content))) {
                if (v instanceof TextView && "Kiln".contentEquals(((TextView) v).getText())) {
                    v.performClick();
                }
            }
            for (int i = 0; i < 100 && shown.contains("Green Tea Face Mask"); i++) {
                shown = Stand.waitForRows(results, "Ceramic Rice Bowl Set");
            }
            assertTrue(shown, shown.contains("Ceramic Rice Bowl Set") && !shown.contains("Green Tea Face Mask"));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aNewSearchAfterFurtherPagesStartsAtTheFirstPage() throws Exception {
        Stand.start(false);
        try {
            ProductSearchManager products = new ProductSearchManager(1);
            products.setFilter(null, new SearchProductParameter.Sort());
            Stand.Result first = new Stand.Result();
            products.search("Rose", first);
            first.await();
            for (int page = 0; page < 2; page++) {
                Stand.Result more = new Stand.Result();
                products.loadNextPage(more);
                more.await();
            }
            Stand.Result again = new Stand.Result();
            products.search("Mask", again);
            again.await();
            assertFalse(products.isEnd());
        } finally {
            BackendServer.stop();
        }
    }
}
