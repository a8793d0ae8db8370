package com.mimevio.shop.reconstract.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.ui.LiveDetailActivity;
import com.mimevio.shop.reconstract.live.ui.LiveFragment;
import com.mimevio.shop.reconstract.live.views.LiveAreaView;
import com.mimevio.shop.reconstract.live.views.LiveFilterContentView;
import com.mimevio.shop.reconstract.user.Stand;
import com.tortanix.framework.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/**
 * The live list's filters against the backend stand-in: the area tabs, a hot tag and the drawer's price range,
 * chosen or typed; and a live's own filter drawer and product rows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFilterTest {

    private FragmentActivity activity;

    @Before
    public void start() {
        Stand.start(false);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void hotTagAndDrawerPriceNarrowTheLives() throws Exception {
        String shown = waitFor("Paris leather and scent");
        assertTrue(shown, shown.contains("全球|欧洲|亚太|") && shown.contains("有3场直播正在进行"));
        assertTrue(shown, shown.contains("Tokyo drugstore haul") && shown.contains("Seoul skincare week"));

        // A hot tag (a brand) leaves the live that carries it; tapped again, all come back.
        click(find(activity.getWindow().getDecorView(), "Mucin"));
        shown = waitFor("已筛选出1场直播");
        assertTrue(shown, shown.contains("Seoul skincare week"));
        assertFalse(shown, shown.contains("Paris leather and scent"));
        click(find(activity.getWindow().getDecorView(), "Mucin"));
        waitFor("Paris leather and scent");

        // A price range of the drawer keeps the lives with a product in it, and stays chosen after confirming.
        ListView drawer = openDrawer();
        click(find(drawer, "500-2000"));
        shown = waitFor("已筛选出1场直播");
        assertTrue(shown, shown.contains("Paris leather and scent"));
        assertFalse(shown, shown.contains("Tokyo drugstore haul"));
        ((LiveFilterContentView) activity.findViewById(R.id.lfcv_live_list)).confirmFilter();
        shown = waitFor("已筛选出1场直播");
        assertTrue(shown, shown.contains("Paris leather and scent"));
        assertFalse(shown, shown.contains("Tokyo drugstore haul"));
        // Shown again and again, the drawer's price group still offers just the ranges.
        String rows = texts(drawer, new StringBuilder()).toString();
        assertTrue(rows, rows.endsWith("|0-100|100-500|500-2000|"));
    }

    @Test
    public void typedPriceRangeAppliesOnConfirm() throws Exception {
        waitFor("Paris leather and scent");
        ListView drawer = openDrawer();
        layOut(drawer);
        View price = drawer.getChildAt(2);
        ((EditText) price.findViewById(R.id.edit_minPrice)).setText("100");
        ((EditText) price.findViewById(R.id.edit_maxPrice)).setText("150");
        ((LiveFilterContentView) activity.findViewById(R.id.lfcv_live_list)).confirmFilter();
        String shown = waitFor("已筛选出1场直播");
        assertTrue(shown, shown.contains("Seoul skincare week"));
        assertFalse(shown, shown.contains("Tokyo drugstore haul"));
    }

    @Test
    public void leavingBeforeTheAreasArriveEndsQuietly() throws Exception {
        activity.getSupportFragmentManager().beginTransaction()
                .remove(activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).commitNow();
        for (int i = 0; i < 20; i++) {
            Stand.idle();
        }
    }

    @Test
    public void liveDetailFilterShowsItsGroupsAndNarrowsTheProducts() throws Exception {
        Intent intent = new Intent(activity, LiveDetailActivity.class).putExtra("cur_live_id", "5001");
        activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().visible().get();
        ListView products = ((PullToRefreshListView) activity.findViewById(R.id.ptrlv_product_list)).getRefreshableView();
        String shown = Stand.waitForRows(products, "Ceramic Rice Bowl Set");
        assertTrue(shown, shown.contains("Green Tea Face Mask"));
        // The drawer offers the live's brands, categories and price ranges, as the drawer reads the group types.
        ListView drawer = activity.findViewById(R.id.lv_filter_content);
        String rows = texts(drawer, new StringBuilder()).toString();
        assertTrue(rows, rows.startsWith("品牌|Matcha Lab|Kiln|品类|美妆个护|家居生活|价格|") && rows.endsWith("|0-100|100-500|"));

        // A chosen price range narrows the live's products at once.
        click(find(drawer, "100-500"));
        for (int i = 0; i < 100 && shown.contains("Green Tea Face Mask"); i++) {
            shown = Stand.waitForRows(products, "Ceramic Rice Bowl Set");
        }
        assertTrue(shown, shown.contains("Ceramic Rice Bowl Set"));
        assertFalse(shown, shown.contains("Green Tea Face Mask"));
    }

    @Test
    public void liveDetailShowsAProductAtItsOriginalPrice() throws Exception {
        Intent intent = new Intent(activity, LiveDetailActivity.class).putExtra("cur_live_id", "5001");
        activity = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().visible().get();
        ListView products = ((PullToRefreshListView) activity.findViewById(R.id.ptrlv_product_list)).getRefreshableView();
        Stand.waitForRows(products, "Ceramic Rice Bowl Set");
        // A product that is not marked down has one price, and its original price is the same one.
        int shown = 0;
        for (int row = 0; row < products.getAdapter().getCount(); row++) {
            Object item = products.getAdapter().getItem(row);
            Object data = item instanceof ListItem ? ((ListItem) item).getData() : null;
            if (data instanceof ProductDetailEntity) {
                ProductDetailEntity.PriceInProduct price = ((ProductDetailEntity) data).price;
                price.original = new ArrayList<>(price.interval);
                View view = products.getAdapter().getView(row, null, products);
                assertEquals("¥" + price.interval.get(0), ((TextView) view.findViewById(R.id.tv_live_detail_product_price)).getText().toString());
                assertEquals(View.GONE, view.findViewById(R.id.ll_live_detail_origin_price).getVisibility());
                shown++;
            }
        }
        assertEquals(2, shown);
    }

    /**
     * Opens the filter drawer once its groups (brand, category, price) are there. The drawer's tip and buttons are
     * bound by ButterKnife, whose click guard an earlier test may leave shut: their methods are called instead.
     */
    private ListView openDrawer() throws InterruptedException {
        ((LiveAreaView) activity.findViewById(R.id.lav_live_list)).showFilterView();
        ListView drawer = activity.findViewById(R.id.lv_filter_content);
        for (int i = 0; i < 100 && drawer.getAdapter().getCount() < 3; i++) {
            Stand.idle();
        }
        return drawer;
    }

    /** Lays a list out tall, so that every row of it is there. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        Stand.idle();
    }

    /** Lets the answers arrive until the screen (every row of its lists included) shows text; returns what it shows. */
    private String waitFor(String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            Stand.idle();
            shown = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
        }
        return shown;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        for (View v : views(view)) {
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                out.append(((TextView) v).getText()).append('|');
            }
        }
        return out;
    }

    /** The first view whose text is the given one. */
    private static View find(View view, String text) {
        for (View v : views(view)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The shown views under view, with the rows of lists and grids (bound afresh when not laid out). */
    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof RecyclerView) {
            layOut(view);
        }
        if (view instanceof AdapterView && ((AdapterView) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.addAll(views(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
