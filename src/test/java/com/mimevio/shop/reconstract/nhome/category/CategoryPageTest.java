package com.mimevio.shop.reconstract.nhome.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.common.search.ui.BrandDetailActivity;
import com.mimevio.shop.reconstract.nhome.category.fragment.CategoryBrandFragment;
import com.mimevio.shop.reconstract.nhome.category.fragment.CategoryFragment;
import com.mimevio.shop.reconstract.nhome.category.ui.CategoryDetailActivity;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/**
 * The Discover tab's category and brand pages, and where their taps lead, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    private FragmentActivity main;

    @Before
    public void openDiscoverTab() {
        Stand.start(false);
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab_index", "Discover")).setup().visible().get();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void categoryPageShowsItsFloorsAndEveryMustBuyPageOnLoadMore() throws Exception {
        ListView list = list(find(main.getSupportFragmentManager(), CategoryFragment.class));
        // The big categories two a row, then the small floors (a category and its brands, three a row).
        String shown = Stand.waitForRows(list, "Mucin");
        assertTrue(shown, shown.contains("[美妆个护, 服饰鞋包, 母婴用品, 食品保健, 数码家电, 家居生活, 美妆个护, 美妆个护, Matcha Lab, Mucin,"));
        // Scrolling to the end loads the second small page, then the must-buy topics one page at a time.
        for (String next : new String[]{"母婴用品, 食品保健", "Skincare from Seoul", "Gifts from Paris"}) {
            list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
            shown = Stand.waitForRows(list, next);
        }
        assertTrue(shown, shown.contains("家居生活, 必买清单, Skincare from Seoul"));
        assertTrue(shown, shown.contains("Gifts from Paris"));
    }

    @Test
    public void brandTabListsTheBrandsAndABrandOpensItsProducts() throws Exception {
        main.findViewById(R.id.brand_layout).performClick();
        Stand.idle();
        ListView list = list(find(main.getSupportFragmentManager(), CategoryBrandFragment.class));
        // One floor of the brands, most sold first.
        assertEquals("[热门品牌, Mucin, Matcha Lab, Rive, Kiln, •••刷完了•••]", Stand.waitForRows(list, "Kiln"));
        // A scroll that stops with every row and the load-more footer on screen logs the rows and no more.
        shadowOf(list).getOnScrollListener().onScroll(list, 0, list.getCount(), list.getCount());
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.getAdapter().getView(1, null, list).findViewById(R.id.cbsv_category_brand_one).performClick();
        Activity brand = next(BrandDetailActivity.class);
        String shown = Stand.waitFor(brand, "Cushion Foundation");
        assertTrue(shown, shown.contains("Mucin") && shown.contains("Snail Repair Cream 50ml") && !shown.contains("Rose Perfume"));
    }

    @Test
    public void bigCategoryOpensItsSecondListAndASubCategoryItsProducts() throws Exception {
        ListView list = list(find(main.getSupportFragmentManager(), CategoryFragment.class));
        Stand.waitForRows(list, "数码家电");
        list.getAdapter().getView(2, null, list).findViewById(R.id.cbsv_category_big_one).performClick();
        Activity detail = next(CategoryDetailActivity.class);
        ListView second = ((PullToRefreshListView) detail.findViewById(R.id.ptrlv_category_detail_list)).getRefreshableView();
        assertEquals("[美妆个护, 美妆个护, Matcha Lab, Mucin, Rive, •••刷完了•••]", Stand.waitForRows(second, "Rive"));
        second.getAdapter().getView(1, null, second).findViewById(R.id.cdsiv_four).performClick();
        String shown = Stand.waitFor(next(BrandDetailActivity.class), "Rose Perfume");
        assertTrue(shown, shown.contains("Rive") && !shown.contains("Cushion Foundation"));
    }

    /** Starts the screen that the last tap asked for. */
    private Activity next(Class<? extends Activity> kind) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(kind.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent).setup().visible().get();
    }

    private static ListView list(Fragment f) {
        return ((PullToRefreshListView) f.getView().findViewById(R.id.ptrlv_fragment_category)).getRefreshableView();
    }

    private static <F extends Fragment> F find(FragmentManager fragments, Class<F> kind) {
        for (Fragment f : fragments.getFragments()) {
            Fragment hit = kind.isInstance(f) ? f : find(f.getChildFragmentManager(), kind);
            if (hit != null) {
                return kind.cast(hit);
            }
        }
        return null;
    }
}
