package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.ui.LoginActivity;
import com.mimevio.shop.reconstract.user.register.ui.RegisterActivity;
import com.mimevio.shop.reconstract.user.register.ui.UserInfoRegisterFragment;
import com.mimevio.shop.reconstract.user.register.ui.ValidateCodeFragment;
import com.mimevio.shop.reconstract.user.register.ui.VerifyPhoneAndGetValidationCodeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import example.shop.backend.AccountApi;
import example.shop.backend.BackendServer;

/** Registering by mobile from the login screen: picture code, SMS code, name and password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    private static final String PHONE = "13900000077";

    private Activity login;
    private FragmentActivity register;

    @Before
    public void start() {
        Stand.start(false);
        login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        login.findViewById(R.id.tv_register_titlebar_login_activity).performClick();
        register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().visible().get();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    private Fragment step() {
        return register.getSupportFragmentManager().findFragmentById(R.id.fl_register_fragment_activity);
    }

    private <T> T waitForStep(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(step()); i++) {
            Stand.idle();
        }
        return type.cast(step());
    }

    /** Passes the phone step with the picture code the stand-in drew, which sends the SMS code. */
    private ValidateCodeFragment passPhoneStep() throws InterruptedException {
        VerifyPhoneAndGetValidationCodeFragment phoneStep = waitForStep(VerifyPhoneAndGetValidationCodeFragment.class);
        for (int i = 0; i < 100 && phoneStep.validationCode == null; i++) {
            Stand.idle();
        }
        ((EditText) register.findViewById(R.id.et_register_phone)).setText(PHONE);
        ((EditText) register.findViewById(R.id.et_register_verify_code)).setText(AccountApi.code(phoneStep.validationCode.sign));
        register.findViewById(R.id.tv_register_validate_code_next).performClick();
        return waitForStep(ValidateCodeFragment.class);
    }

    @Test
    public void newBuyerRegistersByMobileAndIsSignedIn() throws Exception {
        passPhoneStep();
        ((EditText) register.findViewById(R.id.et_register_validate_code)).setText(AccountApi.code(PHONE));
        register.findViewById(R.id.tv_register_validate_code_next).performClick();
        UserInfoRegisterFragment infoStep = waitForStep(UserInfoRegisterFragment.class);
        ((EditText) register.findViewById(R.id.et_register_username)).setText("newbuyer77");
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText("secret77");
        register.findViewById(R.id.tv_register_register).performClick();
        for (int i = 0; i < 100 && infoStep.successDialog == null; i++) {
            Stand.idle();
        }
        infoStep.successDialog.findViewById(R.id.tv_single_button).performClick();
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            Stand.idle();
        }

        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        AccountController account = AccountController.getInstance();
        assertTrue(account.isLoggedIn());
        assertNotEquals(BackendServer.userId(), account.getUserId());
    }

    @Test
    public void nextAfterThePictureCodeFailedToLoadKeepsThePhoneStep() throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        VerifyPhoneAndGetValidationCodeFragment phoneStep;
        try {
            register = Robolectric.buildActivity(RegisterActivity.class).setup().visible().get();
            phoneStep = waitForStep(VerifyPhoneAndGetValidationCodeFragment.class);
            for (int i = 0; i < 20 && ShadowToast.shownToastCount() == 0; i++) {
                Stand.idle();
            }
        } finally {
            // Restored even when the step fails, so later tests reach the stand-in again.
            System.setProperty("http.proxyPort", port);
        }
        ((EditText) register.findViewById(R.id.et_register_phone)).setText(PHONE);
        ((EditText) register.findViewById(R.id.et_register_verify_code)).setText("1234");
        register.findViewById(R.id.tv_register_validate_code_next).performClick();
        for (int i = 0; i < 20; i++) {
            Stand.idle();
        }

        assertTrue(step() == phoneStep);
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheStepStays() throws Exception {
        ValidateCodeFragment codeStep = passPhoneStep();
        String wrong = "000000".equals(AccountApi.code(PHONE)) ? "111111" : "000000";
        ((EditText) register.findViewById(R.id.et_register_validate_code)).setText(wrong);
        register.findViewById(R.id.tv_register_validate_code_next).performClick();
        for (int i = 0; i < 100 && !"验证码错误".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Stand.idle();
        }

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(step() == codeStep);
        assertEquals("", ((EditText) register.findViewById(R.id.et_register_validate_code)).getText().toString());
    }

    @Test
    public void backOnTheInfoStepShowsTheCodeStepAloneAndLeavesNoAvatarListenerBehind() throws Exception {
        int before = Stand.listeners("ActionUser_Avatar_Upload_Success");
        passPhoneStep();
        ((EditText) register.findViewById(R.id.et_register_validate_code)).setText(AccountApi.code(PHONE));
        register.findViewById(R.id.tv_register_validate_code_next).performClick();
        waitForStep(UserInfoRegisterFragment.class);
        register.onBackPressed();
        Stand.idle();

        assertTrue(step() instanceof ValidateCodeFragment);
        assertEquals(1, ((ViewGroup) register.findViewById(R.id.fl_register_fragment_activity)).getChildCount());
        assertEquals(before, Stand.listeners("ActionUser_Avatar_Upload_Success"));
    }

    @Test
    public void aRotationOnTheCodeStepKeepsTheStepAndItGoesOn() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup().visible();
        register = controller.get();
        passPhoneStep();
        register = controller.recreate().get();
        waitForStep(ValidateCodeFragment.class);
        ((EditText) register.findViewById(R.id.et_register_validate_code)).setText(AccountApi.code(PHONE));
        register.findViewById(R.id.tv_register_validate_code_next).performClick();

        assertTrue(waitForStep(UserInfoRegisterFragment.class) != null);
    }
}
