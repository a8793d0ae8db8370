package com.mimevio.diary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.diary.DiaryTestApp;
import com.mimevio.diary.R;
import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.diary.model.Tag;
import com.mimevio.diary.model.TagImage;
import com.mimevio.diary.model.TagInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import de.greenrobot.event.EventBus;
import example.shop.backend.BackendServer;

/**
 * A note composed from tagged photos and text is published: its photos are uploaded and the note
 * reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class PublishDiaryActivityTest {

    private final ArrayList<PublishDiaryEvent> events = new ArrayList<>();

    public void onEvent(PublishDiaryEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Before
    public void signIn() {
        BackendServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", BackendServer.token()).putString("user_id", BackendServer.userId()).commit();
        // The stand-in speaks plain HTTP.
        RuntimeEnvironment.getApplication().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE).edit()
                .putBoolean("sp://config//https", false).commit();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        BackendServer.stop();
    }

    private boolean published() {
        synchronized (events) {
            for (PublishDiaryEvent e : events) {
                if (e.state == 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void publishedNoteReachesTheBackendWithItsUploadedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beautified.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        TagImage image = new TagImage();
        image.Pic = photo.getPath();
        TagInfo info = new TagInfo();
        info.Tags.add(new Tag("7", "兰蔻", 3));
        info.Tags.add(new Tag("2", "面霜", 2));
        info.Tags.add(new Tag("33", "法国", 1));
        image.TagInfo.add(info);
        ArrayList<TagImage> images = new ArrayList<>();
        images.add(image);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDiaryActivity.class);
        intent.putExtra("data://diary//image//list;", images);

        PublishDiaryActivity compose = Robolectric.buildActivity(PublishDiaryActivity.class, intent).setup().get();
        ((EditText) compose.findViewById(R.id.direction)).setText("法国带回来的面霜，用了一个月皮肤水润多了");
        compose.findViewById(R.id.confirm).performClick();
        DraftBoxActivityTest.waitFor(this::published);
        assertTrue(published());

        String keyword = URLEncoder.encode("皮肤水润", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.shop.example/api/note/note?keyword=" + keyword).openConnection();
        InputStream in = c.getInputStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        JsonObject card = new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("法国带回来的面霜，用了一个月皮肤水润多了", card.get("content").getAsString());
        assertTrue(card.get("picUrl").getAsString().startsWith("http://img.shop.example/upload/"));
    }
}
