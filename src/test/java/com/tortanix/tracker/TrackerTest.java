package com.tortanix.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tortanix.tracker.abtest.AbService;
import com.tortanix.tracker.common.Config;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/** The tracker's event buffer, its gzip upload and the A/B config, against a loopback server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class TrackerTest {
    private HttpServer server;
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    private final AtomicInteger abRequests = new AtomicInteger();
    private volatile String abAnswer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", ex -> {
            InputStream in = ex.getRequestBody();
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            uploads.add(read(in));
            answer(ex, "ok");
        });
        server.createContext("/yid", ex -> answer(ex, "0123456789abcdef0123456789abcdef0123"));
        server.createContext("/ab", ex -> {
            abRequests.incrementAndGet();
            answer(ex, abAnswer);
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        YLogger.config(new Config().logServer(base + "/log").yidServer(base + "/yid").abServer(base + "/ab"));
        YLogger.init(RuntimeEnvironment.getApplication(), "1", "u1", "imei1", "UA");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eventsAreBufferedAndUploadedInGzipBatches() throws Exception {
        // Records that earlier tests left in the shared tracker go out first.
        YLogger.getInstance().statisticController.statisticsService.flush();
        Thread.sleep(300);
        uploads.clear();
        YLogger.onEvent("click_buy");
        YLogger.onEvent("click_cart");
        StringBuilder actions = new StringBuilder();
        for (int i = 0; i < 100 && !actions.toString().contains("click_cart,"); i++) {
            YLogger.getInstance().statisticController.statisticsService.flush();
            Thread.sleep(100);
            // A flush still running from before may carry click_buy in its own batch.
            actions.setLength(0);
            for (String u : uploads) {
                JSONArray batch = new JSONArray(u);
                for (int j = 0; j < batch.length(); j++) {
                    JSONObject record = new JSONObject(URLDecoder.decode(batch.getString(j), "UTF-8"));
                    if (record.optString("action").startsWith("click_")) {
                        assertEquals("event", record.getString("logtype"));
                        actions.append(record.getString("action")).append(',');
                    }
                }
            }
        }
        assertTrue(actions.toString(), actions.toString().contains("click_buy,click_cart,"));
    }

    @Test
    public void abConfigIsParsedCachedAndRetriedOnBadAnswers() throws Exception {
        abAnswer = "{\"app\":{\"name\":\"shop\",\"version\":\"7\",\"domains\":[{\"experiments\":[{\"name\":\"home\",\"id\":3,"
                + "\"testGroups\":[{\"parameters\":[{\"name\":\"layout\",\"value\":\"B\"}]}]}]}]}}";
        Application app = RuntimeEnvironment.getApplication();
        AbService.init(app, "u1", "c1");
        for (int i = 0; i < 100 && !AbService.isConfigLoaded(); i++) Thread.sleep(50);
        assertEquals("B", AbService.getExperimentParam("home", "layout", "A"));
        assertEquals("A", AbService.getExperimentParam("other", "layout", "A"));
        assertEquals("7", AbService.getConfig().getVersion());

        // a broken answer is retried three times; the cached answer still serves the config
        abAnswer = "not json";
        abRequests.set(0);
        AbService.init(app, "u1", "c1");
        assertEquals("B", AbService.getExperimentParam("home", "layout", "A"));
        for (int i = 0; i < 100 && abRequests.get() < 4; i++) Thread.sleep(50);
        Thread.sleep(300);
        assertEquals(4, abRequests.get());

        // without a cached answer nothing is loaded and the defaults apply
        app.getSharedPreferences("ymt_abservice_pref", Context.MODE_PRIVATE).edit().clear().commit();
        AbService.init(app, "u1", "c1");
        assertFalse(AbService.isConfigLoaded());
        assertEquals("A", AbService.getExperimentParam("home", "layout", "A"));
    }

    @Test
    public void abConfigIsAskedForAgainAfterAnAnswerBrokenOffMidway() throws Exception {
        server.createContext("/cut", ex -> {
            abRequests.incrementAndGet();
            ex.sendResponseHeaders(200, 100);
            ex.getResponseBody().write('{');
            ex.close();
        });
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ymt_abservice_pref", Context.MODE_PRIVATE).edit().clear().commit();
        YLogger.config.abServer = YLogger.config.abServer.replace("/ab", "/cut");
        AbService.init(app, "u1", "c1");
        for (int i = 0; i < 100 && abRequests.get() < 1; i++) Thread.sleep(50);

        // the broken answer leaves the service free to ask again
        YLogger.config.abServer = YLogger.config.abServer.replace("/cut", "/ab");
        abAnswer = "{\"app\":{\"domains\":[{\"experiments\":[{\"name\":\"home\",\"testGroups\":[{\"parameters\":[]}]}]}]}}";
        for (int i = 0; i < 100 && !AbService.isConfigLoaded(); i++) {
            AbService.tryLoadAbConfig();
            Thread.sleep(50);
        }
        assertTrue(AbService.isConfigLoaded());
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void answer(HttpExchange ex, String text) throws java.io.IOException {
        byte[] b = text.getBytes("UTF-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
