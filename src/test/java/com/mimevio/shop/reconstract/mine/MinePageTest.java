package com.mimevio.shop.reconstract.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/** The Me page's account request (as MineFragment makes it), signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void profileRequestStoresTheUsersCounts() throws Exception {
        assertNull(new Stand.Result() {{ CollectFacade.getInstance().followSeller("301", this); }}.await().error);
        Stand.Result profile = new Stand.Result();
        new MineDataManager().requestCollected(profile);
        assertNull(profile.await().error);
        Account account = AccountController.getInstance().getAccount();
        // The seeded buyer has two fans and now follows one seller.
        assertEquals(2, account.getFollowerQty());
        assertEquals(1, account.getAttentionQty());
        assertEquals("13800000001", account.getMobile());
        assertEquals("1", account.getSex());
    }
}
