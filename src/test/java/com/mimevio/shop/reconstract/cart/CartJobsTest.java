package com.mimevio.shop.reconstract.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.mimevio.shop.reconstract.user.Stand.idle;
import static com.mimevio.shop.reconstract.user.Stand.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.channel.adapter.CartListAdapter;
import com.mimevio.shop.reconstract.cart.channel.manager.CartChannelManager;
import com.mimevio.shop.reconstract.cart.channel.manager.CartManager;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdItem;
import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;
import com.mimevio.shop.reconstract.cart.channel.view.CartNormalView;
import com.mimevio.shop.reconstract.cart.channel.view.CartSellerView;
import com.mimevio.shop.reconstract.cart.order.manager.OrderActionHandler;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.model.OrderOperaType;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.pay.manager.PayInteractor;
import com.mimevio.shop.reconstract.cart.pay.model.AivialRedMoneyInfoDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderProd;
import com.mimevio.shop.reconstract.cart.pay.ui.CartSaveOrderActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.MCActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayBalanceSuccActivity;
import com.mimevio.shop.reconstract.cart.pay.ui.PayCashierDeskForBalanceActivity;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.Stand.Result;
import com.mimevio.shop.wxapi.WXPayEntryActivity;
import com.tortanix.framework.ui.base.ListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import example.shop.backend.BackendServer;

