package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.dao.DraftDao;
import com.mimevio.diary.model.Branch;
import com.mimevio.diary.model.Country;
import com.mimevio.diary.model.Tag;
import com.tortanix.framework.constants.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Typing in the tag search finds the brands and countries kept from earlier lists, and a picked
 * one goes back as the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class SearchCustomTagActivityTest {

    @Test
    public void typedTextFindsCachedTagsAndReturnsThePickedOne() throws Exception {
        Branch brand = new Branch();
        brand.BrandId = 7;
        brand.BrandName = "Lancome";
        Branch other = new Branch();
        other.BrandId = 8;
        other.BrandName = "Clinique";
        new DraftDao<>(RuntimeEnvironment.getApplication(), Branch.class).saveAll(Arrays.asList(brand, other));
        Country france = new Country();
        france.CountryId = 33;
        france.CountryName = "France";
        france.CountryNameZh = "法国";
        new DraftDao<>(RuntimeEnvironment.getApplication(), Country.class).saveAll(Arrays.asList(france));

        SearchCustomTagActivity search = Robolectric.buildActivity(SearchCustomTagActivity.class).setup().get();
        final ListView results = (ListView) search.findViewById(R.id.list_tag);
        ((EditText) search.findViewById(R.id.et_filter)).setText("Lan");
        DraftBoxActivityTest.waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Lancome", ((Tag) results.getAdapter().getItem(0)).TagVal);

        ((EditText) search.findViewById(R.id.et_filter)).setText("法");
        DraftBoxActivityTest.waitFor(() -> results.getAdapter().getCount() == 1
                && "法国".equals(((Tag) results.getAdapter().getItem(0)).TagVal));
        results.performItemClick(null, 0, 0);
        Tag picked = (Tag) shadowOf(search).getResultIntent().getSerializableExtra(IntentExtras.EXTRA_TAG);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("33", picked.TagValId);
        assertEquals(1, picked.ImageTagType);
    }
}
