package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.ui.LoginCheckActivity;
import com.mimevio.shop.reconstract.user.login.ui.VerifySecurityProblemFragment;
import com.mimevio.shop.reconstract.user.resetpassword.ui.NewResetPasswordActivity;
import com.mimevio.shop.reconstract.user.resetpassword.ui.ResetPasswordFragment;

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

import example.shop.backend.AccountApi;
import example.shop.backend.BackendServer;

/** "Forgot password" on the login screen: account, SMS code, new password; then sign-in takes the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobsTest {

    private static final String MOBILE = "13800000001";

    @Before
    public void start() {
        Stand.start(false);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void resetByMobileCodeChangesWhatSignInAccepts() throws Exception {
        String old = BackendServer.password();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.ed_username_login_activity)).setText(MOBILE);
        login.findViewById(R.id.tv_resetPasswordTip_newloginactivity).performClick();
        Activity reset = Robolectric.buildActivity(NewResetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().visible().get();
        reset.findViewById(R.id.tv_register_validate_code_next).performClick();
        Intent toCheck = null;
        for (int i = 0; i < 100 && toCheck == null; i++) {
            Stand.idle();
            toCheck = shadowOf(reset).getNextStartedActivity();
        }
        Activity check = Robolectric.buildActivity(LoginCheckActivity.class, toCheck).setup().visible().get();
        check.findViewById(R.id.vcb_verify_for_login_send).performClick();
        for (int i = 0; i < 100 && AccountApi.code(MOBILE) == null; i++) {
            Stand.idle();
        }
        ((EditText) check.findViewById(R.id.et_verify_for_login_code)).setText(AccountApi.code(MOBILE));
        check.findViewById(R.id.tv_verify_for_login_next).performClick();
        for (int i = 0; i < 100 && !check.isFinishing(); i++) {
            Stand.idle();
        }
        assertEquals(View.VISIBLE, reset.findViewById(R.id.ll_reset_pass_set).getVisibility());
        ((EditText) reset.findViewById(R.id.et_resset_pass)).setText("fresh-pass1");
        ((EditText) reset.findViewById(R.id.et_resset_confirm_pass)).setText("fresh-pass1");
        reset.findViewById(R.id.tv_save_new_pass).performClick();
        for (int i = 0; i < 100 && !reset.isFinishing(); i++) {
            Stand.idle();
        }
        assertTrue(reset.isFinishing());

        ((EditText) login.findViewById(R.id.ed_password_login_activity)).setText(old);
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Stand.idle();
        }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.ed_password_login_activity)).setText("fresh-pass1");
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Stand.idle();
        }
        assertTrue(login.isFinishing());
        assertEquals(BackendServer.userId(), AccountController.getInstance().getUserId());
    }

    @Test
    public void anAccountWithOnlySecurityQuestionsIsAskedItsQuestion() {
        SecurityContext onlyQuestions = new SecurityContext("", "", true);
        onlyQuestions.userName = BackendServer.loginId();
        Intent toCheck = new Intent(RuntimeEnvironment.getApplication(), LoginCheckActivity.class)
                .putExtra("extra_to_check_login_check_entity", onlyQuestions);
        FragmentActivity check = Robolectric.buildActivity(LoginCheckActivity.class, toCheck).setup().visible().get();
        assertTrue(check.getSupportFragmentManager().findFragmentById(R.id.fl_unnormal_check_container) instanceof VerifySecurityProblemFragment);
    }

    @Test
    public void leavingBeforeTheNewPasswordIsSavedEndsQuietly() throws Exception {
        ActivityController<NewResetPasswordActivity> screen = Robolectric.buildActivity(NewResetPasswordActivity.class).setup().visible();
        Stand.Result sent = new Stand.Result();
        AccountSettingsManager.getInstance().requestVerifyCodeForAccount(MOBILE, 0, 1, "1.0.0", sent);
        sent.await();
        SecurityContext checked = new SecurityContext(MOBILE, "", false);
        checked.userName = MOBILE;
        checked.code = AccountApi.code(MOBILE);
        ((ResetPasswordFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_register_fragment_activity)).showPasswordSet(checked);
        ((EditText) screen.get().findViewById(R.id.et_resset_pass)).setText("fresh-pass2");
        ((EditText) screen.get().findViewById(R.id.et_resset_confirm_pass)).setText("fresh-pass2");
        screen.get().findViewById(R.id.tv_save_new_pass).performClick();
        screen.pause().stop().destroy();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Stand.idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
