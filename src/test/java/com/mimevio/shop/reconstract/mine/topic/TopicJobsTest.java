package com.mimevio.shop.reconstract.mine.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.attention.ui.MyTopicListActivity;
import com.mimevio.shop.reconstract.mine.collect.model.MyCollectDataItem;
import com.mimevio.shop.reconstract.mine.topic.controller.TopicController;
import com.mimevio.shop.reconstract.mine.topic.manager.TopicManager;
import com.mimevio.shop.reconstract.mine.topic.model.TopicEntity;
import com.mimevio.shop.reconstract.mine.topic.model.TopicSimpleItem;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicCreateActivity;
import com.mimevio.shop.reconstract.mine.topic.ui.TopicDetailActivity;
import com.mimevio.shop.reconstract.mine.views.MineHeaderInfoView;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.settings.views.GeneralDialogFragment;
import com.mimevio.shop.reconstract.user.Stand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import example.shop.backend.BackendServer;

/** Making a topic on its screen, adding a product to it and opening a topic page, signed in as the stand-in's seeded buyer. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    @Before
    public void start() {
        Stand.start(true);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void aNewTopicTakesTheProductsAddedToIt() throws Exception {
        Activity create = Robolectric.buildActivity(TopicCreateActivity.class).setup().visible().get();
        ((EditText) create.findViewById(R.id.et_mine_topic_create_topic_name)).setText("Gift ideas");
        ((EditText) create.findViewById(R.id.et_mine_topic_create_topic_description)).setText("For mum");
        create.findViewById(R.id.tv_include_security_simple_title_bar_right).performClick();
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            Stand.idle();
        }
        assertTrue("the screen closes once the topic is made", create.isFinishing());

        List<TopicEntity> topics = (List<TopicEntity>) new Stand.Result() {{ TopicManager.getInstance().loadRecommendedTopics(this); }}.await().data;
        TopicEntity made = topics.get(0);
        assertEquals("Gift ideas", made.name);
        assertEquals("0", made.prodCount);

        Stand.Result added = new Stand.Result();
        new TopicController(create).updateTopicItems(Collections.singletonList(new TopicSimpleItem(1, "1005")),
                Collections.singletonList(made.id), added);
        assertNull(added.await().error);

        List<MyCollectDataItem> items = (List<MyCollectDataItem>) new Stand.Result() {{ TopicManager.getInstance().loadTopicItems(made.id, 0, this); }}.await().data;
        assertEquals(1, items.size());
        assertEquals("1005", items.get(0).getId());
        assertEquals("1", ((TopicEntity) new Stand.Result() {{ TopicManager.getInstance().loadTopic(made.id, this); }}.await().data).prodCount);
    }

    @Test
    public void aTopicDeleteThatFailsClosesTheLoadingAndSaysWhy() throws Exception {
        TopicEntity topic = new TopicEntity();
        topic.id = "7101";
        topic.name = "Night routine";
        FragmentActivity edit = Robolectric.buildActivity(TopicCreateActivity.class,
                new Intent().putExtra("topic_summary", topic)).setup().visible().get();
        edit.findViewById(R.id.tv_topic_create_delete).performClick();
        edit.getSupportFragmentManager().executePendingTransactions();
        GeneralDialogFragment confirm = (GeneralDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("general_dialog");
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            confirm.rightButton_TV.performClick();
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                Stand.idle();
            }
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求网络失败", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void myTopicsOpenFromTheMePageWithTheUsersTopics() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MineHeaderInfoView(host).findViewById(R.id.oitv_mine_tool_item4).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyTopicListActivity.class.getName(), next.getComponent().getClassName());
        Activity mine = Robolectric.buildActivity(MyTopicListActivity.class, next).setup().visible().get();
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("Night routine"); i++) {
            Stand.idle();
            shown = Stand.rowTexts(mine.getWindow().getDecorView()).toString();
        }
        assertTrue(shown, shown.contains("Night routine"));
    }

    @Test
    public void theTopicPageShowsTheTopicsSummary() throws Exception {
        Activity page = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", "7101")).setup().visible().get();
        String shown = Stand.waitFor(page, "Night routine");
        assertTrue(shown, shown.contains("Night routine"));
        assertTrue(shown, shown.contains("What I use before bed."));
    }

    @Test
    public void aTopicWithNotesOpensItsWebPageWithItsShareText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicCombineLauncher.openTopicWeb(host, "Tea & cups", "http://pic.shop.example/7101.jpg", "7101", "关注的清单");
        Uri page = Uri.parse(shadowOf(host).getNextStartedActivity().getStringExtra("data://curr_web_app_url"));
        assertEquals("7101", page.getQueryParameter("topicId"));
        assertEquals("Tea & cups", page.getQueryParameter("ShareContent"));
        assertEquals("http://pic.shop.example/7101.jpg", page.getQueryParameter("SharePicUrl"));
    }
}
