package com.mimevio.shop.reconstract.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;


import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.mimevio.shop.reconstract.web.handler.BridgeContext;
import com.mimevio.shop.reconstract.withdraw.manager.WithdrawManager;
import com.mimevio.shop.reconstract.withdraw.model.AddedAccount;
import com.mimevio.shop.reconstract.withdraw.model.Balance;
import com.mimevio.shop.reconstract.withdraw.ui.AddAccountActivity;
import com.mimevio.shop.reconstract.withdraw.ui.BalanceActivity;
import com.mimevio.shop.reconstract.withdraw.ui.DrawDetailActivity;
import com.mimevio.shop.reconstract.withdraw.ui.WithDrawActivity;
import com.mimevio.shop.reconstract.withdraw.ui.fragment.PasswordFragment;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.web.bridge.BridgeHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import example.shop.backend.BackendServer;

/** The wallet: the balance, binding a withdrawal account, and withdrawing with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobsTest {

    @Before
    public void start() throws Exception {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** The screen that from started next, once the answers have arrived. */
    private static Intent next(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Stand.idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    private static Fragment shown(FragmentActivity screen, Class<?> kind) throws InterruptedException {
        Fragment f = null;
        for (int i = 0; i < 100 && f == null; i++) {
            Stand.idle();
            f = screen.getSupportFragmentManager().findFragmentByTag(kind.getSimpleName());
        }
        assertNotNull(kind.getSimpleName() + " not shown", f);
        return f;
    }

    /** The wallet's manager answers through a LegacyCallback. */
    private static LegacyCallback to(final Stand.Result result) {
        return new LegacyCallback() {
            @Override
            public void onSuccess(Object data) {
                result.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                result.onFailed(error);
            }
        };
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void enterPassword(WithDrawActivity draw, String password) throws InterruptedException {
        draw.findViewById(R.id.btn_draw).performClick();
        Fragment dialog = shown(draw, PasswordFragment.class);
        ((EditText) dialog.getView().findViewById(R.id.et_psd)).setText(password);
        dialog.getView().findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void balanceIsWithdrawnToANewlyBoundAccount() throws Exception {
        // The wallet web page's bridge command opens the balance.
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeContext bridge = new BridgeContext();
        bridge.webView = new WebView(web);
        BridgeHandler withdraw = BridgeEnum.getByName("withdraw").getHandler();
        withdraw.setContext(bridge);
        withdraw.handler("{}", null);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, next(web)).setup().get();
        assertTrue(Stand.waitFor(balance, "¥268.50").contains("¥268.50"));

        balance.findViewById(R.id.btn_draw).performClick();
        ActivityController<WithDrawActivity> form = Robolectric.buildActivity(WithDrawActivity.class, next(balance)).setup();
        WithDrawActivity draw = form.get();
        assertEquals("添加新账户", text(draw, R.id.tv_account));
        assertFalse(draw.findViewById(R.id.btn_draw).isEnabled());

        draw.findViewById(R.id.account_rl).performClick();
        Activity types = Robolectric.buildActivity(AddAccountActivity.class, next(draw)).setup().get();
        types.findViewById(R.id.alipay_rl).performClick();
        Activity alipay = Robolectric.buildActivity(AddAccountActivity.class, next(types)).setup().get();
        ((EditText) alipay.findViewById(R.id.et_account_name)).setText("buyer01@mail.example");
        ((EditText) alipay.findViewById(R.id.et_name)).setText("Buyer One");
        alipay.findViewById(R.id.tv_submit).performClick();
        // The form is single-task: the bound account comes back to it as a new intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, draw.getPackageManager()
                .getActivityInfo(new ComponentName(draw, WithDrawActivity.class), 0).launchMode);
        form.newIntent(next(alipay));
        assertEquals("支付宝(buy****mple)", text(draw, R.id.tv_account));

        enterPassword(draw, "246810");
        DrawDetailActivity detail = Robolectric.buildActivity(DrawDetailActivity.class, next(draw)).setup().get();
        assertEquals("¥268.50", text(detail, R.id.tv_amount));
        detail.findViewById(R.id.tv_submit).performClick();
        assertTrue(draw.isFinishing() && alipay.isFinishing());
        balance = Robolectric.buildActivity(BalanceActivity.class, next(detail)).setup().get();
        assertTrue(Stand.waitFor(balance, "¥0.00").contains("¥0.00"));
        assertFalse(balance.findViewById(R.id.btn_draw).isEnabled());
    }

    @Test
    public void leavingBeforeTheNewAccountIsBoundEndsQuietly() throws Exception {
        ActivityController<AddAccountActivity> screen = Robolectric.buildActivity(AddAccountActivity.class,
                new Intent().putExtra("data://account//fragment", "AlipayFragment")).setup();
        ((EditText) screen.get().findViewById(R.id.et_account_name)).setText("buyer01@mail.example");
        ((EditText) screen.get().findViewById(R.id.et_name)).setText("Buyer One");
        screen.get().findViewById(R.id.tv_submit).performClick();
        screen.pause().stop().destroy();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Stand.idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedWithdrawalsKeepTheBalance() throws Exception {
        final AddedAccount card = new AddedAccount();
        card.accountName = "Buyer One";
        card.cardNo = "6225880012340001";
        card.institution = "招商银行";
        assertNull(new Stand.Result() {{ WithdrawManager.getInstance().addAccount(card, to(this)); }}.await().error);
        Balance before = (Balance) new Stand.Result() {{ WithdrawManager.getInstance().getBalance(to(this)); }}.await().data;
        Intent withBalance = new Intent().putExtra("data://account//default//info", before);
        WithDrawActivity draw = Robolectric.buildActivity(WithDrawActivity.class, withBalance).setup().get();
        assertEquals("招商银行(622****0001)", text(draw, R.id.tv_account));

        // A wrong trade password.
        enterPassword(draw, "135790");
        DialogCreator refused = (DialogCreator) shown(draw, DialogCreator.class);
        assertEquals("交易密码错误", refused.getArguments().getString(DialogCreator.infoKey));
        assertNull(shadowOf(draw).getNextStartedActivity());

        // An account that the server no longer knows: its message, and the form is not left loading.
        before.balanceAccount.accountId = "999";
        draw = Robolectric.buildActivity(WithDrawActivity.class, withBalance).setup().get();
        draw.findViewById(R.id.btn_draw).performClick();
        refused = (DialogCreator) shown(draw, DialogCreator.class);
        assertEquals("该提现账户不存在", refused.getArguments().getString(DialogCreator.infoKey));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        }

        Balance after = (Balance) new Stand.Result() {{ WithdrawManager.getInstance().getBalance(to(this)); }}.await().data;
        assertEquals(268.5, after.balance, 0.001);
    }

    @Test
    public void theTradePasswordIsAskedForWhenTheAppWasLeftDuringTheCheck() throws Exception {
        final AddedAccount card = new AddedAccount();
        card.accountName = "Buyer One";
        card.cardNo = "6225880012340001";
        card.institution = "招商银行";
        assertNull(new Stand.Result() {{ WithdrawManager.getInstance().addAccount(card, to(this)); }}.await().error);
        Balance balance = (Balance) new Stand.Result() {{ WithdrawManager.getInstance().getBalance(to(this)); }}.await().data;
        ActivityController<WithDrawActivity> form = Robolectric.buildActivity(WithDrawActivity.class,
                new Intent().putExtra("data://account//default//info", balance)).setup();
        form.get().findViewById(R.id.btn_draw).performClick();
        // The user switches to another app while the account is being checked.
        form.pause().saveInstanceState(new Bundle()).stop();
        for (int i = 0; i < 20; i++) {
            Stand.idle();
        }
        form.start().resume();
        shown(form.get(), PasswordFragment.class);
    }
}
