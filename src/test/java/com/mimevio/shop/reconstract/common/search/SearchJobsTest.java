package com.mimevio.shop.reconstract.common.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mimevio.shop.reconstract.common.search.ui.SearchActivity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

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
}
