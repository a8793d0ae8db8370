package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.diary.R;
import com.mimevio.diary.model.BrandData;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagInfo;
import com.mimevio.shop.reconstract.user.Stand;
import com.tortanix.framework.constants.IntentExtras;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import example.shop.backend.BackendServer;

/** The tag screen's brand and category pickers: their search boxes show, typing filters the brands, a new brand can be used; the brand directory opens a brand page under its whole name. */
@RunWith(RobolectricTestRunner.class)
public class BrandPickerTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static List<String> brands(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((BrandData.BrandItem) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** Types text into the search box and waits until the list shows count brands. */
    private static List<String> type(EditText filter, ListView list, String text, int count) throws InterruptedException {
        filter.setText(text);
        for (int i = 0; i < 100 && list.getAdapter().getCount() != count; i++) {
            Stand.idle();
        }
        Stand.idle();
        return brands(list);
    }

    @Test
    public void brandDirectoryRowOpensThePageTitledWithTheWholeName() throws Exception {
        Activity directory = Robolectric.buildActivity(DiaryBrandActivity.class).setup().visible().get();
        ListView list = (ListView) directory.findViewById(R.id.list_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            Stand.idle();
        }
        String row = (String) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        Uri page = shadowOf(directory).getNextStartedActivity().getData();
        assertEquals(row.substring(1, row.indexOf("@,@")), page.getQueryParameter("title"));
    }

    @Test
    public void searchBoxShowsAndTypingFiltersTheBrands() throws Exception {
        // As the beautify screen opens the tag screen for a new point on the photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class)
                .putExtra(IntentExtras.EXTRA_EDIT_MODE, false).putExtra("extra_data", new TagInfo());
        EditTagActivity editor = Robolectric.buildActivity(EditTagActivity.class, intent).setup().visible().get();
        editor.findViewById(R.id.tv_branch).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        BrandListActivity picker = Robolectric.buildActivity(BrandListActivity.class, opened.intent).setup().visible().get();
        EditText filter = (EditText) picker.findViewById(R.id.et_filter);
        ListView list = (ListView) picker.findViewById(R.id.list_view);
        assertTrue(filter.isShown());
        assertTrue(picker.findViewById(R.id.iv_cancel).isShown());
        assertFalse(picker.findViewById(R.id.add_new_sort).isShown());

        assertEquals("[Matcha Lab, Mucin]", type(filter, list, "m", 2).toString());
        assertEquals("[Matcha Lab]", type(filter, list, "ma", 1).toString());
        assertFalse(picker.findViewById(R.id.add_new_sort).isShown());

        // No brand matches: the "use new brand" row offers the typed name.
        assertEquals(0, type(filter, list, "Zelkova", 0).size());
        assertTrue(filter.isShown());
        assertTrue(picker.findViewById(R.id.add_new_sort).isShown());
        assertEquals("Zelkova", ((TextView) picker.findViewById(R.id.add_tag)).getText().toString());

        type(filter, list, "ma", 1);
        list.performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Matcha Lab", ((TextView) editor.findViewById(R.id.tv_branch)).getText().toString());
        assertEquals("51", ((Tag) shadowOf(picker).getResultIntent().getSerializableExtra("tag_result")).TagValId);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The category picker keeps its search box beside its own "use new category" row.
        editor.findViewById(R.id.tv_sort).performClick();
        Activity categories = Robolectric.buildActivity(CategoryListActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().visible().get();
        assertTrue(categories.findViewById(R.id.et_filter).isShown());
        assertFalse(categories.findViewById(R.id.add_new_sort).isShown());
    }
}
