package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.user.follow.ui.MineFollowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.shop.backend.BackendServer;

/** Following a seller, as the follow buttons do, and the follow list that shows it. */
@RunWith(RobolectricTestRunner.class)
public class FollowJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void followedSellerIsListedUntilUnfollowed() throws Exception {
        Stand.Result follow = new Stand.Result();
        CollectFacade.getInstance().followSeller("302", follow);
        assertNull(follow.await().error);
        Activity list = Robolectric.buildActivity(MineFollowListActivity.class).setup().visible().get();
        String shown = Stand.waitForRows(rows(list), "Seoul Beauty");
        assertTrue(shown, shown.contains("Seoul Beauty"));

        Stand.Result unfollow = new Stand.Result();
        CollectFacade.getInstance().unfollowSeller("302", unfollow);
        assertNull(unfollow.await().error);
        list = Robolectric.buildActivity(MineFollowListActivity.class).setup().visible().get();
        assertFalse(Stand.waitForRows(rows(list), "Seoul Beauty").contains("Seoul Beauty"));
    }

    private static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.lvPullToRefresh_mineFansListLayout)).getRefreshableView();
    }
}
