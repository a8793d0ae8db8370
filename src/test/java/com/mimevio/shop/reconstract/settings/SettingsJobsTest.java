package com.mimevio.shop.reconstract.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.settings.ui.SettingsActivity;
import com.mimevio.shop.reconstract.settings.views.SimpleAlertDialog;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import example.shop.backend.BackendServer;

/** The settings screen's log-out, signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void confirmedLogoutClearsTheSessionAndOpensTheMainScreen() throws Exception {
        assertTrue(AccountController.getInstance().isLoggedIn());
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible().get();
        settings.findViewById(R.id.btn_setting_bottome_logout).performClick();
        ((SimpleAlertDialog) ShadowDialog.getLatestDialog()).getLeftButton().performClick();
        Stand.idle();

        assertFalse(AccountController.getInstance().isLoggedIn());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).contains("token"));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
