package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.model.EventType;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagInfo;
import com.tortanix.framework.constants.IntentExtras;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A tag point of a photo gets a typed price and a picked country; an existing point is deleted
 * through the beautify screen's event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class EditTagActivityTest {

    private final List<EventType> events = new ArrayList<>();

    public void onEvent(EventType event) {
        events.add(event);
    }

    @Test
    public void newPointReturnsPriceAndPickedCountry() {
        TagInfo point = new TagInfo();
        point.firstPointX = 0.25f;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class);
        intent.putExtra("extra_data", point);
        intent.putExtra(IntentExtras.EXTRA_EDIT_MODE, false);
        EditTagActivity editor = Robolectric.buildActivity(EditTagActivity.class, intent).setup().get();

        ((EditText) editor.findViewById(R.id.et_price)).setText("199");
        editor.findViewById(R.id.tv_country).performClick();
        ShadowActivity.IntentForResult countries = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), countries.intent.getComponent().getClassName());
        shadowOf(editor).receiveResult(countries.intent, Activity.RESULT_OK,
                new Intent().putExtra("tag_result", new Tag("33", "法国", 1)));
        editor.findViewById(R.id.btn_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        TagInfo result = (TagInfo) shadowOf(editor).getResultIntent().getSerializableExtra("extra_data");
        assertEquals(0.25f, result.firstPointX, 0f);
        assertEquals(2, result.Tags.size());
        assertEquals("199", result.Tags.get(0).TagVal);
        assertEquals("33", result.Tags.get(1).TagValId);
        assertEquals(1, result.Tags.get(1).ImageTagType);
    }

    @Test
    public void deletingAnExistingPointTellsTheBeautifyScreen() {
        TagInfo point = new TagInfo();
        point.firstPointX = 0.5f;
        point.Tags.add(new Tag(null, "88", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class);
        intent.putExtra("extra_data", point);
        intent.putExtra(IntentExtras.EXTRA_EDIT_MODE, true);
        EditTagActivity editor = Robolectric.buildActivity(EditTagActivity.class, intent).setup().get();

        EventBus.getDefault().register(this);
        try {
            editor.findViewById(R.id.tv_del).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals("del_tag", events.get(0).getTag());
        assertEquals(0.5f, events.get(0).getType(), 0f);
        assertTrue(editor.isFinishing());
    }
}
