package com.mimevio.shop.reconstract.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.mine.collect.ui.MineCollectedActivity;
import com.mimevio.shop.reconstract.mine.collect.ui.MineFavoriteActivity;
import com.mimevio.shop.reconstract.mine.diary.ui.MyDiaryActivity;
import com.mimevio.shop.reconstract.mine.diary.ui.MyFavoriteDiaryActivity;
import com.mimevio.shop.reconstract.settings.ui.SettingsActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.utils.UrlOpener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.Collections;

import example.shop.backend.BackendServer;

/** Liking notes on their pages and the lists of liked and collected notes, signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void likedNotesCountTheLikeAndShowUnderMyLikesWithTheirText() throws Exception {
        likeOnItsPage("9001", "12", "13");
        likeOnItsPage("9002", "5", "6");

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_my_like).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MineFavoriteActivity.class.getName(), next.getComponent().getClassName());
        Activity likes = Robolectric.buildActivity(MineFavoriteActivity.class, next).setup().visible().get();
        ListView rows = findList(likes.getWindow().getDecorView());
        String shown = Stand.waitForRows(rows, "The cream absorbs fast, no smell.");
        assertTrue(shown, shown.contains("The cream absorbs fast, no smell., 0, 6") && shown.contains("These masks calm my skin after a flight., 1, 13"));
    }

    @Test
    public void aTapOnTheFooterBelowMyLikesOpensNoNote() throws Exception {
        likeOnItsPage("9001", "12", "13");
        Activity likes = Robolectric.buildActivity(MineFavoriteActivity.class).setup().visible().get();
        ListView rows = findList(likes.getWindow().getDecorView());
        Stand.waitForRows(rows, "The cream absorbs fast, no smell.");
        int footer = rows.getCount() - rows.getFooterViewsCount();
        rows.performItemClick(rows.getAdapter().getView(footer, null, rows), footer, footer);
        assertNull(shadowOf(likes).getNextStartedActivity());
    }

    @Test
    public void aNoteCollectedOnItsPageShowsInCollectedNotes() throws Exception {
        Activity page = openNotePage("9002");
        Stand.waitFor(page, "5");
        page.findViewById(R.id.ll_diary_detail_collect_status).performClick();
        String shown = Stand.waitFor(page, "已收藏");
        assertTrue(shown, shown.contains("已收藏"));

        Activity collected = Robolectric.buildActivity(MyFavoriteDiaryActivity.class).setup().visible().get();
        shown = Stand.waitFor(collected, "The cream absorbs fast, no smell.");
        assertTrue(shown, shown.contains("The cream absorbs fast, no smell."));
    }

    @Test
    public void aCollectedProductShowsInCollectedProducts() throws Exception {
        Stand.Result collect = new Stand.Result();
        CollectFacade.getInstance().collectProduct("1001", "100101", collect);
        assertNull(collect.await().error);

        // As the Me page's collected-products row opens it.
        Intent open = new Intent().putExtra("extra_to_collected_page_type", 1);
        Activity collected = Robolectric.buildActivity(MineCollectedActivity.class, open).setup().visible().get();
        String shown = Stand.waitFor(collected, "Green Tea Face Mask 10 pcs");
        assertTrue(shown, shown.contains("Green Tea Face Mask 10 pcs"));
    }

    @Test
    public void aFailedPullOnTheEmptyCollectedProductsEndsTheRefresh() throws Exception {
        Activity collected = Robolectric.buildActivity(MineCollectedActivity.class).setup().visible().get();
        PullToRefreshRecycleView pull = null;
        for (int i = 0; i < 100 && pull == null; i++) {
            Stand.idle();
            pull = collected.findViewById(R.id.rv_mine_common);
        }
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            pull.setRefreshing();
            for (int i = 0; i < 20; i++) {
                Stand.idle();
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void collectedProductsThatCannotLoadOfferARetry() throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            Activity collected = Robolectric.buildActivity(MineCollectedActivity.class).setup().visible().get();
            String shown = Stand.waitFor(collected, "加载失败，点击重试");
            assertTrue(shown, shown.contains("加载失败，点击重试"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void aPullOnMyNotesShowsTheEmptyRowOnce() throws Exception {
        Activity notes = Robolectric.buildActivity(MyDiaryActivity.class).setup().visible().get();
        PullToRefreshRecycleView pull = notes.findViewById(R.id.lv_my_diary);
        View rows = pull.getRefreshableView();
        String empty = "哈尼，会写日记人可会生活了呢~";
        for (int i = 0; i < 100 && !Stand.rowTexts(rows).contains(empty); i++) {
            Stand.idle();
        }
        pull.setRefreshing();
        for (int i = 0; i < 20; i++) {
            Stand.idle();
        }
        assertEquals(1, Collections.frequency(Stand.rowTexts(rows), empty));
    }

    @Test
    public void closingMyNotesLeavesNoLogoutListenerBehind() throws Exception {
        int before = Stand.listeners("ActionUser_Logout_Success");
        Robolectric.buildActivity(MyDiaryActivity.class).setup().visible().pause().stop().destroy();
        assertEquals(before, Stand.listeners("ActionUser_Logout_Success"));
    }

    /** Opens the note's page as the app does, and lets the page ask for its bottom bar as its script does. */
    private static Activity openNotePage(String noteId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlOpener.openDiary(from, noteId, "1");
        Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        WebView web = ((YmtRefreshWebView) page.findViewById(R.id.rl_refresh_web_view)).getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ymtapi://init/");
        String queue = "[{\"handlerName\":\"bottomBar\",\"data\":\"{\\\"visible\\\":1,\\\"type\\\":2}\"}]";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ymtapi://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        return page;
    }

    /** Taps the like on the note's page: the count goes from before to after. */
    private static void likeOnItsPage(String noteId, String before, String after) throws Exception {
        Activity page = openNotePage(noteId);
        String shown = Stand.waitFor(page, before);
        assertTrue(shown, shown.contains(before));
        page.findViewById(R.id.favorite_layout).performClick();
        shown = Stand.waitFor(page, after);
        assertTrue(shown, shown.contains(after));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
