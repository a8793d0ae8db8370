package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagInfo;
import com.mimevio.diary.view.TagView;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import example.shop.backend.BackendServer;

/**
 * In the beautify screen's tag mode, a tap on the photo opens the tag editor, whose typed price and
 * picked country come back as a tag point; a tap on that tag opens it again, and deleting it takes it off.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTagActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void newPointReturnsPriceAndPickedCountryAndIsDeletedAgain() throws Exception {
        BeautifyActivity beautify = (BeautifyActivity) DiaryRoute.pick(DiaryRoute.write(DiaryRoute.socialTab(1), R.id.comment_layout), 1);
        ((ViewGroup) beautify.findViewById(R.id.bottom_view)).getChildAt(1).performClick();
        View pager = beautify.findViewById(R.id.vp_gpu);
        tap(pager, pager.getWidth() / 2, pager.getHeight() / 2);
        // A single tap counts once the double-tap time has passed.
        DiaryRoute.waitFor(() -> shadowOf(beautify).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult open = shadowOf(beautify).getNextStartedActivityForResult();
        EditTagActivity editor = (EditTagActivity) DiaryRoute.next(beautify);

        ((EditText) editor.findViewById(R.id.et_price)).setText("199");
        editor.findViewById(R.id.tv_country).performClick();
        ShadowActivity.IntentForResult countries = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CountryListActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        shadowOf(editor).receiveResult(countries.intent, Activity.RESULT_OK, new Intent().putExtra("tag_result", new Tag("33", "法国", 1)));
        editor.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        TagInfo result = (TagInfo) shadowOf(editor).getResultIntent().getSerializableExtra("extra_data");
        assertEquals(2, result.Tags.size());
        assertEquals("199", result.Tags.get(0).TagVal);
        assertEquals("33", result.Tags.get(1).TagValId);
        shadowOf(beautify).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Stand.idle();

        TagView tag = tagOf(beautify.getWindow().getDecorView());
        ViewGroup tags = (ViewGroup) tag.getParent();
        assertEquals(1, tags.getChildCount());
        // The screen draws a frame, which places the tag's dot and labels.
        tag.draw(new Canvas(Bitmap.createBitmap(tag.getWidth(), tag.getHeight(), Bitmap.Config.ARGB_8888)));
        for (int y = 0; y < tag.getHeight() && shadowOf(beautify).peekNextStartedActivity() == null; y += 4) {
            for (int x = 0; x < tag.getWidth() && shadowOf(beautify).peekNextStartedActivity() == null; x += 8) {
                tap(tag, x, y);
            }
        }
        Activity again = DiaryRoute.next(beautify);
        again.findViewById(R.id.tv_del).performClick();
        assertTrue(again.isFinishing());
        assertEquals(0, tags.getChildCount());
    }

    private static TagView tagOf(View view) {
        TagView found = view instanceof TagView ? (TagView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = tagOf(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
