package com.mimevio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.interest.UserOutlineActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.activity.GuideActivity;
import com.mimevio.shop.ui.activity.SplashActivity;
import com.tortanix.framework.app.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import example.shop.backend.BackendServer;

/**
 * The program starts as a phone starts it: the manifest's application, the launcher screen, on a first run
 * the guide and the choice of sex and interests, then the main screen with its bottom tabs, whose home and live tabs show what the backend stand-in
 * serves. With -Dshop.start.shot=FILE.png it also prints the texts that the tabs show and saves a picture of the
 * main screen (drawn in Robolectric's native graphics mode: -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        // The stand-in speaks plain HTTP.
        RuntimeEnvironment.getApplication().getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE)
                .edit().putBoolean("sp://config//https", false).commit();
        // A first run: nobody is signed in (the account of an earlier test stays in the singletons).
        AccountController.instance = null;
        UserSession.getInstance().setLoginEntity(null);
        // As on a phone, the app's own task is the running one (the home tab asks when it stops).
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void firstRunLeadsThroughTheGuideToTheMainTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MimevioApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next(splash, GuideActivity.class)).setup().get();
        // The guide asks whether the user gave sex and interests; a new one has not, so that choice comes next.
        for (int i = 0; i < 20; i++) {
            Stand.idle();
        }
        guide.findViewById(R.id.iv_guide_start_now).performClick();
        Activity outline = Robolectric.buildActivity(UserOutlineActivity.class, next(guide, UserOutlineActivity.class)).setup().get();
        for (int i = 0; i < 100 && outline.findViewById(R.id.img_man) == null; i++) {
            Stand.idle();
        }
        outline.findViewById(R.id.img_woman).performClick();
        Stand.idle();
        GridView interests = (GridView) outline.findViewById(R.id.grid);
        for (int i = 0; i < 3; i++) {
            interests.getAdapter().getView(i, null, interests).findViewById(R.id.img_productType).performClick();
        }
        outline.findViewById(R.id.tv_bottom).performClick();
        for (int i = 0; i < 100 && !outline.isFinishing(); i++) {
            Stand.idle();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(outline, MainActivity.class)).setup().visible().get();

        TabHost tabs = (TabHost) main.findViewById(R.id.main_tabhost);
        for (String tab : new String[]{"Home", "Tao", "Social", "Discover", "Me"}) {
            assertNotNull(tab, shadowOf(tabs).getSpecByTag(tab));
        }
        assertEquals("Home", tabs.getCurrentTabTag());
        // The home feed shows the stand-in's flash sale, which ends six hours after it is asked for.
        String home = waitFor(main, "仅剩 05:", 100);
        assertTrue(home, home.contains("仅剩 05:"));
        String shot = System.getProperty("shop.start.shot");
        if (shot != null) {
            System.out.println("Main screen shows: " + home);
            save(main, tabs, shot);
        }
        // The live tab lists the stand-in's sellers' lives; the Me tab is for signed-in users only.
        for (String tab : new String[]{"Tao", "Social", "Discover"}) {
            tabs.setCurrentTabByTag(tab);
            String shown = waitFor(main, "Tokyo Corner", "Tao".equals(tab) ? 100 : 20);
            if (shot != null) {
                System.out.println(tab + " tab shows: " + shown);
            }
            assertEquals(tab, "Tao".equals(tab), shown.contains("Tokyo Corner"));
        }
    }

    /** Draws the screen into a PNG file (in Robolectric's native graphics mode the picture is real). */
    private static void save(Activity activity, TabHost tabs, String file) throws Exception {
        // Robolectric's TabHost keeps the tab indicators beside the tab bar: put them into it, as a phone does.
        for (int i = tabs.getChildCount() - 1; i > 0; i--) {
            View indicator = tabs.getChildAt(i);
            tabs.removeViewAt(i);
            tabs.getTabWidget().addView(indicator, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /** Lets the answers of the stand-in arrive (at most tries * 50 ms) and returns the texts shown then. */
    private static String waitFor(Activity activity, String text, int tries) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < tries && !shown.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = shownTexts(activity.getWindow().getDecorView(), new ArrayList<String>()).toString();
        }
        return shown;
    }

    /** Runs the screen's delayed steps and returns the screen it started, which must be of the given class. */
    private static Intent next(Activity from, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
