package com.mimevio.infoacqu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.diary.DiaryTestApp;
import com.mimevio.infoacqu.manager.CustomInfoAdapter;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.ui.AddCardInfoActivity;
import com.mimevio.infoacqu.ui.CustomsInfoActivity;
import com.mimevio.infoacqu.ui.PreviewCardImgActivity;
import com.mimevio.shop.R;
import com.tortanix.framework.utils.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import example.shop.backend.BackendServer;

/** The customs ID jobs: the list of the user's cards, adding a card, and previewing one side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DiaryTestApp.class)
public class CustomsInfoJobsTest {

    @Before
    public void signIn() {
        BackendServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", BackendServer.token()).putString("user_id", BackendServer.userId()).commit();
        // The stand-in speaks plain HTTP.
        RuntimeEnvironment.getApplication().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE).edit()
                .putBoolean("sp://config//https", false).commit();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The cards that the backend keeps for the signed-in user. */
    private static List<JsonElement> cards() throws Exception {
        InputStream in = new URL("http://app.shop.example/api/usercenter/security/idcard?AccessToken="
                + BackendServer.token()).openStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        JsonObject o = new JsonParser().parse(body).getAsJsonObject();
        List<JsonElement> out = new java.util.ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("list")) {
            out.add(e);
        }
        return out;
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    @Test
    public void listShowsTheCardsWithTheSessionAndTheirPhotosSavedLocally() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomsInfoActivity.class)
                .putExtra("extra_code", 1).putExtra("extra_type", 1).putExtra("verify_type", 1)
                .putExtra("verify_session", "s-verify");
        CustomsInfoActivity screen = Robolectric.buildActivity(CustomsInfoActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        List<CustomInfo> items = ((CustomInfoAdapter) list.getAdapter()).getItems();
        assertEquals(2, items.size());
        CustomInfo first = items.get(0);
        assertEquals("Buyer One", first.name);
        assertEquals("11010519491231002X", first.cardNo);
        assertEquals("s-verify", first.session);
        String photo = cards().get(0).getAsJsonObject().get("rightSide").getAsString();
        assertArrayEquals(Base64.decode(photo, Base64.DEFAULT), Files.readAllBytes(new File(first.photoUrl).toPath()));
        assertEquals(-1, items.get(1).state);
    }

    @Test
    public void addedCardIsEncodedAndSavedThenTheListReopens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCardInfoActivity.class)
                .putExtra("extra_from", CustomsInfoActivity.class.getSimpleName());
        ActivityController<AddCardInfoActivity> controller = Robolectric.buildActivity(AddCardInfoActivity.class, intent).setup();
        AddCardInfoActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.et_no)).setText("11010119900307803X");
        byte[] photo = {1, 2, 3, 4, 5};
        byte[] emblem = {9, 8, 7};
        // The confirm screen hands each cropped side back as a new intent.
        controller.newIntent(new Intent().putExtra("extra_code", 0).putExtra("extra_data", file("photo.jpg", photo).getPath()));
        controller.newIntent(new Intent().putExtra("extra_code", 1).putExtra("extra_data", file("emblem.jpg", emblem).getPath()));
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(CustomsInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = cards().get(2).getAsJsonObject();
        assertEquals("王小明", saved.get("name").getAsString());
        assertEquals("11010119900307803X", saved.get("cardNo").getAsString());
        assertEquals(0, saved.get("state").getAsInt());
        assertArrayEquals(photo, Base64.decode(saved.get("rightSide").getAsString(), Base64.DEFAULT));
        assertArrayEquals(emblem, Base64.decode(saved.get("reverseSide").getAsString(), Base64.DEFAULT));
    }

    @Test
    public void previewFetchesTheTappedSideOfTheCardAndSavesItForDisplay() throws Exception {
        final byte[] emblem = Base64.decode(cards().get(0).getAsJsonObject().get("reverseSide").getAsString(), Base64.DEFAULT);
        final File dir = new File(FileHelper.getDirPath());
        CustomInfo info = new CustomInfo();
        info.name = "Buyer One";
        info.side = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewCardImgActivity.class).putExtra("extra_data", info);
        Robolectric.buildActivity(PreviewCardImgActivity.class, intent).setup();
        final boolean[] saved = new boolean[1];
        waitFor(() -> {
            for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                saved[0] |= Arrays.equals(emblem, Files.readAllBytes(f.toPath()));
            }
            return saved[0];
        });

        assertTrue(saved[0]);
    }
}
