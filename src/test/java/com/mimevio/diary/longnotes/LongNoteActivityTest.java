package com.mimevio.diary.longnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.longnotes.views.LongNoteCoverView;
import com.mimevio.diary.longnotes.views.LongNotePicView;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import example.shop.backend.BackendServer;

/**
 * A long note written from the Social tab's write button, with a cover, a title, text and an inline
 * photo, is published and reaches the backend with both pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LongNoteActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void publishesWithItsCoverAndInlinePhoto() throws Exception {
        Activity editor = DiaryRoute.write(DiaryRoute.socialTab(2), R.id.long_note_layout);
        ListView rows = (ListView) editor.findViewById(R.id.lv_long_diary_edit_list);
        assertTrue(rows.getChildAt(0) instanceof LongNoteCoverView);
        rows.getChildAt(0).performClick();
        DiaryRoute.pick(DiaryRoute.next(editor), 1);
        Stand.idle();
        editor.findViewById(R.id.tv_long_note_choose_photo).performClick();
        DiaryRoute.pick(DiaryRoute.next(editor), 1);
        Stand.idle();
        boolean inline = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            inline |= rows.getChildAt(i) instanceof LongNotePicView;
        }
        assertTrue("no photo row", inline);

        ((EditText) rows.findViewById(R.id.tv_long_note_title_input)).setText("周末的护肤清单");
        ((EditText) rows.findViewById(R.id.ed_long_note_cotent)).setText("这一周用下来，这几样最值得推荐给大家。");
        editor.findViewById(R.id.btn_long_diary_edit_send).performClick();

        String[] body = new String[1];
        DiaryRoute.waitFor(() -> (body[0] = get("http://app.shop.example/api/note/note?keyword=" + URLEncoder.encode("最值得推荐", "UTF-8"))).contains("upload"));
        JsonObject card = new JsonParser().parse(body[0]).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(body[0], 2, card.get("picCount").getAsInt());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
