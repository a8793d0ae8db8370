package com.mimevio.shop.reconstract.common.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.R;

import com.mimevio.shop.reconstract.common.search.ui.SearchActivity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import example.shop.backend.BackendServer;

/**
 * How the program reaches the product search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
    @Config(application = MimevioApplication.class)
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
            for (View v : views(activity.searchFilterView_SFCV.findViewById(R.id.lv_filter_content))) {
                rows.append(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
            }
            assertTrue(rows.toString(), rows.toString().startsWith("品牌|Matcha Lab|Kiln|国家|日本|品类|美妆个护|家居生活|价格|")
                    && rows.toString().endsWith("|0-100|100-500|"));

            // A chosen brand searches again with it, and only its products stay.
            for (View v : views(activity.searchFilterView_SFCV.findViewById(R.id.lv_filter_content))) {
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

    /** The views under view, with the rows of lists and grids. */
    private static List<View> views(View view) {
        List<View> out = new ArrayList<>(Collections.singletonList(view));
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.addAll(views(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
