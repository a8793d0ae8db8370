package com.mimevio.shop.reconstract.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.manager.ProductUtils;
import com.mimevio.shop.reconstract.live.ui.LiveFragment;
import com.mimevio.shop.reconstract.live.ui.ProductDetailActivity;
import com.mimevio.shop.reconstract.live.ui.SimilarProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * How the program reaches the live list, the product detail and the similar products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveEntryTest {

    @Test
    public void liveTabShowsTheLiveList() {
        assertSame(LiveFragment.class, GlobalConfigManager.getFragmentClass("Tao"));
    }

    @Test
    public void productLinkOpensTheCurrentDetailScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductUtils.goToProductDetail(activity, "p100", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p100", intent.getStringExtra("cur_product_id"));
        assertTrue(intent.getBooleanExtra("cur_product_from_live_detail", false));
    }

    @Test
    public void similarProductsOpenWithTheProductId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductActions.openSimilarProducts(activity, "p7");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimilarProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p7", intent.getStringExtra("cur_similar_product_is"));
    }
}
