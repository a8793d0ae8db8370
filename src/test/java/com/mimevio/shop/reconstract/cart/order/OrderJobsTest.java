package com.mimevio.shop.reconstract.cart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderActionHandler;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.manager.OrderListManager;
import com.mimevio.shop.reconstract.cart.order.model.OrderOperaType;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OperaButton;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrder;
import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.model.cart.BatchAddCartResult;
import com.tortanix.framework.request.ApiClient;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import example.shop.backend.BackendServer;

/** The order buttons (delay receiving, logistics, buy again) and the refund link, signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void aShippedOrderIsDelayedOnceAndLosesItsDelayButton() throws Exception {
        OrderDataResult shipped = toReceive().get(0);
        assertEquals(true, buttonTypes(shipped).contains(OrderOperaType.DELAY_RECEIVING.typeCode));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new OrderActionHandler(host).handleOperation(OrderOperaType.DELAY_RECEIVING, shipped, shipped.id);
        Stand.idle();
        DialogFragment confirm = (DialogFragment) host.getSupportFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.submit).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Stand.idle();
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("已延长收货时间", ShadowToast.getTextOfLatestToast());
        assertEquals(false, buttonTypes(toReceive().get(0)).contains(OrderOperaType.DELAY_RECEIVING.typeCode));
    }

    @Test
    public void aShippedOrdersLogisticsButtonOpensItsParcelsPage() throws Exception {
        OrderDataResult shipped = toReceive().get(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new OrderActionHandler(host).handleOperation(OrderOperaType.LOOK_LOGISTICS, shipped, shipped.id);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("com.mimevio.shop.reconstract.web.ui.WebViewActivity", web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        String loaded = shadowOf(((YmtRefreshWebView) page.findViewById(R.id.rl_refresh_web_view)).getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://m.mall.example/order/logistics?orderId=" + shipped.id));
        Stand.Result parcels = new Stand.Result();
        new ApiClient.Builder(loaded).setCallback(parcels).execute();
        String html = (String) parcels.await().data;
        assertTrue(html, html.contains("<title>物流信息</title>") && html.contains("Seoul Beauty（韩国）发出 · Cushion Foundation ×2")
                && html.contains("寄往：Buyer One"));
    }

    @Test
    public void buyingAReceivedOrderAgainPutsItsProductsInTheCart() throws Exception {
        Stand.Result received = new Stand.Result();
        OrderApiManager.getInstance().loadOrderList(received, 4);
        OrderDataResult done = ((List<OrderDataResult>) received.await().data).get(0);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new OrderActionHandler(host).handleOperation(OrderOperaType.COME_AGAIN_ORDER, done, done.id);
        Intent cart = null;
        for (int i = 0; i < 100 && cart == null; i++) {
            Stand.idle();
            cart = shadowOf(host).getNextStartedActivity();
        }
        assertEquals("com.mimevio.shop.reconstract.cart.channel.ui.CartActivity", cart.getComponent().getClassName());
        BatchAddCartResult added = (BatchAddCartResult) cart.getSerializableExtra("extra_data");
        assertEquals(1, added.prodList.size());
        assertEquals("1003", added.prodList.get(0).productId);
        assertNotNull(added.prodList.get(0).scId);
    }

    @Test
    public void theRefundLinkOfAReceivedOrderOpensTheFormThatFilesTheRefund() throws Exception {
        Stand.Result received = new Stand.Result();
        OrderApiManager.getInstance().loadOrderList(received, 4);
        OrderDataResult done = ((List<OrderDataResult>) received.await().data).get(0);
        String subId = done.sellerOrderList.get(0).subOrderList.get(0).id;
        Intent open = new Intent().putExtra("extra_order_id", done.id).putExtra("extra_sub_order_id", subId);
        Activity detail = Robolectric.buildActivity(CartOrderDetailsActivity.class, open).setup().visible().get();
        ListView rows = ((PullToRefreshListView) detail.findViewById(R.id.lvPullToRefresh)).getRefreshableView();
        String before = Stand.waitForRows(rows, "申请退货");
        assertTrue(before, before.contains("申请退货"));
        refundLink(rows).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.mimevio.shop.reconstract.web.ui.WebViewActivity", web.getComponent().getClassName());
        String url = web.getStringExtra("data://curr_web_app_url");
        assertTrue(url, url.startsWith("http://m.mall.example/refund/forBuyerApp/apply?OrderId=" + subId));
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        String loaded = shadowOf(((YmtRefreshWebView) page.findViewById(R.id.rl_refresh_web_view)).getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://m.mall.example/refund/forBuyerApp/apply?") && loaded.contains("&OrderId=" + subId + "&"));

        Stand.Result form = new Stand.Result();
        new ApiClient.Builder(loaded).setCallback(form).execute();
        String html = (String) form.await().data;
        assertTrue(html, html.contains("<form method=\"post\">") && html.contains("Snail Repair Cream 50ml"));
        Stand.Result filed = new Stand.Result();
        new ApiClient.Builder(loaded).setBody(new JSONObject().put("Reason", "尺码不合适")).setCallback(filed).executeRawBody();
        assertTrue(String.valueOf(filed.await().data), String.valueOf(filed.data).contains("退货申请已提交"));

        shadowOf(detail).receiveResult(web, Activity.RESULT_OK, null);
        String shown = Stand.waitForRows(rows, "退货中");
        assertTrue(shown, shown.contains("退货中") && !shown.contains("申请退货"));
        Stand.Result refunds = new Stand.Result();
        new OrderListManager().fetchOrdersByState(1, refunds);
        RefundOrder refund = ((List<RefundOrder>) refunds.await().data).get(0);
        assertEquals(subId, refund.refundInfo.orderId);
        assertEquals("退单中", refund.refundInfo.getRefundStateText());
        Stand.Result state = new Stand.Result();
        new ApiClient.Builder(refund.refundInfo.refundUrl).setCallback(state).execute();
        html = (String) state.await().data;
        assertTrue(html, html.contains("退单中 · Snail Repair Cream 50ml · <span class=\"price\">¥"));
    }

    @Test
    public void aPayCountdownEndingAfterTheDetailFailedToLoadReloadsIt() throws Exception {
        Intent open = new Intent().putExtra("extra_order_id", "0").putExtra("extra_sub_order_id", "0");
        Activity detail = Robolectric.buildActivity(CartOrderDetailsActivity.class, open).setup().visible().get();
        View loading = detail.findViewById(R.id.fullscreen_loading_root);
        for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
            Stand.idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        LocalBroadcastManager.getInstance(detail).sendBroadcastSync(new Intent("mimevio.action.PAY_COUNTDOWN_FINISH").putExtra("id", "1"));
        assertEquals(View.VISIBLE, loading.getVisibility());
    }

    /** The refund link of the first product row (rows beyond the screen are not laid out, so each is made). */
    private static View refundLink(ListView rows) {
        for (int i = 0; ; i++) {
            View link = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_refund);
            if (link != null && link.getVisibility() == View.VISIBLE) {
                return link;
            }
        }
    }

    private static List<OrderDataResult> toReceive() throws InterruptedException {
        Stand.Result orders = new Stand.Result();
        OrderApiManager.getInstance().loadOrderList(orders, 3);
        return (List<OrderDataResult>) orders.await().data;
    }

    private static List<Integer> buttonTypes(OrderDataResult order) {
        List<Integer> types = new ArrayList<>();
        for (OperaButton b : order.operaButtons) {
            types.add(b.type);
        }
        return types;
    }
}
