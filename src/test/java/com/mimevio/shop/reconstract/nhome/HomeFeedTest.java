package com.mimevio.shop.reconstract.nhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.nhome.ui.HomeBossFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import example.shop.backend.BackendServer;

/**
 * The home feed against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE).edit()
                .putBoolean("sp://config//https", false).commit();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void homeTabShowsTheFeedModules() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        String shown = waitFor(main, "Skincare from Seoul");
        // Banners first, then the flash sale, the sellers' lives and the topics with their products' prices.
        assertTrue(shown, shown.contains("[0][3]|今日限时抢|"));
        assertTrue(shown, shown.contains("Tokyo drugstore haul"));
        assertTrue(shown, shown.contains("Skincare from Seoul|, 3件商品|"));
        assertTrue(shown, shown.contains("¥120"));
    }

    @Test
    public void refreshingTheFeedShowsEachModuleOnce() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(main, "Gifts from Paris");
        find(main.getSupportFragmentManager()).refresh();
        String shown = "";
        for (int i = 0; i < 20; i++) {
            shown = waitFor(main, "Gifts from Paris");
        }
        assertEquals(shown, 2, shown.split("Skincare from Seoul").length);
        assertEquals(shown, 2, shown.split("Tokyo drugstore haul").length);
    }

    private static HomeBossFragment find(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            HomeBossFragment home = f instanceof HomeBossFragment ? (HomeBossFragment) f : find(f.getChildFragmentManager());
            if (home != null) {
                return home;
            }
        }
        return null;
    }

    /** Lets the stand-in's answers arrive (at most 5 s) and returns the texts shown then. */
    private static String waitFor(Activity activity, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        return shown;
    }

    /** The texts of the screen, with every row of its lists, each row after its type in brackets. */
    @SuppressWarnings("unchecked")
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> rows = ((RecyclerView) view).getAdapter();
            for (int i = 0; rows != null && i < rows.getItemCount(); i++) {
                RecyclerView.ViewHolder row = rows.createViewHolder((RecyclerView) view, rows.getItemViewType(i));
                rows.bindViewHolder(row, i);
                texts(row.itemView, out.append('[').append(rows.getItemViewType(i)).append(']'));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
