package com.mimevio.shop.reconstract.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalProductCardView;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.common.message.model.CommentDataItem;
import com.mimevio.shop.reconstract.common.search.manager.SearchApi;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchResultForCouponEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchSellerProductsResultEntity;
import com.mimevio.shop.reconstract.common.search.ui.BrandDetailActivity;
import com.mimevio.shop.reconstract.common.search.ui.SearchActivity;
import com.mimevio.shop.reconstract.live.ui.LiveAskSellerActivity;
import com.mimevio.shop.reconstract.live.ui.ProductBuyerShowActivity;
import com.mimevio.shop.reconstract.live.ui.ProductDetailActivity;
import com.mimevio.shop.reconstract.live.ui.PromotionProductActivity;
import com.mimevio.shop.reconstract.live.model.PromotionEntity;
import com.mimevio.shop.reconstract.live.ui.SimilarProductActivity;
import com.mimevio.shop.reconstract.live.views.ProductCommentItemView;
import com.mimevio.shop.reconstract.live.views.ProductRelativeBrandView;
import com.mimevio.shop.reconstract.live.views.PromotionProdListHeadView;
import com.mimevio.shop.reconstract.mine.ui.MyFootprintActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.widgets.comment.CommentLayout;
import com.tortanix.framework.log.LogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sharesdk.framework.Platform;

import example.shop.backend.BackendServer;

