package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.user.follow.ui.MineFansListActivity;
import com.mimevio.shop.reconstract.user.follow.ui.MineFollowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void fanFollowedBackIsListedUnderFollows() throws Exception {
        Activity fans = Robolectric.buildActivity(MineFansListActivity.class).setup().visible().get();
        ListView list = ((PullToRefreshListView) fans.findViewById(R.id.lvPullToRefresh_mineFansListLayout)).getRefreshableView();
        assertTrue(Stand.waitForRows(list, "Lin").contains("Lin"));
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            View view = list.getAdapter().getView(row, null, list);
            if (view.findViewById(R.id.tv_UserName_adapterYmtUserInfoLayout) != null
                    && "Lin".equals(((TextView) view.findViewById(R.id.tv_UserName_adapterYmtUserInfoLayout)).getText().toString())) {
                // The button's face takes the tap.
                ((ViewGroup) view.findViewById(R.id.fb_follow_seller_adapterYmtUserInfoLayout)).getChildAt(0).performClick();
            }
        }
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Stand.idle();
        }
        assertEquals("成功关注", ShadowToast.getTextOfLatestToast());
        Activity follows = Robolectric.buildActivity(MineFollowListActivity.class).setup().visible().get();
        String shown = Stand.waitForRows(rows(follows), "Lin");
        assertTrue(shown, shown.contains("Lin"));
    }

    private static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.lvPullToRefresh_mineFansListLayout)).getRefreshableView();
    }
}
