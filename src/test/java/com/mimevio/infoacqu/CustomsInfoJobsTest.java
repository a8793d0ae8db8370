package com.mimevio.infoacqu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimevio.infoacqu.manager.CustomInfoAdapter;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.ui.AddCardInfoActivity;
import com.mimevio.infoacqu.ui.CustomsInfoActivity;
import com.mimevio.infoacqu.ui.PreviewCardImgActivity;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.ui.SecurityMainEntranceActivity;
import com.mimevio.shop.reconstract.settings.ui.SettingsActivity;
import com.mimevio.shop.reconstract.settings.ui.UserProfileActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.tortanix.framework.utils.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import example.shop.backend.AccountApi;
import example.shop.backend.BackendServer;

/**
 * The customs ID jobs, reached from the profile's ID entry after the mobile check: the list of the
 * user's cards, adding a card, and previewing one side.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomsInfoJobsTest {

    private static final String MOBILE = "13800000001";

    private Intent opened;
    private CustomsInfoActivity cards;
    private RecyclerView list;

    @Before
    public void openTheCardsFromTheProfile() throws Exception {
        Stand.start(false);
        Stand.signIn();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        settings.findViewById(R.id.rl_user_info).performClick();
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        Stand.waitFor(profile, "管理/上传身份证");
        profile.findViewById(R.id.rl_user_info_pid).performClick();
        Activity check = Robolectric.buildActivity(SecurityMainEntranceActivity.class, next(profile)).setup().visible().get();
        check.findViewById(R.id.btn_account_security_bind_VCB).performClick();
        for (int i = 0; i < 100 && AccountApi.code(MOBILE) == null; i++) {
            Stand.idle();
        }
        ((EditText) check.findViewById(R.id.et_account_security_bind_email_verifycode)).setText(AccountApi.code(MOBILE));
        check.findViewById(R.id.tv_account_security_bind_next).performClick();
        opened = next(profile);
        assertTrue(check.isFinishing());
        assertEquals(CustomsInfoActivity.class.getName(), opened.getComponent().getClassName());
        cards = Robolectric.buildActivity(CustomsInfoActivity.class, opened).setup().visible().get();
        list = (RecyclerView) cards.findViewById(R.id.list_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Stand.idle();
        }
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** Signs the seeded buyer in on the login screen. */
    /** The next screen that the activity starts, once the answers it waits for have come. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 100 && intent == null; i++) {
            Stand.idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    /** The cards that the backend keeps for the signed-in user. */
    private static List<JsonElement> stored() throws Exception {
        InputStream in = new URL("http://app.shop.example/api/usercenter/security/idcard?AccessToken="
                + BackendServer.token()).openStream();
        String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("list")) {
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
    public void listShowsTheCardsWithTheCheckedSessionAndTheirPhotosSavedLocally() throws Exception {
        List<CustomInfo> items = ((CustomInfoAdapter) list.getAdapter()).getItems();
        assertEquals(2, items.size());
        CustomInfo first = items.get(0);
        assertEquals("Buyer One", first.name);
        assertEquals("11010519491231002X", first.cardNo);
        assertFalse(opened.getStringExtra("verify_session").isEmpty());
        assertEquals(opened.getStringExtra("verify_session"), first.session);
        String photo = stored().get(0).getAsJsonObject().get("rightSide").getAsString();
        assertArrayEquals(Base64.decode(photo, Base64.DEFAULT), Files.readAllBytes(new File(first.photoUrl).toPath()));
        assertEquals(-1, items.get(1).state);
    }

    @Test
    public void addedCardIsEncodedAndSavedThenTheListReopens() throws Exception {
        cards.findViewById(R.id.iv_add_info).performClick();
        ActivityController<AddCardInfoActivity> controller = Robolectric.buildActivity(AddCardInfoActivity.class, next(cards)).setup();
        AddCardInfoActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.et_no)).setText("11010119900307803X");
        byte[] photo = {1, 2, 3, 4, 5};
        byte[] emblem = {9, 8, 7};
        // The confirm screen hands each cropped side back as a new intent.
        controller.newIntent(new Intent().putExtra("extra_code", 0).putExtra("extra_data", file("photo.jpg", photo).getPath()));
        controller.newIntent(new Intent().putExtra("extra_code", 1).putExtra("extra_data", file("emblem.jpg", emblem).getPath()));
        screen.findViewById(R.id.tv_save).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Stand.idle();
        }

        assertTrue(screen.isFinishing());
        assertEquals(CustomsInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = stored().get(2).getAsJsonObject();
        assertEquals("王小明", saved.get("name").getAsString());
        assertEquals("11010119900307803X", saved.get("cardNo").getAsString());
        assertEquals(0, saved.get("state").getAsInt());
        assertArrayEquals(photo, Base64.decode(saved.get("rightSide").getAsString(), Base64.DEFAULT));
        assertArrayEquals(emblem, Base64.decode(saved.get("reverseSide").getAsString(), Base64.DEFAULT));
    }

    @Test
    public void cropResultAfterTheScreenIsRecreatedFillsTheTappedSide() throws Exception {
        cards.findViewById(R.id.iv_add_info).performClick();
        ActivityController<AddCardInfoActivity> controller = Robolectric.buildActivity(AddCardInfoActivity.class, next(cards)).setup();
        controller.get().findViewById(R.id.card_emblem).performClick();
        Stand.idle();
        AddCardInfoActivity screen = controller.recreate().get();
        Intent crop = new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(file("emblem.jpg", new byte[]{9, 8, 7})));
        shadowOf(screen).callOnActivityResult(69, Activity.RESULT_OK, crop);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_emblem).getVisibility());
    }

    @Test
    public void previewFetchesTheTappedSideOfTheCardAndSavesItForDisplay() throws Exception {
        final byte[] emblem = Base64.decode(stored().get(0).getAsJsonObject().get("reverseSide").getAsString(), Base64.DEFAULT);
        final File dir = new File(FileHelper.getDirPath());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_emblem_side).performClick();
        Robolectric.buildActivity(PreviewCardImgActivity.class, next(cards)).setup();
        boolean saved = false;
        for (int i = 0; i < 100 && !saved; i++) {
            Stand.idle();
            for (File f : dir.listFiles() == null ? new File[0] : dir.listFiles()) {
                saved |= Arrays.equals(emblem, Files.readAllBytes(f.toPath()));
            }
        }

        assertTrue(saved);
    }
}
