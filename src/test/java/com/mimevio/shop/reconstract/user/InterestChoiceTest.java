package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.user.interest.UserOutlineActivity;
import com.mimevio.shop.reconstract.user.interest.manager.InterestMapManager;
import com.mimevio.shop.reconstract.user.interest.model.InterestMapResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import example.shop.backend.BackendServer;

/**
 * The first-run choice of sex and interests against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestChoiceTest {

    @Before
    public void start() {
        Stand.start(false);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void newUserChoosesSexThenInterestsAndTheMapKeepsThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOutlineActivity.class).putExtra("extra_from_type", 1);
        Activity activity = Robolectric.buildActivity(UserOutlineActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.findViewById(R.id.img_man) == null; i++) {
            Stand.idle();
        }
        activity.findViewById(R.id.img_man).performClick();
        Stand.idle();
        GridView grid = activity.findViewById(R.id.grid);
        assertNotNull("no interest step after the sex", grid);
        for (int i = 0; i < 3; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.img_productType).performClick();
        }
        activity.findViewById(R.id.tv_bottom).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Stand.idle();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Stand.Result loaded = new Stand.Result();
        InterestMapManager.getInstance().loadInterestMap(loaded, 1);
        InterestMapResult map = (InterestMapResult) loaded.await().data;
        assertTrue(map.sexChecked && map.checked);
        List<String> chosen = new ArrayList<>();
        for (InterestMapResult.ProductType type : map.productTypeList) {
            if (type.checked) {
                chosen.add(type.name);
            }
        }
        assertEquals("[美妆个护, 服饰鞋包, 母婴用品]", chosen.toString());
    }

    @Test
    public void aRetryAfterAFailedSubmitSendsOnlyTheSelectionShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOutlineActivity.class).putExtra("extra_from_type", 1);
        Activity activity = Robolectric.buildActivity(UserOutlineActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.findViewById(R.id.img_man) == null; i++) {
            Stand.idle();
        }
        activity.findViewById(R.id.img_man).performClick();
        Stand.idle();
        GridView grid = activity.findViewById(R.id.grid);
        for (int i = 0; i < 4; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.img_productType).performClick();
        }
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            activity.findViewById(R.id.tv_bottom).performClick();
            for (int i = 0; i < 20 && ShadowToast.shownToastCount() == 0; i++) {
                Stand.idle();
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.rela_productTypeChecked).performClick();
        activity.findViewById(R.id.tv_bottom).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Stand.idle();
        }

        Stand.Result loaded = new Stand.Result();
        InterestMapManager.getInstance().loadInterestMap(loaded, 1);
        int chosen = 0;
        for (InterestMapResult.ProductType type : ((InterestMapResult) loaded.await().data).productTypeList) {
            chosen += type.checked ? 1 : 0;
        }
        assertEquals(3, chosen);
    }
}
