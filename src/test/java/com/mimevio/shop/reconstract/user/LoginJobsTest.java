package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import example.shop.backend.BackendServer;

/** Signing in on the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void start() {
        Stand.start(false);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private Activity signIn(String name, String password) throws InterruptedException {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.ed_username_login_activity)).setText(name);
        ((EditText) login.findViewById(R.id.ed_password_login_activity)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Stand.idle();
        }
        return login;
    }

    @Test
    public void seededAccountSignsInAndTheSessionIsStored() throws Exception {
        Activity login = signIn(BackendServer.loginId(), BackendServer.password());
        assertTrue(login.isFinishing());
        AccountController account = AccountController.getInstance();
        assertTrue(account.isLoggedIn());
        assertEquals(BackendServer.userId(), account.getUserId());
        assertEquals(BackendServer.token(), account.getToken());
    }

    @Test
    public void theKeyboardDoneKeySignsIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.ed_username_login_activity)).setText(BackendServer.loginId());
        EditText password = login.findViewById(R.id.ed_password_login_activity);
        password.setText(BackendServer.password());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Stand.idle();
        }
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesNoSession() throws Exception {
        Activity login = signIn(BackendServer.loginId(), "not-" + BackendServer.password());
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountController.getInstance().isLoggedIn());
    }

    @Test
    public void weiboAndQqSignInSayTheyAreNotAvailable() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        for (int button : new int[]{R.id.iv_weiboTip, R.id.iv_qqTip}) {
            ShadowToast.reset();
            login.findViewById(button).performClick();
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Stand.idle();
            }
            assertTrue(ShadowToast.getTextOfLatestToast(), String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not available"));
        }
        assertFalse(login.isFinishing());
        assertFalse(AccountController.getInstance().isLoggedIn());
    }
}
