package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.model.Tag;
import com.mimevio.shop.reconstract.user.Stand;
import com.tortanix.framework.constants.IntentExtras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import example.shop.backend.BackendServer;

/**
 * Typing in the tag search of the compose screen's tag page finds the brands and countries that page
 * loaded, and a picked one goes back as the tag; leaving the tag page after that asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCustomTagActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void typedTextFindsLoadedTagsAndReturnsThePickedOne() throws Exception {
        Activity beautify = DiaryRoute.pick(DiaryRoute.write(DiaryRoute.socialTab(1), R.id.comment_layout), 1);
        beautify.findViewById(R.id.tv_go_on).performClick();
        Activity compose = DiaryRoute.next(beautify);
        compose.findViewById(R.id.rl_tag).performClick();
        Activity tags = DiaryRoute.next(compose);
        tags.findViewById(R.id.et_filter).performClick();
        Activity search = DiaryRoute.next(tags);

        final ListView results = (ListView) search.findViewById(R.id.list_tag);
        ((EditText) search.findViewById(R.id.et_filter)).setText("Muc");
        DiaryRoute.waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Mucin", ((Tag) results.getAdapter().getItem(0)).TagVal);

        ((EditText) search.findViewById(R.id.et_filter)).setText("法");
        DiaryRoute.waitFor(() -> results.getAdapter().getCount() == 1
                && "法国".equals(((Tag) results.getAdapter().getItem(0)).TagVal));
        results.performItemClick(null, 0, 0);
        Tag picked = (Tag) shadowOf(search).getResultIntent().getSerializableExtra(IntentExtras.EXTRA_TAG);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("33", picked.TagValId);
        assertEquals(1, picked.ImageTagType);
    }

    @Test
    public void backAfterATagFromSearchAsksBeforeDroppingIt() throws Exception {
        Stand.start(true);
        ArrayList<Tag> had = new ArrayList<>();
        had.add(tag("Mucin", "52", 3));
        Activity tags = Robolectric.buildActivity(AddTagActivity.class,
                new Intent().putExtra("extra_data", had)).setup().get();
        tags.findViewById(R.id.et_filter).performClick();
        shadowOf(tags).receiveResult(shadowOf(tags).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(IntentExtras.EXTRA_TAG, tag("法国", "33", 1)));
        tags.onBackPressed();
        assertFalse(tags.isFinishing());
    }

    private static Tag tag(String value, String id, int type) {
        Tag tag = new Tag();
        tag.TagVal = value;
        tag.TagValId = id;
        tag.ImageTagType = type;
        return tag;
    }
}
