package com.mimevio.diary.longnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.data.LongNoteTaskManager;
import com.mimevio.diary.model.PhotoEvent;
import com.mimevio.diary.model.PhotoItem;
import com.mimevio.diary.model.PublishDiaryEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * A long note with a cover, a title, text and a picture is published: its upload task is queued
 * with the cover as its picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class, qualifiers = "h1600dp")
public class LongNoteActivityTest {

    private final List<PublishDiaryEvent> events = new ArrayList<>();

    public void onEvent(PublishDiaryEvent event) {
        events.add(event);
    }

    private static PhotoEvent photos(boolean cover, String... paths) {
        PhotoEvent event = new PhotoEvent();
        event.mode = 1;
        event.isCover = cover;
        event.checkList = new ArrayList<>();
        for (String p : paths) {
            event.checkList.add(new PhotoItem(p));
        }
        return event;
    }

    @Test
    public void publishedLongNoteIsQueuedWithItsCover() {
        LongNoteActivity editor = Robolectric.buildActivity(LongNoteActivity.class).setup().get();
        EventBus.getDefault().post(photos(true, "/sdcard/DCIM/cover.jpg"));
        EventBus.getDefault().post(photos(false, "/sdcard/DCIM/inside.jpg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ListView rows = (ListView) editor.findViewById(R.id.lv_long_diary_edit_list);
        ((EditText) rows.findViewById(R.id.tv_long_note_title_input)).setText("周末的护肤清单");
        ((EditText) rows.findViewById(R.id.ed_long_note_cotent)).setText("这一周用下来，这几样最值得推荐给大家。");

        EventBus.getDefault().register(this);
        try {
            editor.findViewById(R.id.btn_long_diary_edit_send).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        PublishDiaryEvent queued = events.get(0);
        assertEquals("/sdcard/DCIM/cover.jpg", queued.imagePath);
        assertNotNull(LongNoteTaskManager.getInstance().findTask(queued.diaryId));
    }
}
