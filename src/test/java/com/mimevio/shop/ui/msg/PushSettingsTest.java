package com.mimevio.shop.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.ui.msg.activity.NotifySettingActivity;
import com.mimevio.shop.ui.msg.manager.SettingApi;
import com.mimevio.shop.ui.msg.model.SettingResult;
import com.mimevio.shop.ui.view.NotifySettingView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/** Turning a kind of push message off on the push settings screen, signed in as the seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void aSwitchTurnedOffStaysOff() throws Exception {
        NotifySettingActivity settings = Robolectric.buildActivity(NotifySettingActivity.class).setup().visible().get();
        View shown = settings.findViewById(R.id.scroll_container);
        for (int i = 0; i < 100 && shown.getVisibility() != View.VISIBLE; i++) {
            Stand.idle();
        }
        NotifySettingView row = settings.findViewById(R.id.order_helper);
        SwitchCompat orders = row.findViewById(R.id.iv_check_state);
        assertTrue(orders.isChecked());

        orders.performClick();
        // The switch flips at the tap; the row turns off once the stand-in has stored the change.
        for (int i = 0; i < 100 && row.checked; i++) {
            Stand.idle();
        }
        assertFalse(orders.isChecked());
        SettingResult stored = (SettingResult) new Stand.Result() {{ SettingApi.fetchSettings(this); }}.await().data;
        assertEquals(1, stored.orderAssistantSwitch);
        assertEquals(0, stored.promotionsSwitch);
    }
}
