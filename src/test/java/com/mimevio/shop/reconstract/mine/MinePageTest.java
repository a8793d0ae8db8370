package com.mimevio.shop.reconstract.mine;

import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/** The Me tab of the main screen, signed in as the stand-in's seeded buyer. */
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
    public void meTabShowsTheUsersNameAndCounts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabHost) main.findViewById(R.id.main_tabhost)).setCurrentTabByTag("Me");
        String shown = Stand.waitFor(main, "Buyer One");
        System.out.println("SHOWN " + shown);
        assertTrue(shown, shown.contains("Buyer One"));
        assertTrue(shown, shown.contains("粉丝 "));
    }
}
