package com.tortanix.framework.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.utils.Md5Utils;
import com.tortanix.framework.utils.StringConstants;
import com.tortanix.tracker.YLogger;
import com.tortanix.tracker.common.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Signed API requests: the signature headers, the answers, the error paths and the ApiClient path. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = SignedRequestTest.TestApp.class)
public class SignedRequestTest {
    public static class TestApp extends App {
        @Override
        public void apply(Settings2 settings2) {
        }
    }

    static {
        System.setProperty("api.sign.salt", "test-salt");
    }

    private HttpServer server;
    private String base;
    private volatile Headers lastHeaders;
    private volatile String lastQuery;
    private volatile int status = 200;
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        YLogger.config(new Config().logServer("").yidServer("").abServer(""));
        YLogger.init(RuntimeEnvironment.getApplication(), "1", "", "", "UA");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            lastHeaders = ex.getRequestHeaders();
            lastQuery = ex.getRequestURI().getRawQuery();
            byte[] b = answer.getBytes("UTF-8");
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void requestIsSignedAndItsAnswerParsed() throws Exception {
        answer = "{\"Status\":200,\"Result\":\"ok\"}";
        Map<String, String> params = new HashMap<>();
        params.put("productId", "p 1");
        params.put("count", "2");
        Recorder cb = new Recorder();
        ApiRequests.request(base + "/api/cart", "2.0.0", params, BaseResult.class, cb);
        cb.await();

        assertEquals("ok", ((BaseResult) cb.success).Result);
        assertEquals("android", lastHeaders.getFirst("app-key"));
        assertEquals("2.0.0", lastHeaders.getFirst("accept-version"));
        assertEquals(lastHeaders.getFirst("deviceid"), lastHeaders.getFirst("cookieid"));
        assertTrue(lastHeaders.getFirst("ymt-pars").contains("client=android"));
        // the query carries the params, and the signature covers them with the base headers
        Map<String, String> signed = new TreeMap<>();
        for (String pair : lastQuery.split("&")) {
            String[] kv = pair.split("=");
            signed.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("p 1", signed.get("productId"));
        for (String h : new String[]{"app-key", "app-version", "deviceid", "accept-version", "timestamp"}) {
            signed.put(h, lastHeaders.getFirst(h) == null ? "" : lastHeaders.getFirst(h));
        }
        // The salt is read once, when a first request is signed: an earlier test may have signed one without the setting.
        StringBuilder text = new StringBuilder(StringConstants.constantString);
        for (Map.Entry<String, String> e : signed.entrySet()) text.append(e.getKey()).append(e.getValue());
        text.append(StringConstants.constantString);
        assertEquals(Md5Utils.md5HexString(text.toString()), lastHeaders.getFirst("sign"));
    }

    @Test
    public void failuresReachTheCallback() throws Exception {
        // a server error with a message
        status = 500;
        answer = "{\"message\":\"out of stock\"}";
        Recorder cb = new Recorder();
        ApiRequests.request(base + "/api/cart", "1.0.0", new HashMap<String, String>(), BaseResult.class, cb);
        cb.await();
        assertEquals(500, cb.error.status);
        assertEquals("out of stock", cb.error.msg);

        // a 200 answer whose status is not 200, here an expired login, which is also broadcast
        status = 200;
        answer = "{\"Status\":401,\"Msg\":\"login again\"}";
        final boolean[] relogin = {false};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                relogin[0] = true;
            }
        }, new IntentFilter("401"));
        cb = new Recorder();
        ApiRequests.request(base + "/api/cart", "1.0.0", null, BaseResult.class, cb);
        cb.await();
        assertEquals(401, cb.error.status);
        assertEquals("login again", cb.error.msg);
        assertTrue(relogin[0]);

        // without a network nothing is sent
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        cb = new Recorder();
        ApiRequests.request(base + "/api/cart", "1.0.0", null, BaseResult.class, cb);
        assertEquals(100, cb.error.status);
    }

    @Test
    public void apiClientSendsThroughItsService() throws Exception {
        answer = "{\"Status\":200,\"Result\":\"fine\"}";
        Map<String, String> params = new HashMap<>();
        params.put("q", "shoes");
        Recorder cb = new Recorder();
        new ApiClient.Builder(base + "/search").addQueryParams(params).setCallback(cb).execute(BaseResult.class);
        cb.await();
        assertEquals("fine", ((BaseResult) cb.success).Result);
        assertEquals("q=shoes", lastQuery);
        assertNotNull(lastHeaders.getFirst("sign"));
    }

    @Test
    public void apiClientTakesAnyTwoHundredAnswerAsSuccess() throws Exception {
        status = 201;
        answer = "{\"Status\":200,\"Result\":\"made\"}";
        Recorder cb = new Recorder();
        new ApiClient.Builder(base + "/notes").setCallback(cb).execute(BaseResult.class);
        cb.await();
        assertEquals("made", ((BaseResult) cb.success).Result);
    }

    @Test
    public void cancelCallsStopsEveryCallOfItsUrl() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        server.createContext("/slow", ex -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            byte[] b = "{\"Status\":200,\"Result\":\"late\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        ApiRequests.request(base + "/slow", "1.0.0", null, BaseResult.class, first);
        ApiRequests.request(base + "/slow", "1.0.0", null, BaseResult.class, second);
        Dispatcher dispatcher = RequestSender.getInstance().getClient().dispatcher();
        for (int i = 0; i < 200 && dispatcher.runningCallsCount() < 2; i++) Thread.sleep(10);

        RequestSender.getInstance().cancelCalls(base + "/slow");
        release.countDown();
        first.await();
        second.await();
        assertNull(first.success);
        assertNull(second.success);
    }

    static class Recorder extends BaseCallback {
        volatile Object success;
        volatile HttpError error;

        @Override
        public void onSuccess(Object data) {
            success = data;
        }

        @Override
        public void onFailed(HttpError e) {
            error = e;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 200 && success == null && error == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
