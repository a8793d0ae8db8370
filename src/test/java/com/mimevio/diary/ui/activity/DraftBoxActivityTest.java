package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.longnotes.fragment.LongNoteDialog;
import com.mimevio.diary.model.Diary;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/**
 * A note saved as a draft when leaving the compose screen shows once in the draft box that the write
 * button offers, and opens again in its editor.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void savedDraftIsListedOnceAndReopensInTheEditor() throws Exception {
        Activity main = DiaryRoute.socialTab(1);
        Activity beautify = DiaryRoute.pick(DiaryRoute.write(main, R.id.comment_layout), 1);
        beautify.findViewById(R.id.tv_go_on).performClick();
        saveDraft(DiaryRoute.next(beautify), "第一次写下的心得，还没写完，先存起来");
        Stand.idle();
        saveDraft(open(DiaryRoute.write(main, R.id.draft_layout)), "第二次改过的心得，还没写完，再存一次");
        Stand.idle();

        Activity box = DiaryRoute.write(main, R.id.draft_layout);
        assertEquals(1, list(box).getAdapter().getCount());
        Activity reopened = open(box);
        assertEquals("第二次改过的心得，还没写完，再存一次", ((EditText) reopened.findViewById(R.id.direction)).getText().toString());
        Diary diary = (Diary) reopened.getIntent().getSerializableExtra("data://DIARY_OBJ");
        assertEquals(1, diary.NoteInfo.TagImages.size());
        assertTrue(diary.isDraft);
    }

    private static ListView list(Activity box) throws Exception {
        ListView list = (ListView) box.findViewById(R.id.draft_list);
        DiaryRoute.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Opens the box's first draft in its editor. */
    private static Activity open(Activity box) throws Exception {
        list(box).performItemClick(null, 0, 0);
        return DiaryRoute.next(box);
    }

    /** Writes the text, leaves the compose screen and saves the draft in the sheet it offers. */
    private static void saveDraft(Activity compose, String text) throws Exception {
        ((EditText) compose.findViewById(R.id.direction)).setText(text);
        compose.findViewById(R.id.cancel).performClick();
        Stand.idle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) compose).getSupportFragmentManager().findFragmentByTag(LongNoteDialog.class.getSimpleName());
        sheet.getDialog().findViewById(R.id.tv_long_note_save_draft).performClick();
        assertTrue(compose.isFinishing());
    }
}
