package com.mimevio.shop.reconstract.cart.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderActionHandler;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.model.OrderOperaType;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OperaButton;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.user.Stand;
import com.tortanix.framework.model.cart.BatchAddCartResult;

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

/** The order buttons (delay receiving, buy again), signed in as the stand-in's seeded buyer. */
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
