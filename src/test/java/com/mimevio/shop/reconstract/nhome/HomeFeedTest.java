package com.mimevio.shop.reconstract.nhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.common.search.ui.BrandDetailActivity;
import com.mimevio.shop.reconstract.mine.common.PullToRefreshRecycleView;
import com.mimevio.shop.reconstract.nhome.joinfun.JoinFunActivity;
import com.mimevio.shop.reconstract.nhome.manager.HomeAbConfig;
import com.mimevio.shop.reconstract.nhome.ui.HomeBossFragment;
import com.mimevio.shop.reconstract.nhome.ui.HomeOverseaFragment;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;
import com.tortanix.framework.ui.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.tortanix.tracker.abtest.AbService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import example.shop.backend.BackendServer;

/**
 * The home feed against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void startBackend() throws Exception {
        Stand.start(false);
        loadAbConfig();
    }

    /**
     * As on a phone, whose network is up when the app starts, the A/B config has arrived before the home feed takes
     * its module order from it (the order an earlier test took is dropped). Robolectric creates the app before @Before,
     * so its first request went out before the stand-in started, and it may still be under way with its retries: the
     * A/B service sends none while one is, so it is asked again until the stand-in's config has come.
     */
    public static void loadAbConfig() throws Exception {
        for (int i = 0; i < 1200 && !AbService.isConfigLoaded(); i++) {
            AbService.tryLoadAbConfig();
            Thread.sleep(50);
        }
        assertTrue("no A/B config from the stand-in", AbService.isConfigLoaded());
        Field order = HomeAbConfig.class.getDeclaredField("instance");
        order.setAccessible(true);
        order.set(null, null);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void homeTabShowsTheFeedModules() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        String shown = waitFor(main, "篇笔记");
        // In the A/B order (dividers aside): banners, the entry icons, the activity tile and the new-user privilege, then
        // the flash sale, the sellers' lives and the topics with their products' prices.
        assertTrue(shown, shown.replace("|", "").replace("[16]", "").contains("[0][2][1][17][3]今日限时抢"));
        assertTrue(shown, shown.contains("Tokyo drugstore haul"));
        assertTrue(shown, shown.contains("Skincare from Seoul|, 3件商品|"));
        assertTrue(shown, shown.contains("¥120"));
        // The group buys at their group price, and the sellers' overseas sales with their products.
        assertTrue(shown, shown.contains("[7]Snail Repair Cream 50ml|Seoul Be...|3人成团价|99|¥168|"));
        assertTrue(shown, shown.contains("[15]洋货集|一大波重磅优惠正在逼近||[8][0]Green Tea Face Mask 10 pcs|¥89|[0]Ceramic Rice Bowl Set|"));
        // Buyers' shows: the notes on each topic's products.
        assertTrue(shown, shown.contains("[11]Skincare from Seoul|来自2位哈尼|, 2篇笔记|"));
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

    @Test
    public void scrollingToTheEndLoadsGuessPagesUntilTheLast() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(main, "猜你喜欢");
        // Scrolling on past the last page asks for nothing more: the footer tells there is no more, not a failure.
        String guess = waitFor(main, "not shown").split("猜你喜欢\\|")[1];
        assertEquals(guess, 4, guess.split("\\[12]").length);
        assertTrue(guess, guess.contains("Leather Tote Bag") && guess.contains("Rose Perfume 30ml"));
        RecyclerView list = (RecyclerView) first(find(main.getSupportFragmentManager()).getView(), RecyclerView.class);
        View footer = ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getFooterView();
        assertEquals(View.VISIBLE, footer.findViewById(R.id.img_noMoreDataTip).getVisibility());
        // The list comes to rest at its end, the footer in view, and reports what it shows.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(footer.isShown());
    }

    @Test
    public void joinFunShowsWhatOthersBoughtAndMoreOpensTheWholeList() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        String shown = waitFor(main, "更多大家买的商品");
        // Last bought first (the seeded orders), each with how many bought it and who bought it last.
        assertTrue(shown, shown.contains("[10]Buyer One||Cushion Foundation|¥139|152人已入手|Buyer One||Snail Repair Cream 50ml|"));
        row((RecyclerView) first(find(main.getSupportFragmentManager()).getView(), RecyclerView.class), "更多大家买的商品")
                .findViewById(R.id.tv_home_live_view_goto).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(JoinFunActivity.class.getName(), more.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(JoinFunActivity.class, more).setup().visible().get();
        ListView rows = (ListView) first(list.getWindow().getDecorView(), ListView.class);
        String page = Stand.waitForRows(rows, "Rose Perfume 30ml");
        assertTrue(page, page.startsWith("[Buyer One, Cushion Foundation, ¥139, 152人已入手, Buyer One, Snail Repair Cream 50ml,"));
        // Scrolling to the end brings the next page.
        shadowOf(rows).getOnScrollListener().onScroll(rows, 0, rows.getCount(), rows.getCount());
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        page = Stand.waitForRows(rows, "Leather Tote Bag");
        assertTrue(page, page.endsWith("Rose Perfume 30ml, ¥560, 88人已入手, Ceramic Rice Bowl Set, ¥199, 45人已入手, Leather Tote Bag, ¥1599, 12人已入手, •••刷完了•••]"));
    }

    @Test
    public void overseaTabShowsItsModulesAndABrandOpensItsProducts() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitFor(main, "海外");
        ((SmartTabLayout) first(main.getWindow().getDecorView(), SmartTabLayout.class)).getTabAt(1).performClick();
        View oversea = find(main.getSupportFragmentManager(), HomeOverseaFragment.class).getView();
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("猜你喜欢"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = texts(oversea, new StringBuilder()).toString();
        }
        assertTrue(shown, oversea.isShown());
        // Banners, the categories that sell, the lives as channel banners (two, a pair a row), one discount zone a country,
        // the cut products deepest cut first, the brands most sold first, then guess-you-like.
        assertTrue(shown, shown.contains("[5][2][8]美妆个护|服饰鞋包|家居生活|[2][9][2][1]各国折扣区|"));
        assertTrue(shown, shown.contains("[6]日本好货限时折扣|剩余48小时|[-2147483648][0]Green Tea Face Mask 10 pcs|¥89|[0]Ceramic Rice Bowl Set|¥199|"));
        assertTrue(shown, shown.contains("[2][6]韩国好货限时折扣|剩余24小时|[-2147483648][0]Snail Repair Cream 50ml|"));
        assertTrue(shown, shown.contains("[1]限量超值好货||[7]Green Tea Face Mask 10 pcs|日本|¥89.0|已降40.0元|[7]Snail Repair Cream 50ml|韩国|"));
        assertTrue(shown, shown.contains("[1]热门品牌||[10]Mucin|韩国 · 2件商品|Matcha Lab|日本 · 1件商品|[10]Rive|法国 · 2件商品|Kiln|"));
        RecyclerView list = (RecyclerView) first(oversea, RecyclerView.class);
        ((ViewGroup) row(list, "韩国 · 2件商品")).getChildAt(0).performClick();
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        String products = Stand.waitFor(Robolectric.buildActivity(BrandDetailActivity.class, brand).setup().visible().get(), "Cushion Foundation");
        assertTrue(products, products.contains("Snail Repair Cream 50ml") && !products.contains("Rose Perfume"));
    }

    @Test
    public void eachBannerAndTheActivityTileOpenTheirTargets() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ViewPager banners = (ViewPager) first(shown(main, 0, ""), ViewPager.class);
        List<String> opened = new ArrayList<>();
        // The looping pager shows the last banner before the first and the first after the last.
        for (int i = 1; i < banners.getAdapter().getCount() - 1; i++) {
            ((View) banners.getAdapter().instantiateItem(banners, i)).performClick();
            opened.add(target(shadowOf(main).getNextStartedActivity()));
        }
        shown(main, 1, "").findViewById(R.id.asiv_home_big_operation).performClick();
        opened.add(target(shadowOf(main).getNextStartedActivity()));
        assertEquals("[WebViewActivity Spring sale http://m.shop.example/act/801, LiveDetailActivity 5002, ProductDetailActivity 1006, "
                + "WebViewActivity   m.mall.example/topic/forBuyerApp/topic?topic=7002, MainActivity Discover, MainActivity Social]", opened.toString());
    }

    @Test
    public void theBannerStandsStillWhileTheAppIsPausedAndTurnsAgainOnResume() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
        ViewPager banners = (ViewPager) first(shown(app.get(), 0, ""), ViewPager.class);
        int page = banners.getCurrentItem();
        // Paused within the first 5 s, before the banner's first turn.
        app.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(page, banners.getCurrentItem());
        app.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(page != banners.getCurrentItem());
    }

    @Test
    public void closingTheLastScreenStopsTheAppWithNoTaskLeft() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Once its last screen is closed, the app has no running task to list.
        shadowOf((ActivityManager) app.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        app.get().finish();
        app.pause().stop().destroy();
        assertTrue(app.get().isDestroyed());
    }

    @Test
    public void eachEntryIconOpensItsScreen() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View entries = shown(main, 2, "Gifts from Paris");
        List<String> opened = new ArrayList<>();
        opened.add(texts(entries, new StringBuilder()).toString());
        for (int entry : new int[]{R.id.ov_home_operation_1, R.id.ov_home_operation_2, R.id.ov_home_operation_3, R.id.ov_home_operation_catalog}) {
            entries.findViewById(entry).performClick();
            opened.add(target(shadowOf(main).getNextStartedActivity()));
            // ButterKnife takes the next click once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[Skincare from Seoul|Gifts from Paris|Tokyo drugstore haul|分类|, WebViewActivity   m.mall.example/topic/forBuyerApp/topic?topic=7001, "
                + "WebViewActivity   m.mall.example/topic/forBuyerApp/topic?topic=7002, LiveDetailActivity 5001, CategoryActivity]", opened.toString());
    }

    /** The home list's row of a view type, scrolled into view and bound as the list does, once it shows text (at most 5 s). */
    private static View shown(FragmentActivity main, int type, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 100 && (found == null || !texts(found, new StringBuilder()).toString().contains(text)); i++) {
            Stand.idle();
            RecyclerView list = (RecyclerView) first(find(main.getSupportFragmentManager()).getView(), RecyclerView.class);
            for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
                if (list.getAdapter().getItemViewType(row) == type) {
                    list.scrollToPosition(row);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
                    found = holder == null ? null : holder.itemView;
                    break;
                }
            }
        }
        assertTrue("no row of type " + type, found != null);
        return found;
    }

    /** The screen an intent opens and the texts it hands on. */
    private static String target(Intent intent) {
        StringBuilder out = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        for (String key : new TreeSet<>(intent.getExtras() == null ? Collections.<String>emptySet() : intent.getExtras().keySet())) {
            if (intent.getExtras().get(key) instanceof String) {
                out.append(' ').append(intent.getExtras().get(key));
            }
        }
        return out.toString();
    }

    /** The list's row that shows text, created and bound as the list does. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            if (texts(row.itemView, new StringBuilder()).toString().contains(text)) {
                return row.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View first(View view, Class<?> kind) {
        for (int i = 0; !kind.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return kind.isInstance(view) ? view : null;
    }

    private static HomeBossFragment find(FragmentManager fragments) {
        return find(fragments, HomeBossFragment.class);
    }

    private static <F extends Fragment> F find(FragmentManager fragments, Class<F> kind) {
        for (Fragment f : fragments.getFragments()) {
            F home = kind.isInstance(f) ? kind.cast(f) : find(f.getChildFragmentManager(), kind);
            if (home != null) {
                return home;
            }
        }
        return null;
    }

    /** Lets the stand-in's answers arrive, scrolling to the end while text is not shown (at most 5 s); returns the texts shown then. */
    private static String waitFor(FragmentActivity activity, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            if (i > 0) {
                ((PullToRefreshRecycleView) first(find(activity.getSupportFragmentManager()).getView(), PullToRefreshRecycleView.class)).loadMore();
            }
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
