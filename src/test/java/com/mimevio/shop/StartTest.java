package com.mimevio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.global.ui.AdActivity;
import com.mimevio.shop.reconstract.nhome.HomeFeedTest;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.interest.UserOutlineActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.ui.activity.GuideActivity;
import com.mimevio.shop.ui.activity.SplashActivity;
import com.tortanix.framework.app.UserSession;
import com.tortanix.framework.utils.ImageUrlUtils;
import com.tortanix.framework.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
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
    public void startBackend() throws Exception {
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
        HomeFeedTest.loadAbConfig();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        // The global config stays in the app's memory: the next test class must not meet this one's update prompt.
        GlobalConfigManager.getGlobalConfig().version = null;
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
        // The home feed shows under the banners the stand-in's entry icons: its topics, a live and the categories.
        String home = waitFor(main, "Skincare from Seoul, Gifts from Paris, Tokyo drugstore haul, 分类", 100);
        assertTrue(home, home.contains("Skincare from Seoul, Gifts from Paris, Tokyo drugstore haul, 分类"));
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

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndAForcedOneHasNoCancel() throws Exception {
        List<String> prompts = new ArrayList<>();
        for (String[] newest : new String[][]{{"1.0", "false"}, {"1.0.1", "false"}, {"1.1", "true"}}) {
            JsonObject version = seed().getAsJsonObject("newestVersion");
            version.addProperty("no", newest[0]);
            version.addProperty("forced", Boolean.parseBoolean(newest[1]));
            startAfterTheGuide(newest[0]);
            Dialog before = ShadowDialog.getLatestDialog();
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            prompts.add(dialog == before || !dialog.isShowing() ? "none" : ((TextView) dialog.findViewById(R.id.tv_new_version_update_tips)).getText()
                    + (dialog.findViewById(R.id.rl_new_version_operation_cancel).getVisibility() == View.VISIBLE ? " with Cancel" : " without Cancel"));
        }
        // The app is 1.0: the same version asks nothing, a newer one asks, a forced one can't be put off.
        assertEquals("[none, 新版本：首页入口与开屏广告 with Cancel, 新版本：首页入口与开屏广告 without Cancel]", prompts.toString());
    }

    @Test
    public void aSeededSplashAdCountsDownAndOpensTheMainTabs() throws Exception {
        Activity splash = startAfterTheGuide("1.0");
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, next(splash, AdActivity.class)).setup().get();
        List<String> counted = new ArrayList<>();
        for (int i = 0; i < 4 && shadowOf(ad).peekNextStartedActivity() == null; i++) {
            counted.add(((TextView) ad.findViewById(R.id.tv_ad_timer)).getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The seed's three seconds, each shown as the whole seconds left.
        assertEquals("[2s, 1s, 0s]", counted.toString());
        // Then the seed's launch redirect: the main tabs on the second tab, the lives.
        Intent tabs = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tabs.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tabs).setup().get();
        assertEquals("Tao", ((TabHost) main.findViewById(R.id.main_tabhost)).getCurrentTabTag());
    }

    @Test
    public void aWebPageRedirectOpensTheMainTabsOnceTheUserComesBack() throws Exception {
        JsonObject redirect = seed().getAsJsonObject("launchRedirect");
        redirect.addProperty("type", 2);
        redirect.addProperty("value", "http://m.shop.example/act/801");
        Activity splash = startAfterTheGuide("1.0");
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, next(splash, AdActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent web = shadowOf(ad.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Back from the page: the main tabs open, and the page is not opened a second time.
        ad.pause();
        shadowOf(ad.get()).receiveResult(web, Activity.RESULT_CANCELED, null);
        ad.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(ad.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(ad.get()).getNextStartedActivity());
    }

    @Test
    public void theStaticConfigJustLoadedIsTheOneTheImagesGoBy() throws Exception {
        seed().getAsJsonObject("staticConfig").addProperty("useWebp", true);
        // The launcher screen asks for the static config once it hears the battery level, as a phone tells it at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        startAfterTheGuide("1.0");
        String url = "http://img.shop.example/p/1.jpg";
        for (int i = 0; i < 40 && url.equals(ImageUrlUtils.getInstance().toWebpUrl(url)); i++) {
            Stand.idle();
        }
        String loaded = ImageUrlUtils.getInstance().toWebpUrl(url);
        UserSession.getInstance().setStaticConfig(null);
        assertEquals(url + ".webp", loaded);
    }

    /** Starts the program from the launcher once the guide was seen, and waits for the global config (of the given newest version). */
    private static Activity startAfterTheGuide(String newest) throws InterruptedException {
        PreferenceUtil.putInt("latest_show_guide_version", 3400);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        for (int i = 0; i < 100 && (GlobalConfigManager.getGlobalConfig().version == null
                || !newest.equals(GlobalConfigManager.getGlobalConfig().version.no)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return splash;
    }

    /** The stand-in's data, which a test may change (the next start reads seed.json again). */
    private static JsonObject seed() throws ReflectiveOperationException {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object data = store.get(null);
        Field seed = data.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        return (JsonObject) seed.get(data);
    }

    /** Draws the screen into a PNG file (in Robolectric's native graphics mode the picture is real). */
    private static void save(Activity activity, TabHost tabs, String file) throws Exception {
        // Robolectric's TabHost keeps the tab indicators beside the tab bar: put them into it, as a phone does.
        for (int i = tabs.getChildCount() - 1; i > 0; i--) {
            View indicator = tabs.getChildAt(i);
            tabs.removeViewAt(i);
            tabs.getTabWidget().addView(indicator, 0, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tabs.getTabWidget().setCurrentTab(tabs.getCurrentTab());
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
