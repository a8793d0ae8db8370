package com.mimevio.shop.reconstract.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.mine.manager.MineDataManager;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.Account;
import com.mimevio.shop.reconstract.user.promotion.GetNewUserCouponActivity;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import example.shop.backend.BackendServer;

/** The Me page: its account request (as MineFragment makes it), its header after signing in, and the new-user coupon page. */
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

    @Test
    public void signingInShowsTheNicknameInTheMeTabsHeader() throws Exception {
        AccountController.getInstance().logout2();
        Stand.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab_index", "Me")).setup().visible().get();
        String shown = Stand.waitFor(main, "Buyer One");
        assertEquals(shown, "Buyer One", ((TextView) main.findViewById(R.id.tv_mine_header_username)).getText().toString());
    }

    @Test
    public void newUserCouponPageShowsItsAmountAndRule() throws Exception {
        Activity page = Robolectric.buildActivity(GetNewUserCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetNewUserCouponActivity.class)).setup().visible().get();
        String shown = Stand.waitFor(page, "满199元可用");
        assertTrue(shown, shown.contains("¥30   优惠券"));
        page.findViewById(R.id.tv_couponUseRuleTip).performClick();
        Stand.idle();
        String rule = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString();
        assertEquals("新用户注册后7天内领取，下单满199元可用", rule);
    }

    @Test
    public void theRuleLinkAfterTheCouponFailedToLoadKeepsThePage() throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        Activity page;
        try {
            page = Robolectric.buildActivity(GetNewUserCouponActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GetNewUserCouponActivity.class)).setup().visible().get();
            for (int i = 0; i < 20; i++) {
                Stand.idle();
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        page.findViewById(R.id.tv_couponUseRuleTip).performClick();
        assertFalse(page.isFinishing());
    }
}
