package com.mimevio.shop.reconstract.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;

import com.mimevio.shop.reconstract.common.CollectFacade;
import com.mimevio.shop.reconstract.user.follow.ui.MineFansListActivity;
import com.mimevio.shop.reconstract.common.search.ui.BrandDetailActivity;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.mine.attention.manager.AttentionApi;
import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;
import com.mimevio.shop.reconstract.mine.attention.ui.AttentionListActivity;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.topic.ui.TopicCombineActivity;
import com.mimevio.shop.reconstract.user.follow.ui.MineFollowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void followedTopicIsListedAndStaysFollowedOnReopening() throws Exception {
        TopicCombineActivity page = openTopic();
        ViewGroup follow = followButton(page, R.id.ptrlv_topic_combine_list, R.id.ftb_topic_combine_follow, "Skincare from Seoul");
        follow.getChildAt(0).performClick();
        assertEquals("取消关注", waitForState(follow, "取消关注"));

        // The followed topics, as the my-topics list asks for them.
        Stand.Result topics = new Stand.Result();
        AttentionApi.getInstance().loadTopicAttentions(10, 0, topics);
        assertEquals("Skincare from Seoul", ((List<AttentionTopicItem>) topics.await().data).get(0).title);
        assertEquals("取消关注", waitForState(followButton(openTopic(), R.id.ptrlv_topic_combine_list, R.id.ftb_topic_combine_follow, "Skincare from Seoul"), "取消关注"));
    }

    @Test
    public void followedBrandIsListedAndStaysFollowedOnReopening() throws Exception {
        BrandDetailActivity page = openBrand();
        ViewGroup follow = followButton(page, R.id.ptrgv_special_search_list, R.id.ftv_brand_summary_view_follow, "商品 2");
        follow.getChildAt(0).performClick();
        assertEquals("取消关注", waitForState(follow, "取消关注"));

        Intent brands = new Intent(page, AttentionListActivity.class).putExtra(AttentionListActivity.EXTRA_VIEW_TYPE, 3);
        Activity list = Robolectric.buildActivity(AttentionListActivity.class, brands).setup().visible().get();
        String shown = Stand.waitForRows((ListView) list.findViewById(R.id.lv_attention_list), "Mucin");
        assertTrue(shown, shown.contains("Mucin"));
        assertEquals("取消关注", waitForState(followButton(openBrand(), R.id.ptrgv_special_search_list, R.id.ftv_brand_summary_view_follow, "商品 2"), "取消关注"));
    }

    /** The topic page as a topic row opens it. */
    private static TopicCombineActivity openTopic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCombineLauncher.openTopicDefault(host, "7001");
        return Robolectric.buildActivity(TopicCombineActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
    }

    /** The brand page as the product page's brand row opens it. */
    private static BrandDetailActivity openBrand() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchLauncher.openBrandDetailById(host, "53", "Mucin", "", 2);
        return Robolectric.buildActivity(BrandDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
    }

    /** The page's follow button, at the top of its list (scrolled back up while the answers arrive), once it shows the page's name. */
    public static ViewGroup followButton(Activity page, int list, int id, String name) throws InterruptedException {
        ListView rows = ((PullToRefreshListView) page.findViewById(list)).getRefreshableView();
        ArrayList<View> shown = new ArrayList<>();
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            rows.setSelection(0);
            Stand.idle();
            page.getWindow().getDecorView().findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
        }
        return page.findViewById(id);
    }

    /** Lets the answers arrive until the follow button shows that state (at most 5 s); returns what it shows. */
    public static String waitForState(ViewGroup follow, String state) throws InterruptedException {
        TextView text = follow.findViewById(R.id.tv_follow_button_state);
        for (int i = 0; i < 100 && !state.contentEquals(text.getText()); i++) {
            Stand.idle();
        }
        return text.getText().toString();
    }

    private static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.lvPullToRefresh_mineFansListLayout)).getRefreshableView();
    }
}
