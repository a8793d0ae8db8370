package com.mimevio.shop.reconstract.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.util.Log;
import android.support.v4.app.FragmentActivity;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.PayApi;
import com.mimevio.shop.reconstract.mine.views.MineHeaderInfoView;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.user.Stand;
import com.mimevio.shop.reconstract.web.manager.WebPreloadManager;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.utils.ApiEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import example.shop.backend.BackendServer;

/** The app's web pages: the Social tab's page, the Me page's wallet, and the web preload of a page, its stylesheet and the JS API host. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void start() {
        Stand.start(false);
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void socialTabLoadsTheCommunityPageThatListsTheNotes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment social = (Fragment) GlobalConfigManager.getFragmentClass("Social").newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, social).commitNow();
        YmtRefreshWebView web = (YmtRefreshWebView) social.getView().findViewById(R.id.webview_diary);
        String url = shadowOf(web.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.shop.example/note/community?pagetype=shequ&tab_id=faxian"));
        Stand.Result page = new Stand.Result();
        new ApiClient.Builder(url).setCallback(page).execute();
        String html = (String) page.await().data;
        assertTrue(html, html.contains("These masks calm my skin after a flight.") && html.contains("The cream absorbs fast, no smell."));
    }

    @Test
    public void pullingTheSocialPageDownStartsItsRefresh() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment social = (Fragment) GlobalConfigManager.getFragmentClass("Social").newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, social).commitNow();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) social.getView().findViewById(R.id.swipe_container);
        long t = SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        assertTrue(pull.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 400, 0)));
    }

    @Test
    public void aRemovedSocialTabNoLongerListensForLogins() throws Exception {
        int before = Stand.listeners("ActionUser_Login_Success");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment social = (Fragment) GlobalConfigManager.getFragmentClass("Social").newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, social).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(social).commitNow();
        assertEquals(before, Stand.listeners("ActionUser_Login_Success"));
    }

    @Test
    public void meWalletItemOpensTheWalletPageThatListsTheUsersCoupons() throws Exception {
        Stand.start(true);
        assertNull(new Stand.Result() {{ PayApi.getInstance().exchangeCoupon("SPRING2026", this); }}.await().error);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new MineHeaderInfoView(host).findViewById(R.id.oitv_mine_tool_item8).performClick();
        String url = shadowOf(host).getNextStartedActivity().getStringExtra("data://curr_web_app_url");
        Stand.Result page = new Stand.Result();
        new ApiClient.Builder(ApiEndpoints.toAbsoluteUrl(url)).setCallback(page).execute();
        String html = (String) page.await().data;
        assertTrue(html, html.contains("<title>钱包</title>") && html.contains("满200可用 · 平台券 · 全场通用"));
    }

    @Test
    public void webPreloadGetsThePageItsStylesheetAndTheWarmup() throws Exception {
        // The app logs each answer at debug level, which a release start mutes.
        LogUtils.init(null, "log", Log.DEBUG, 1);
        WebPreloadManager.init(RuntimeEnvironment.getApplication());
        String log = "";
        for (int i = 0; i < 100 && !log.contains("warmup -> "); i++) {
            Stand.idle();
            log = ShadowLog.getLogsForTag("HttpDownloader").toString();
        }
        assertTrue(log, log.contains("GET http://m.shop.example/home/static/appceshi.html -> 200"));
        assertTrue(log, log.contains("GET http://s1.shop.example/evt/app_ceshi_s1.css -> 200"));
        assertTrue(log, log.contains("GET http://jsapi.shop.example/evt/warmup -> 200"));
    }
}
