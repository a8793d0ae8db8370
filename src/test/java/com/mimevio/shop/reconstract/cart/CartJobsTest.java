package com.mimevio.shop.reconstract.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.adapter.CartListAdapter;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.ui.CartSaveOrderActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayActivity;

import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.ui.base.ListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import example.shop.backend.BackendServer;

/** The cart jobs against the backend stand-in, signed in as its seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Before
    public void signIn() {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("mimevio_buyer_sharepreference", Context.MODE_PRIVATE)
                .edit().putBoolean("sp://config//https", false).commit();
        app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("token", BackendServer.token())
                .putString("user_id", BackendServer.userId()).putBoolean("user_isPermission", true).commit();
        AccountController.instance = null;
        CartManager.instance = null;
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void addedProductIsListedWithItsCountAndTotal() throws Exception {
        CartActivity cart = openCartWith("100101", 2);
        String shown = waitFor(cart, "总价：¥178.00");
        assertTrue(shown, shown.contains("购物车(2)") && shown.contains("总价：¥178.00"));
        CartProdEntity row = (CartProdEntity) rows(cart).get(2).getData();
        assertEquals("Green Tea Face Mask 10 pcs", row.description);
        assertEquals(2, row.purchaseNum);
    }

    @Test
    public void addingBeyondTheStockFailsWithTheServersReason() throws Exception {
        Result added = add("100201", 6);
        assertEquals("库存不足", added.error.msg);
        assertEquals(0, CartManager.getInstance().getAddToCartData().totalNum);
    }

    @Test
    public void settlingTheCartOpensCheckoutWithItsItems() throws Exception {
        CartActivity cart = openCartWith("100101", 2);
        waitFor(cart, "去结算(1)");
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        Intent next = next(cart, CartSaveOrderActivity.class);
        SaveOrderProd line = ((List<SaveOrderProd>) next.getSerializableExtra("extra_saveorder_product_list")).get(0);
        assertEquals("100101", line.skuId);
        assertEquals(2, line.piece);
    }

    @Test
    public void savingTheOrderEmptiesTheCartAndOpensTheCashier() throws Exception {
        Intent pay = saveOrderFromCart("100101", 2);
        assertTrue(pay.getStringExtra("extras://order_id").length() > 0);
        Result cart = new Result();
        CartManager.getInstance().fetchCart(cart);
        cart.await();
        assertEquals(0, ((CartProdData) cart.data).totalNum);
    }

    @Test
    public void payingThroughAlipayLeavesTheOrderUnpaid() throws Exception {
        Intent intent = saveOrderFromCart("100101", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().visible().get();
        waitFor(pay, "89");
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
    }

    private static Result add(String catalogId, int count) throws InterruptedException {
        Result added = new Result();
        CartManager.getInstance().addToCart(catalogId, count, added);
        added.await();
        return added;
    }

    private static CartActivity openCartWith(String catalogId, int count) throws InterruptedException {
        assertEquals(null, add(catalogId, count).error);
        return Robolectric.buildActivity(CartActivity.class).setup().visible().get();
    }

    @SuppressWarnings("unchecked")
    private static List<ListItem> rows(CartActivity cart) {
        ListView list = ((PullToRefreshListView) cart.findViewById(R.id.list_view)).getRefreshableView();
        return ((CartListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getmAdapterDataItemList();
    }

    /** Settles the cart, submits the checkout and returns the cashier's intent. */
    private static Intent saveOrderFromCart(String catalogId, int count) throws InterruptedException {
        CartActivity cart = openCartWith(catalogId, count);
        waitFor(cart, "去结算(1)");
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        Activity checkout = Robolectric.buildActivity(CartSaveOrderActivity.class, next(cart, CartSaveOrderActivity.class))
                .setup().visible().get();
        System.out.println("CHECKOUT " + waitFor(checkout, "Green Tea"));
        checkout.findViewById(R.id.saveOrder_bottom).performClick();
        for (int i = 0; i < 40; i++) idle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) System.out.println("DTEXT " + texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()));
        return next(checkout, PayActivity.class);
    }

    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            idle();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Records what a callback got, once the main looper has handed it on. */
    static class Result extends BaseCallback {
        Object data;
        HttpError error;
        boolean done;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailed(HttpError error) {
            this.error = error;
            done = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 100 && !done; i++) {
                idle();
            }
            assertTrue("no answer", done);
        }
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static String waitFor(Activity activity, String text) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains(text); i++) {
            idle();
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>()).toString();
        }
        return shown;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
