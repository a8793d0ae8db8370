package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.diary.DiaryRoute;
import com.mimevio.diary.R;
import com.mimevio.diary.longnotes.LongNoteActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import example.shop.backend.BackendServer;

/**
 * A note written for an activity from its web page is published with its uploaded photo and joins the
 * activity; the write button offers the user's note types.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDiaryActivityTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void noteWrittenForAnActivityReachesTheBackendAndListsItsWriter() throws Exception {
        Activity main = DiaryRoute.socialTab(1);
        WebNavigator.getInstance().openUrlWithTitle(main, "http://m.shop.example/act/801", "Spring sale");
        Activity page = DiaryRoute.next(main);
        DiaryRoute.bridge(page, "publishNote", "{\"activityId\":\"801\",\"activityName\":\"Spring sale\"}");
        Activity beautify = DiaryRoute.pick(DiaryRoute.next(page), 1);
        beautify.findViewById(R.id.tv_go_on).performClick();
        Activity compose = DiaryRoute.next(beautify);
        ((EditText) compose.findViewById(R.id.direction)).setText("法国带回来的面霜，用了一个月皮肤水润多了");
        compose.findViewById(R.id.confirm).performClick();

        String[] body = new String[1];
        DiaryRoute.waitFor(() -> (body[0] = get("http://app.shop.example/api/note/note?keyword=" + URLEncoder.encode("皮肤水润", "UTF-8"))).contains("upload"));
        JsonObject card = new JsonParser().parse(body[0]).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("法国带回来的面霜，用了一个月皮肤水润多了", card.get("content").getAsString());
        assertTrue(card.get("picUrl").getAsString().startsWith("http://img.shop.example/upload/"));

        DiaryRoute.bridge(page, "activityPartnerList", "{\"activityId\":\"801\"}");
        Activity partners = DiaryRoute.next(page);
        ListView rows = ((PullToRefreshListView) partners.findViewById(com.mimevio.shop.R.id.lvPullToRefresh_mineFansListLayout)).getRefreshableView();
        String shown = Stand.waitForRows(rows, "Buyer One");
        assertTrue(shown, shown.contains("Buyer One"));
    }

    @Test
    public void writeButtonOffersTheLongNote() throws Exception {
        Activity main = DiaryRoute.socialTab(0);
        main.findViewById(R.id.iv_write).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.long_note_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.comment_layout).getVisibility());
        Stand.idle();
        main.findViewById(R.id.long_note_layout).performClick();
        assertTrue(DiaryRoute.next(main) instanceof LongNoteActivity);
    }

    @Test
    public void firstTapOnLocationTurnsItOff() throws Exception {
        Stand.start(true);
        Activity compose = Robolectric.buildActivity(PublishDiaryActivity.class).setup().get();
        View location = compose.findViewById(R.id.iv_location);
        assertTrue(location.isSelected());
        location.performClick();
        assertFalse(location.isSelected());
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
