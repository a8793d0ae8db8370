package com.mimevio.shop.reconstract.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.ui.PasswordManagerFragment;
import com.mimevio.shop.reconstract.settings.ui.SecurityCenterActivity;
import com.mimevio.shop.reconstract.settings.ui.SecurityMainEntranceActivity;
import com.mimevio.shop.reconstract.settings.ui.SettingsActivity;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.tradepassword.ui.InputVerificationCodeFragment;
import com.mimevio.shop.reconstract.user.tradepassword.ui.SetTradingPwdFragment;
import com.mimevio.shop.reconstract.user.tradepassword.ui.TradingPwdMgmtCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import example.shop.backend.AccountApi;
import example.shop.backend.BackendServer;

/** The security centre from the settings screen: change the bound mobile, set the trading password. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCenterJobsTest {

    private static final String MOBILE = "13800000001";
    private static final String NEW_MOBILE = "13700000055";

    private ActivityController<SecurityCenterActivity> center;

    @Before
    public void start() throws Exception {
        Stand.start(true);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        settings.findViewById(R.id.rl_security).performClick();
        center = Robolectric.buildActivity(SecurityCenterActivity.class, shadowOf(settings).getNextStartedActivity()).setup().visible();
        assertTrue(Stand.waitFor(center.get(), MOBILE).contains(MOBILE));
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** Opens the row's screen and asks for a code to the bound mobile. */
    private FragmentActivity openAndSendCode(int row) throws InterruptedException {
        center.get().findViewById(row).performClick();
        FragmentActivity entrance = Robolectric.buildActivity(SecurityMainEntranceActivity.class,
                shadowOf(center.get()).getNextStartedActivity()).setup().visible().get();
        entrance.findViewById(R.id.btn_account_security_bind_VCB).performClick();
        for (int i = 0; i < 100 && AccountApi.code(MOBILE) == null; i++) {
            Stand.idle();
        }
        return entrance;
    }

    private static Fragment step(FragmentActivity entrance) {
        return entrance.getSupportFragmentManager().findFragmentById(R.id.fl_bind_something_container);
    }

    /** Enters the code and goes on; waits until another step shows or the screen closes. */
    private static void submitCode(FragmentActivity entrance, String code) throws InterruptedException {
        Fragment before = step(entrance);
        ShadowToast.reset();
        ((EditText) entrance.findViewById(R.id.et_account_security_bind_email_verifycode)).setText(code);
        entrance.findViewById(R.id.tv_account_security_bind_next).performClick();
        for (int i = 0; i < 100 && step(entrance) == before && !entrance.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Stand.idle();
        }
    }

    private String reshown(String text) throws InterruptedException {
        center.pause().resume();
        return Stand.waitFor(center.get(), text);
    }

    @Test
    public void boundMobileIsChangedAfterCheckingTheOldOne() throws Exception {
        FragmentActivity entrance = openAndSendCode(R.id.rl_account_security_bind_mobile);
        submitCode(entrance, AccountApi.code(MOBILE));
        ((EditText) entrance.findViewById(R.id.et_account_security_bind_email_mobile)).setText(NEW_MOBILE);
        entrance.findViewById(R.id.btn_account_security_bind_VCB).performClick();
        for (int i = 0; i < 100 && AccountApi.code(NEW_MOBILE) == null; i++) {
            Stand.idle();
        }
        submitCode(entrance, AccountApi.code(NEW_MOBILE));

        assertTrue(entrance.isFinishing());
        assertTrue(reshown(NEW_MOBILE).contains(NEW_MOBILE));
    }

    @Test
    public void aWrongCodeKeepsTheCheckStepAndTheMobile() throws Exception {
        FragmentActivity entrance = openAndSendCode(R.id.rl_account_security_bind_mobile);
        Fragment check = step(entrance);
        submitCode(entrance, "000000".equals(AccountApi.code(MOBILE)) ? "111111" : "000000");

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertSame(check, step(entrance));
        assertFalse(entrance.isFinishing());
        assertTrue(reshown(MOBILE).contains(MOBILE));
    }

    @Test
    public void tradingPasswordIsChangedAfterTheMobileCheck() throws Exception {
        FragmentActivity entrance = openAndSendCode(R.id.rl_account_security_change_trade_password);
        submitCode(entrance, AccountApi.code(MOBILE));
        assertTrue(step(entrance) instanceof PasswordManagerFragment);
        ((EditText) entrance.findViewById(R.id.et_account_security_change_loginpwd_new)).setText("trade-123");
        ((EditText) entrance.findViewById(R.id.et_account_security_change_loginpwd_new_repeat)).setText("trade-123");
        entrance.findViewById(R.id.tv_account_security_change_password_save).performClick();
        for (int i = 0; i < 100 && !entrance.isFinishing(); i++) {
            Stand.idle();
        }

        assertTrue(entrance.isFinishing());
        assertTrue(reshown("修改交易密码").contains("修改交易密码"));
    }

    @Test
    public void theTradingPasswordScreenGoesOnOnlyWithTheSentCode() throws Exception {
        FragmentActivity trading = Robolectric.buildActivity(TradingPwdMgmtCenterActivity.class).setup().visible().get();
        assertTrue(Stand.waitFor(trading, MOBILE).contains(MOBILE));
        trading.findViewById(R.id.tv_getPhoneVerificationCode).performClick();
        for (int i = 0; i < 100 && AccountApi.code(MOBILE) == null; i++) {
            Stand.idle();
        }
        String code = AccountApi.code(MOBILE);
        for (String typed : new String[]{"000000".equals(code) ? "111111" : "000000", code}) {
            ShadowToast.reset();
            ((EditText) trading.findViewById(R.id.edit_inputVerificationCode)).setText(typed);
            trading.findViewById(R.id.tv_Next_inputVerificationCodeLayout).performClick();
            for (int i = 0; i < 100 && trading.getSupportFragmentManager().findFragmentById(R.id.content) instanceof InputVerificationCodeFragment
                    && ShadowToast.getLatestToast() == null; i++) {
                Stand.idle();
            }
            Fragment shown = trading.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(typed.equals(code) ? shown instanceof SetTradingPwdFragment
                    : shown instanceof InputVerificationCodeFragment && "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