/**
 * The product page and the lists it leads to, against the backend stand-in, signed in as its seeded buyer.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static ProductDetailActivity openDetail(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("cur_product_id", productId);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void detailShowsTheProductThenItsSectionsAsTheListReachesItsEnd() throws Exception {
        ProductDetailActivity page = openDetail("1001");
        ListView list = page.findViewById(R.id.lv_product_detail);
        String shown = Stand.waitForRows(list, "Tokyo Corner");
        assertTrue(shown, shown.contains("Green Tea Face Mask 10 pcs") && shown.contains("¥89.0") && shown.contains("粉丝1280"));
        // The seller's rating equals the sellers' average, so its description has no figure in parentheses.
        assertTrue(shown, shown.contains("与同行持平"));
        // What scrolling to the end does: the list's foot asks for the next section (extra info, then related products).
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        shown = Stand.waitForRows(list, "Skincare from Seoul");
        assertTrue(shown, shown.contains("查看全部 1 条") && shown.contains("These masks calm my skin after a flight.")
                && shown.contains("商品参数") && shown.contains("Matcha Lab"));
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        shown = Stand.waitForRows(list, "Snail Repair Cream 50ml");
        assertTrue(shown, shown.contains("Snail Repair Cream 50ml") && shown.contains("Leather Tote Bag"));
    }

    @Test
    public void collectingOnTheProductPageMarksItCollected() throws Exception {
        ProductDetailActivity page = openDetail("1003");
        String shown = Stand.waitFor(page, "收藏");
        assertFalse(shown, shown.contains("已收藏"));
        page.findViewById(R.id.ll_include_product_collect).performClick();
        shown = Stand.waitFor(page, "已收藏");
        assertTrue(shown, shown.contains("已收藏"));
    }

    @Test
    public void similarProductsAreThoseOfTheSameCategoryOrSeller() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarProductActivity.class)
                .putExtra("cur_similar_product_is", "1001");
        SimilarProductActivity page = Robolectric.buildActivity(SimilarProductActivity.class, intent).setup().visible().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv_similar_product)).getRefreshableView();
        String shown = Stand.waitForRows(list, "Snail Repair Cream 50ml");
        assertTrue(shown, shown.contains("Ceramic Rice Bowl Set") && shown.contains("Snail Repair Cream 50ml"));
        assertFalse(shown, shown.contains("Leather Tote Bag"));
    }

    @Test
    public void buyerShowsListTheNotesOfTheProduct() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductBuyerShowActivity.class)
                .putExtra("cur_product_id", "1001").putExtra("cur_product_total_shows", 1);
        ProductBuyerShowActivity page = Robolectric.buildActivity(ProductBuyerShowActivity.class, intent).setup().visible().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.ptrlv_product_buyer_show)).getRefreshableView();
        String shown = Stand.waitForRows(list, "These masks calm my skin after a flight.");
        assertTrue(shown, shown.contains("These masks calm my skin after a flight."));
    }

    @Test
    public void askingTheSellerOffersASignedInBuyerTheInput() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAskSellerActivity.class)
                .putExtra("live_ask_buyer_product_id", "1001").putExtra("live_ask_buyer_seller_id", "301")
                .putExtra("live_ask_buyer_seller_name", "Tokyo Corner");
        LiveAskSellerActivity page = Robolectric.buildActivity(LiveAskSellerActivity.class, intent).setup().visible().get();
        Stand.idle();
        CommentLayout input = page.findViewById(R.id.cl_ask_buyer);
        // A signed-in buyer gets the input to ask in, addressed to the seller.
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("回复Tokyo Corner", input.getmContentET().getHint().toString());
    }

    @Test
    public void footprintListsTheProductJustViewed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("cur_product_id", "1004");
        ActivityController<ProductDetailActivity> detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().visible();
        Stand.waitFor(detail.get(), "Cushion Foundation");
        // Leaving the product page puts it on the footprint.
        detail.pause().stop();
        MyFootprintActivity page = Robolectric.buildActivity(MyFootprintActivity.class).setup().visible().get();
        String shown = Stand.waitFor(page, "Cushion Foundation");
        assertTrue(shown, shown.contains("Cushion Foundation"));
    }

    @Test
    public void sellersProductsAreOnlyItsOwn() throws Exception {
        Stand.Result found = new Stand.Result();
        SearchApi.getInstance().searchSellerProducts("302", 20, 1, -1, -1, found);
        StringBuilder names = new StringBuilder();
        for (SearchProductBasicEntity.SearchProductEntity p : ((SearchSellerProductsResultEntity) found.await().data).list) {
            names.append(p.name).append(';');
        }
        assertEquals("Snail Repair Cream 50ml;Cushion Foundation;", names.toString());
    }

    @Test
    public void couponProductsAreThoseOfItsSeller() throws Exception {
        Stand.Result found = new Stand.Result();
        SearchApi.getInstance().searchCouponProducts("TC20", 1, -1, -1, found);
        SearchResultForCouponEntity result = (SearchResultForCouponEntity) found.await().data;
        assertEquals(2, result.prodCount);
        assertEquals("Green Tea Face Mask 10 pcs", result.prodList.get(0).name);
        assertEquals("满100减20", result.couponDesc);
    }

    @Test
    public void promotionPageListsItsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionProductActivity.class)
                .putExtra("extra_seller_id", "301").putExtra("extra_promotion_id", "401");
        PromotionProductActivity page = Robolectric.buildActivity(PromotionProductActivity.class, intent).setup().visible().get();
        String shown = Stand.waitForRows((ListView) page.findViewById(R.id.lv_promotion_product), "Ceramic Rice Bowl Set");
        assertTrue(shown, shown.contains("Green Tea Face Mask 10 pcs") && shown.contains("Ceramic Rice Bowl Set"));
        assertFalse(shown, shown.contains("Snail Repair Cream 50ml"));
    }

    @Test
    public void promotionRuleOpensOnceThePromotionHasLoaded() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PromotionProdListHeadView head = new PromotionProdListHeadView(host);
        // A tap while the promotion is still loading opens nothing.
        head.findViewById(R.id.tv_promotionRule).performClick();
        PromotionEntity promotion = new PromotionEntity();
        promotion.title = "满100减20";
        promotion.ruleDesc = "Orders over 100 take 20 off.";
        head.bindData(promotion);
        head.findViewById(R.id.tv_promotionRule).performClick();
        Stand.idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("SimpleDescDialog"));
    }

    @Test
    public void aCommentWithoutAPosterNameStillOpensThePostersHome() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ProductCommentItemView row = new ProductCommentItemView(host);
        CommentDataItem comment = new CommentDataItem();
        comment.UserId = "77";
        comment.sellerName = "Tokyo Corner";
        comment.Content = "Is it in stock?";
        row.setupCommentViewWithOldData(comment);
        row.findViewById(R.id.tv_productdetail_comment_item_poster).performClick();
        Intent home = shadowOf(host).getNextStartedActivity();
        assertTrue(home.getStringExtra("data://curr_web_app_url").contains("BuyerId=77"));
    }

    @Test
    public void notInterestedReplacesTheCardWithAnotherProduct() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalProductCardView card = new GlobalProductCardView(host);
        GlobalProductEntity product = new GlobalProductEntity();
        product.id = "1001";
        product.name = "Green Tea Face Mask 10 pcs";
        card.bindProduct(product);
        card.findViewById(R.id.tv_no_interest).performClick();
        for (int i = 0; i < 100 && "1001".equals(product.id); i++) {
            Stand.idle();
        }
        assertEquals("1002", product.id);
        assertEquals("Ceramic Rice Bowl Set", ((TextView) card.findViewById(R.id.tv_global_product_card_describe)).getText().toString());
    }

    @Test
    public void aCardReboundBeforeNotInterestedAnswersKeepsItsNewProduct() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalProductCardView card = new GlobalProductCardView(host);
        GlobalProductEntity first = new GlobalProductEntity();
        first.id = "1001";
        card.bindProduct(first);
        card.findViewById(R.id.tv_no_interest).performClick();
        GlobalProductEntity next = new GlobalProductEntity();
        next.id = "1003";
        next.name = "Snail Repair Cream 50ml";
        card.bindProduct(next);
        for (int i = 0; i < 40 && "1003".equals(next.id); i++) {
            Stand.idle();
        }
        assertEquals("1003", next.id);
        assertEquals("Snail Repair Cream 50ml", ((TextView) card.findViewById(R.id.tv_global_product_card_describe)).getText().toString());
    }

    @Test
    public void moreInfoShowsTheDescriptionAndRecommendations() throws Exception {
        ProductDetailActivity page = openDetail("1003");
        ListView list = page.findViewById(R.id.lv_product_detail);
        Stand.waitForRows(list, "Snail Repair Cream 50ml");
        // The row on the screen (a click on a detached copy would leave ButterKnife's click debounce shut).
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        page.findViewById(R.id.ll_productdetail_goto_more_info).performClick();
        Stand.idle();
        ListView more = page.findViewById(R.id.vlv_product_detail_more_info);
        String shown = Stand.waitForRows(more, "Cushion Foundation");
        assertTrue(shown, shown.contains("商品参数") && shown.contains("Mucin") && shown.contains("Cushion Foundation"));
        // Scrolling on, the list hands the first parameter row's view to the second (the SKUs' specs).
        ListAdapter rows = more.getAdapter();
        List<Integer> params = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemViewType(i) == 7) {
                params.add(i);
            }
        }
        String recycled = Stand.rowTexts(rows.getView(params.get(1), rows.getView(params.get(0), null, more), more)).toString();
        assertTrue(recycled, recycled.contains("50ml") && !recycled.contains("Mucin"));
    }

    @Test
    public void anOrderedProductOpensAsItsSnapshot() throws Exception {
        Stand.Result orders = new Stand.Result();
        OrderApiManager.getInstance().loadOrderList(orders, 0);
        OrderProduct line = ((List<OrderDataResult>) orders.await().data).get(0).sellerOrderList.get(0).subOrderList.get(0).prodList.get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderUtils.openProductPreview(host, line.id, line.version);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Stand.idle();
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertTrue(intent.getBooleanExtra("show_product_snap", false));
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().visible().get();
        String shown = Stand.waitForRows((ListView) page.findViewById(R.id.lv_product_detail), line.desc);
        assertTrue(shown, shown.contains(line.desc));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_product_detail_snap).getVisibility());
    }

    @Test
    public void brandFromTheProductPageListsItsProducts() throws Exception {
        ProductDetailActivity page = openDetail("1003");
        ListView list = page.findViewById(R.id.lv_product_detail);
        Stand.waitForRows(list, "Seoul Beauty");
        // The list's foot asks for the extra info, which holds the brand row.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Stand.waitForRows(list, "Mucin");
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View view = list.getAdapter().getView(row, null, list);
            if (view instanceof ProductRelativeBrandView) {
                view.performClick();
            }
        }
        Intent brand = shadowOf(page).getNextStartedActivity();
        BrandDetailActivity brandPage = Robolectric.buildActivity(BrandDetailActivity.class, brand).setup().visible().get();
        ListView products = ((PullToRefreshListView) brandPage.findViewById(R.id.ptrgv_special_search_list)).getRefreshableView();
        String shown = Stand.waitForRows(products, "Cushion Foundation");
        assertTrue(shown, shown.contains("商品 2") && shown.contains("Snail Repair Cream 50ml") && shown.contains("Cushion Foundation"));
    }

    @Test
    public void followingTheSellerFromTheProductPageFollowsIt() throws Exception {
        // Logging as the manifest's debug build does, so that the button's tracking events are written.
        LogUtils.init(new File(RuntimeEnvironment.getApplication().getFilesDir(), "log"), "log", Log.DEBUG, 5);
        ProductDetailActivity page = openDetail("1001");
        ListView list = page.findViewById(R.id.lv_product_detail);
        Stand.waitForRows(list, "Tokyo Corner");
        ViewGroup follow = null;
        for (int row = 0; row < list.getAdapter().getCount() && follow == null; row++) {
            follow = list.getAdapter().getView(row, null, list).findViewById(R.id.fb_product_follow_seller);
        }
        follow.getChildAt(0).performClick();
        TextView state = follow.findViewById(R.id.tv_follow_button_state);
        for (int i = 0; i < 100 && !"取消关注".contentEquals(state.getText()); i++) {
            Stand.idle();
        }
        assertEquals("取消关注", state.getText().toString());
    }

    @Test
    public void shareSheetOffersOnlyThePlatformsTheAppSharesTo() throws Exception {
        ProductDetailActivity page = openDetail("1001");
        Stand.waitForRows((ListView) page.findViewById(R.id.lv_product_detail), "Tokyo Corner");
        List<String> names = new ArrayList<>();
        for (int pick = 0; pick == 0 || pick < names.size(); pick++) {
            // The action bar's menu, then its share item, opens the sheet.
            page.findViewById(R.id.ll_action_bar_more).performClick();
            ArrayList<View> share = new ArrayList<>();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewsWithText(share, "分享", View.FIND_VIEWS_WITH_TEXT);
            share.get(0).performClick();
            GridView grid = ShadowDialog.getLatestDialog().findViewById(cn.sharesdk.onekeyshare.R.id.platform_gridView);
            ListAdapter items = grid.getAdapter();
            names.clear();
            for (int i = 0; i < items.getCount(); i++) {
                names.add(((Platform) items.getItem(i)).getName());
            }
            assertEquals(Arrays.asList("Wechat", "WechatMoments", "SinaWeibo"), names);
            // Each gets the product's content ("正在分享...") and answers as its stand-in does: not available here.
            ShadowToast.reset();
            grid.performItemClick(items.getView(pick, null, grid), pick, pick);
            assertEquals("正在分享...", ShadowToast.getTextOfLatestToast());
            for (int i = 0; i < 100 && "正在分享...".equals(ShadowToast.getTextOfLatestToast()); i++) {
                Stand.idle();
            }
            assertEquals(names.get(pick), "分享失败!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void searchScreenOffersTheHotWords() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup().visible();
        SearchActivity page = screen.get();
        ViewGroup words = page.findViewById(R.id.fl_search_condition_fragment_hotwords_container);
        for (int i = 0; i < 100 && words.getChildCount() == 0; i++) {
            Stand.idle();
        }
        ArrayList<View> found = new ArrayList<>();
        words.findViewsWithText(found, "面膜", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(3, words.getChildCount());
        assertEquals(1, found.size());
        // The screen's result list leaves the event bus when the screen goes.
        screen.pause().stop().destroy();
    }
}
