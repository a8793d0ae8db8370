package com.mimevio.shop.reconstract.web.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.mimevio.diary.DiaryRoute;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.DiaryCommentLayout;
import com.mimevio.shop.reconstract.topic.ui.TopicCombineActivity;
import com.mimevio.shop.reconstract.user.FollowJobsTest;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.YmtWebView;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.web.ui.WebViewActivity;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.cache.model.HttpCacheDefine;
import com.tortanix.framework.web.manager.WebImageChooser;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebPageEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import example.shop.backend.BackendServer;

/**
 * Web pages open in the app's web screen, and the page's bridge commands reach their native
 * handlers through the page's bridge context.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    /** Keeps the message a handler posts, as the page's builder receives it. */
    public static class BusRecorder {
        WebBusItem item;

        public void onEvent(WebBusItem item) {
            this.item = item;
        }
    }

    private final BusRecorder recorder = new BusRecorder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private WebBridgeHandler bridgeOfPage() {
        WebBridgeHandler bridge = new WebBridgeHandler();
        bridge.setWebView(new WebView(activity));
        return bridge;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    @Test
    public void webLinkOpensTheWebScreenWithUrlAndTitle() {
        WebNavigator.getInstance().openUrlWithTitle(activity, "http://m.shop.example/forBuyerApp/a", "活动");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://m.shop.example/forBuyerApp/a", intent.getStringExtra("data://curr_web_app_url"));
        assertEquals("活动", intent.getStringExtra("data://curr_web_app_title"));
    }

    @Test
    public void sellerHomeLinkKeepsTheWholeSellerName() {
        WebNavigator.getInstance().openSellerHome(activity, "3001", "Tom & Jerry");
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("data://curr_web_app_url");
        assertEquals("Tom & Jerry", Uri.parse(url).getQueryParameter("SellerName"));
    }

    @Test
    public void brandTagLinkWithoutPageTypeOpensTheWebScreenWithItsUrl() throws Exception {
        Stand.start(false);
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ymtweb://webcontainer/brandtag?title=Nike&url="
                    + Uri.encode("http://m.shop.example/note/community")));
            Activity page = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
            assertEquals("http://m.shop.example/note/community", page.getIntent().getStringExtra("data://curr_web_app_url"));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aPickedPictureWhoseCopyBreaksOffIsNotHandedToThePage() throws Exception {
        Stand.start(false);
        try {
            Activity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("ymtweb://webcontainer/brandtag?url=" + Uri.encode("http://m.shop.example/note/community")))).setup().get();
            // The chooser has the media store scan the camera entry's file.
            Robolectric.setupContentProvider(DiaryRoute.MediaStoreStandIn.class, MediaStore.AUTHORITY);
            final List<Uri[]> handed = new ArrayList<>();
            WebImageChooser.getInstance().showFileChooser(new WebView(page), new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    handed.add(value);
                }
            }, null);
            Uri picked = Uri.parse("content://media/external/images/media/7");
            shadowOf(page.getContentResolver()).registerInputStream(picked, new InputStream() {
                int left = 2048;

                @Override
                public int read() throws IOException {
                    if (left-- == 0) throw new IOException("card removed");
                    return 1;
                }
            });
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals(1, handed.size());
            assertNull(handed.get(0));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aWebPageOpensAndUnpacksTheOfflinePagesWithNoThreadDying() throws Exception {
        final List<Throwable> deaths = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                deaths.add(e);
            }
        });
        Stand.start(false);
        try {
            WebNavigator.getInstance().openUrlWithTitle(activity, "http://m.shop.example/note/community", "社区");
            Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            File unpacked = new File(HttpCacheDefine.getInstance().getZipOutPutPath() + "hotpatch.dat");
            for (int i = 0; i < 100 && deaths.isEmpty() && !unpacked.exists(); i++) {
                Stand.idle();
            }
            assertTrue(deaths.toString(), deaths.isEmpty());
            assertTrue(unpacked.getPath(), unpacked.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            BackendServer.stop();
        }
    }

    @Test
    public void aWebPagesOwnHomeTitleStaysOnThatPagesMoreMenu() throws Exception {
        Stand.start(false);
        try {
            WebNavigator.getInstance().openUrlWithTitle(activity, "http://m.shop.example/note/community", "社区");
            Activity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            ((YmtRefreshWebView) page.findViewById(R.id.rl_refresh_web_view)).getBridgeManager().findHandler("titleBar")
                    .handler("{\"homeIcon\":{\"name\":\"Home\",\"title\":\"回首页\"}}", null);
            assertTrue(moreMenu(page.findViewById(R.id.ll_action_bar_more)).contains("回首页"));
            ActionBarMoreView live = new ActionBarMoreView(activity);
            activity.setContentView(live);
            live.setActionItems(ActionBarMoreUtils.getLiveDetailItemList());
            assertEquals("首页", moreMenu(live.findViewById(R.id.ll_action_bar_more)).get(1));
        } finally {
            BackendServer.stop();
        }
    }

    /** Opens the more menu under that button and returns its rows' texts. */
    private static List<String> moreMenu(View more) {
        more.performClick();
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void topicListOpensTheTopicPageWhoseHeaderFollowsIt() throws Exception {
        Stand.start(true);
        try {
            bridgeOfPage().findHandler("topicList").handler("{\"topicId\":\"7002\",\"title\":\"Gifts from Paris\",\"type\":1}", null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("app_subjuct_page", intent.getStringExtra("topic_combine_page_type"));
            Activity page = Robolectric.buildActivity(TopicCombineActivity.class, intent).setup().visible().get();
            ViewGroup follow = FollowJobsTest.followButton(page, R.id.ptrlv_topic_combine_list, R.id.ftb_topic_combine_follow, "Gifts from Paris");
            follow.getChildAt(0).performClick();
            assertEquals("取消关注", FollowJobsTest.waitForState(follow, "取消关注"));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void replyOnAProductCommentIsFiledUnderTheProduct() throws Exception {
        Stand.start(true);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WebBridgeHandler bridge = new WebBridgeHandler();
            bridge.setWebView(new WebView(host));
            bridge.findHandler("replyComment").handler("{\"objectId\":\"1003\",\"objectType\":1,\"replyCommentId\":\"1\",\"replyUserName\":\"Ann\"}", null);
            host.getSupportFragmentManager().executePendingTransactions();
            Fragment dialog = host.getSupportFragmentManager().getFragments().get(0);
            assertEquals(CommentObjectType.PRODUCT, dialog.getArguments().getSerializable("comment_obj_type"));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aCommentAnsweredAfterTheUserLeftClosesItsDialog() throws Exception {
        Stand.start(true);
        try {
            ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup().visible();
            WebBridgeHandler bridge = new WebBridgeHandler();
            bridge.setWebView(new WebView(screen.get()));
            // The page tells of its answers to the web view that its builder names.
            WebPageEvent.getInstance().setWebView(new WebView(screen.get()));
            bridge.findHandler("comment").handler("{\"objectId\":\"1003\",\"objectType\":1}", null);
            screen.get().getSupportFragmentManager().executePendingTransactions();
            DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
            DiaryCommentLayout input = dialog.getDialog().findViewById(R.id.diary_comment_input);
            input.setText("Lovely bowls");
            input.getSendBtn().performClick();
            // The user leaves before the answer comes back.
            screen.pause().stop().saveInstanceState(new Bundle());
            for (int i = 0; i < 20; i++) {
                Stand.idle();
            }
            assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aPageHiddenWhileTheUserSwitchedAccountsIsToldOfTheNewAccount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        WebContextItem.getInstance().logout();
        YmtWebView page = new YmtWebView(host);
        host.setContentView(page);
        page.loadUrl("http://m.shop.example/note/community");
        try {
            // Signed in as one buyer, then, while the page was hidden, as another (as a web screen's init does).
            WebContextItem.getInstance().login("20001", "token1");
            page.dispatchWindowVisibilityChanged(View.VISIBLE);
            page.dispatchWindowVisibilityChanged(View.GONE);
            WebContextItem.getInstance().login("20002", "token2");
            page.dispatchWindowVisibilityChanged(View.VISIBLE);
            String told = shadowOf(page).getLastLoadedUrl();
            assertTrue(told, told.contains("20002"));
        } finally {
            WebContextItem.getInstance().logout();
        }
    }

    @Test
    public void closeWinClosesThePageWithOk() {
        bridgeOfPage().findHandler("closeWin").handler("{}", null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unknownCommandIsAnsweredAsMissing() {
        WebBridgeHandler bridge = bridgeOfPage();
        final String[] reply = new String[1];
        EventBus.getDefault().register(recorder);
        bridge.findHandler("noSuchCommand").handler("{}", new BridgeCallback() {
            @Override
            public void onCallBack(String msg) {
                reply[0] = msg;
            }
        });
        assertTrue(bridge.handleBusItem(recorder.item));
        assertTrue(reply[0], reply[0].contains("invoke method [noSuchCommand] is not exist."));
    }
}