/**
 * The cart jobs against the backend stand-in, signed in as its seeded buyer: the cart lists what was added and deletes,
 * its settle button counts the ticks, a seller's box ticks its items, the seller's offer and coupon button show;
 * settling and checking out saves the order, each gateway leaves it unpaid, the balance pays what it covers, the order
 * centre cancels it; the buy dialog's SKU choice disables what is sold out.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    @Before
    public void signIn() {
        Stand.start(true);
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
    public void aRowReboundBeforeItsLabelIsMeasuredKeepsTheNewDescription() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CartNormalView row = new CartNormalView(host);
        host.setContentView(row);
        CartProdEntity taxFree = new CartProdEntity();
        taxFree.tariffType = 2;
        taxFree.description = "Green Tea Face Mask 10 pcs";
        row.setData(taxFree);
        CartProdEntity plain = new CartProdEntity();
        plain.description = "Rose Hand Cream";
        row.setData(plain);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("Rose Hand Cream", ((TextView) row.findViewById(R.id.tv_label_text_content)).getText().toString());
    }

    @Test
    public void aSellerWithoutPromotionGroupsLeavesTheOthersListed() throws Exception {
        add("100101", 1);
        Result cart = new Result();
        CartManager.getInstance().fetchCart(cart);
        CartProdData data = (CartProdData) cart.await().data;
        data.list.add(new CartProdItem());
        List<ListItem> rows = CartChannelManager.getInstance().buildItems(data, false);
        assertEquals("100101", ((CartProdEntity) rows.get(2).getData()).catalogId);
    }

    @Test
    public void addingBeyondTheStockFailsWithTheServersReason() throws Exception {
        Result added = add("100201", 6);
        assertEquals("库存不足", added.error.msg);
        assertEquals(0, CartManager.getInstance().getAddToCartData().totalNum);
    }

    @Test
    public void deletingTheCheckedItemsEmptiesTheCart() throws Exception {
        CartActivity cart = openCartWith("100101", 2);
        waitFor(cart, "去结算(1)");
        // What the bottom bar's confirmed "删除" does.
        cart.getPresenter().loadCartProducts();
        String shown = waitFor(cart, "购物车(0)");
        assertTrue(shown, shown.contains("购物车(0)"));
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
    public void buyingOneProductNowLeavesTheCartAsItWas() throws Exception {
        add("100101", 1);
        SaveOrderProd prod = new SaveOrderProd();
        prod.skuId = "100101";
        prod.piece = 1;
        prod.price = 89;
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        CartSaveOrderActivity.start(detail, prod);
        Activity checkout = Robolectric.buildActivity(CartSaveOrderActivity.class, next(detail, CartSaveOrderActivity.class))
                .setup().visible().get();
        waitFor(checkout, "确认订单");
        checkout.findViewById(R.id.tv_toSaveOrder).performClick();
        next(checkout, PayActivity.class);
        Result cart = new Result();
        CartManager.getInstance().fetchCart(cart);
        cart.await();
        assertEquals(1, ((CartProdData) cart.data).totalNum);
    }

    @Test
    public void theSettleButtonCountsTheTickedItems() throws Exception {
        add("100301", 1);
        CartActivity cart = openCartWith("100101", 1);
        String shown = waitFor(cart, "去结算(2)");
        assertTrue(shown, shown.contains("去结算(2)"));
        inRows(cart, R.id.cell_check_btn).performClick();
        shown = waitFor(cart, "去结算(1)");
        assertTrue(shown, shown.contains("去结算(1)"));
    }

    @Test
    public void aSellersBoxTicksAndUnticksItsItemsInOneTap() throws Exception {
        CartActivity cart = openCartWith("100101", 1);
        waitFor(cart, "去结算(1)");
        inRows(cart, R.id.check_btn).performClick();
        String shown = waitFor(cart, "去结算(0)");
        assertTrue(shown, shown.contains("去结算(0)"));
        assertFalse(((CartProdEntity) rows(cart).get(2).getData()).checked);
        inRows(cart, R.id.check_btn).performClick();
        shown = waitFor(cart, "去结算(1)");
        assertTrue(shown, shown.contains("去结算(1)"));
    }

    @Test
    public void theSellersOfferTakesItsCutOnlyOverItsThreshold() throws Exception {
        CartActivity first = openCartWith("100101", 2);
        String under = waitFor(first, "总价：¥178.00");
        assertTrue(under, under.contains("总价：¥178.00") && !under.contains("已减"));
        String rows = Stand.waitForRows(list(first), "Green Tea");
        assertTrue(rows, rows.contains("Green Tea") && !rows.contains("满199减20"));
        CartActivity cart = openCartWith("100101", 1);
        String over = waitFor(cart, "已减¥20.00元");
        assertTrue(over, over.contains("总价：¥247.00") && over.contains("(已减¥20.00元，未含运费)"));
        rows = Stand.waitForRows(list(cart), "满199减20");
        assertTrue(rows, rows.contains("满199减20") && rows.contains("—  已满199元，已减20元  —"));
        // The checkout and the order it makes take the same cut.
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        Activity checkout = Robolectric.buildActivity(CartSaveOrderActivity.class, next(cart, CartSaveOrderActivity.class))
                .setup().visible().get();
        assertTrue(waitFor(checkout, "247"), waitFor(checkout, "247").contains("247"));
        checkout.findViewById(R.id.tv_toSaveOrder).performClick();
        next(checkout, PayActivity.class);
        assertEquals(247, toPay().get(0).totalPrice, 0.001);
    }

    @Test
    public void theCouponButtonShowsForASellerWithCouponsToClaim() throws Exception {
        add("100501", 1);
        CartActivity cart = openCartWith("100101", 1);
        waitFor(cart, "去结算(2)");
        ListView list = list(cart);
        List<String> withCoupons = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row instanceof CartSellerView) {
                withCoupons.add(((TextView) row.findViewById(R.id.tv_seller_name)).getText() + ":"
                        + (row.findViewById(R.id.tv_coupon).getVisibility() == View.VISIBLE));
            }
        }
        assertEquals("[Tokyo Corner:true, Paris Atelier:false]", withCoupons.toString());
    }

    @Test
    public void eachGatewayRunsThroughItsAdapterAndTheOrderStaysToPay() throws Exception {
        Intent intent = saveOrderFromCart("100101", 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().visible().get();
        waitFor(pay, "89");
        // Alipay: its PayTask stand-in answers unpaid.
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // WeChat: the adapter hands the request to the SDK stand-in (not installed), and no answer comes.
        WXPayEntryActivity.payCallback = null;
        pay.findViewById(R.id.rl_third_pay_weixin).performClick();
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        for (int i = 0; i < 100 && WXPayEntryActivity.payCallback == null; i++) {
            idle();
        }
        assertTrue(WXPayEntryActivity.payCallback != null);
        // The bank card: the adapter opens the bank's form for the order's amount; nothing comes back from it.
        pay.findViewById(R.id.rl_third_pay_mc).performClick();
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        Intent card = next(pay, MCActivity.class);
        assertTrue(card.getStringExtra("extra_data"), card.getStringExtra("extra_data").contains("Green Tea Face Mask 10 pcs ¥89.00"));
        assertFalse(pay.isFinishing());
        assertEquals(intent.getStringExtra("extras://order_id"), toPay().get(0).id);
    }

    @Test
    public void theBalanceCashierPaysAnOrderThatTheBalanceCoversWithTheTradePassword() throws Exception {
        String orderId = saveOrderFromCart("100101", 1).getStringExtra("extras://order_id");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("extras://order_id", orderId)).setup().get();
        waitFor(pay, "89");
        assertTrue(pay.findViewById(R.id.sb_choose_balance).isEnabled());
        Activity desk = balanceCashier();
        String shown = waitFor(desk, "完成支付");
        assertTrue(shown, shown.contains("完成支付"));
        desk.findViewById(R.id.tv_toPay).performClick();
        enterTradePassword("246810");
        next(desk, PayBalanceSuccActivity.class);
        assertEquals(0, toPay().size());
        assertEquals("179.5", wallet(orderId).AvailAmount);
    }

    @Test
    public void theBalanceSwitchPaysAnOrderThatTheBalanceCoversWithTheTradePassword() throws Exception {
        String orderId = saveOrderFromCart("100101", 1).getStringExtra("extras://order_id");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("extras://order_id", orderId)).setup().get();
        waitFor(pay, "89");
        ((CompoundButton) pay.findViewById(R.id.sb_choose_balance)).setChecked(true);
        pay.findViewById(R.id.tv_pay_confirm).performClick();
        enterTradePassword("246810");
        next(pay, PayBalanceSuccActivity.class);
        assertEquals(0, toPay().size());
        assertEquals("179.5", wallet(orderId).AvailAmount);
    }

    @Test
    public void theBalanceAloneIsRefusedForAnOrderThatItDoesNotCover() throws Exception {
        String orderId = saveOrderFromCart("100501", 1).getStringExtra("extras://order_id");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("extras://order_id", orderId)).setup().get();
        String total = waitFor(pay, "1599");
        assertTrue(total, total.contains("1599"));
        assertFalse(pay.findViewById(R.id.sb_choose_balance).isEnabled());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_pay_show_invalid_balance_tip).getVisibility());
        Activity desk = balanceCashier();
        String shown = waitFor(desk, "去支付");
        assertTrue(shown, shown.contains("去支付") && !shown.contains("完成支付"));
        // The balance goes with Alipay for the rest, whose stand-in answers unpaid: nothing is taken.
        desk.findViewById(R.id.tv_toPay).performClick();
        enterTradePassword("246810");
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(orderId, toPay().get(0).id);
        assertEquals("268.5", wallet(orderId).AvailAmount);
    }

    @Test
    public void tappingTheBalanceToggleTakesTheBalanceOff() throws Exception {
        saveOrderFromCart("100501", 1);
        Activity desk = balanceCashier();
        waitFor(desk, "去支付");
        CompoundButton toggle = (CompoundButton) desk.findViewById(R.id.toggle_accountBalance);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(toggle.isChecked());
    }

    /** Opens the balance cashier through the order's button, for the order to pay. */
    private static Activity balanceCashier() throws InterruptedException {
        OrderDataResult order = toPay().get(0);
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderActionHandler(centre).handleOperation(OrderOperaType.TO_PAY_BALANCE, order, order.id);
        return Robolectric.buildActivity(PayCashierDeskForBalanceActivity.class, next(centre, PayCashierDeskForBalanceActivity.class))
                .setup().visible().get();
    }

    private static void enterTradePassword(String password) throws InterruptedException {
        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            idle();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        ((EditText) dialog.findViewById(R.id.edit)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static AivialRedMoneyInfoDataItem wallet(String orderId) throws InterruptedException {
        Result wallet = new Result();
        PayInteractor.getInstance().fetchByToken(orderId, wallet);
        return (AivialRedMoneyInfoDataItem) wallet.await().data;
    }

    @Test
    public void orderCentreListsTheNewOrderAndCancelTakesItOffToPay() throws Exception {
        String orderId = saveOrderFromCart("100101", 1).getStringExtra("extras://order_id");
        List<OrderDataResult> toPay = toPay();
        assertEquals(1, toPay.size());
        assertEquals(orderId, toPay.get(0).id);
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        new OrderActionHandler(centre).doCancel(centre, orderId, "不想要了", toPay.get(0));
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle();
        }
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, toPay().size());
    }

    @Test
    public void skuChoiceDisablesTheSoldOutColour() throws Exception {
        Result detail = new Result();
        ProductApiManager.getInstance().getProductDetailBySpecial("1002", 0, detail);
        detail.await();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductActions.showBuyDialog(host, (ProductDetailEntity) detail.data, null,
                BuyCountAndChoiceSKUDialog.DialogFrom.ADD_TO_CART, null);
        idle();
        View sku = ((DialogFragment) host.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        assertTrue(withText(sku, "白").isEnabled());
        assertFalse(withText(sku, "蓝").isEnabled());
    }

    private static View withText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static List<OrderDataResult> toPay() throws InterruptedException {
        Result orders = new Result();
        OrderApiManager.getInstance().loadOrderList(orders, 1);
        orders.await();
        return (List<OrderDataResult>) orders.data;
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

    private static ListView list(CartActivity cart) {
        return ((PullToRefreshListView) cart.findViewById(R.id.list_view)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    private static List<ListItem> rows(CartActivity cart) {
        return ((CartListAdapter) ((HeaderViewListAdapter) list(cart).getAdapter()).getWrappedAdapter()).getmAdapterDataItemList();
    }

    /** The first view with that id in the cart's rows (each row is made, as the list would make it). */
    private static View inRows(CartActivity cart, int id) {
        ListView list = list(cart);
        for (int i = 0; ; i++) {
            View found = list.getAdapter().getView(i, null, list).findViewById(id);
            if (found != null) {
                return found;
            }
        }
    }

    /** Settles the cart, submits the checkout and returns the cashier's intent. */
    private static Intent saveOrderFromCart(String catalogId, int count) throws InterruptedException {
        CartActivity cart = openCartWith(catalogId, count);
        waitFor(cart, "去结算(1)");
        cart.findViewById(R.id.tv_settle_accounts).performClick();
        Activity checkout = Robolectric.buildActivity(CartSaveOrderActivity.class, next(cart, CartSaveOrderActivity.class))
                .setup().visible().get();
        waitFor(checkout, "确认订单");
        checkout.findViewById(R.id.tv_toSaveOrder).performClick();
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
}
