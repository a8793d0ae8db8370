package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.data.DiaryFactory;
import com.mimevio.diary.diaryutils.DiaryUtils;
import com.mimevio.diary.model.Diary;
import com.mimevio.diary.model.TagImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A note saved as a draft shows once in the draft box and opens again in its editor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class DraftBoxActivityTest {

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savedDraftIsListedOnceAndReopensInTheEditor() throws Exception {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        Diary diary = DiaryFactory.createDiary(1);
        diary.NoteInfo.Content = "first words";
        TagImage image = new TagImage();
        image.Pic = "/sdcard/a.jpg";
        diary.NoteInfo.TagImages.add(image);
        DiaryUtils.saveDraft(editor, diary);
        diary.NoteInfo.Content = "second words";
        DiaryUtils.saveDraft(editor, diary);

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        final ListView list = (ListView) box.findViewById(R.id.draft_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent opened = Shadows.shadowOf(box).getNextStartedActivity();
        assertEquals(PublishDiaryActivity.class.getName(), opened.getComponent().getClassName());
        Diary reopened = (Diary) opened.getSerializableExtra("data://DIARY_OBJ");
        assertEquals("second words", reopened.NoteInfo.Content);
        assertEquals("/sdcard/a.jpg", reopened.NoteInfo.TagImages.get(0).Pic);
        assertTrue(reopened.isDraft);
    }
}
